package com.ralrenix.mergepay;

import cn.cmgame.billing.api.GameInterface;

class MergeUtils$2$1 implements GameInterface.IPayCallback {
	final MergeUtils$2 outer;
	private final UnityPayListener listener;

	MergeUtils$2$1(MergeUtils$2 o, UnityPayListener listener) {
		outer = o;
		this.listener = listener;
		
	}

	public void onResult(int resultCode, String billingIndex, Object obj) {
		UIHelper.printLog(MergeUtils.TAG, "i", billingIndex);
		UIHelper.printLog(MergeUtils.TAG, "i", obj.toString());
		int result;

		switch (resultCode) {
		case 1:
			result = 1;
			listener.PayResult("",
					result, "", obj);
			break;
		case 2:
			result = 2;
			listener.PayResult("",
					result, "", obj);
			break;
		default:
			result = 3;
			listener.PayResult("",
					result, "", obj);
			break;
		}

	}
}
