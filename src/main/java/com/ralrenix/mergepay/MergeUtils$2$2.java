package com.ralrenix.mergepay;

import com.unicom.dcLoader.Utils;

class MergeUtils$2$2 implements Utils.PayResultListener {
	final MergeUtils$2 outer;
	private final UnityPayListener listener;

	MergeUtils$2$2(MergeUtils$2 o, UnityPayListener listener) {
		outer = o;
		this.listener = listener;
	}

	@Override
	public void PayResult(String code, int flag, String desc) {
		UIHelper.printLog("i", MergeUtils.TAG, code + " " + desc);
		int result = (flag == 1 || flag == 2) ? flag : 3;
		listener.PayResult("", result, desc, null);
	}
}
