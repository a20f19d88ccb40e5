/*
 * Turns the SIM operator code into a carrier type string; any code not listed, including an empty
 * one, gives "0".
 */
package com.ralrenix.mergepay;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CommonUtil {
	// 1 移动, 2 联通, 3 电信, 0 无卡或其他
	public static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = tm.getSimOperator();
		// Null is mapped to "" first, since a switch on a null String throws NullPointerException.
		switch (simOperator == null ? "" : simOperator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return "1";
		case "46001":
		case "46006":
		case "46009":
			return "2";
		case "46003":
		case "46005":
		case "46011":
			return "3";
		default:
			return "0";
		}
	}
}
