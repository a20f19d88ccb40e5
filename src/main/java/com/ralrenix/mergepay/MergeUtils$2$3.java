package com.ralrenix.mergepay;

import cn.egame.terminal.paysdk.EgamePayListener;

 class MergeUtils$2$3 implements EgamePayListener{
	final MergeUtils$2 outer;
	int result;
	private final UnityPayListener listener;

	MergeUtils$2$3(MergeUtils$2 o, UnityPayListener listener) {
		outer = o;
		this.listener = listener;
		result = 0;
	}

	@Override
	public void paySuccess(String arg0) {
		result = 1;
		listener.PayResult("", result,
				arg0, null);
		}

	@Override
	public void payFailed(String arg0, int arg1) {
		result = 2;
		System.out.println("arg0 is " + arg0
				+ ",arg1 is " + arg1);
		listener.PayResult("", result,
				arg0, null);
		}

	@Override
	public void payCancel(String arg0) {
		result = 3;
		listener.PayResult("", result,
				arg0, null);
		}
	}
