/*
 * Logs to logcat only when BuildConfig.DEBUG is set: level "e" logs as error, "i" as info, and any
 * other level as debug.
 */
package com.ralrenix.mergepay;

import android.util.Log;

import org.milebex.HappyHeroes.b.BuildConfig;

public class UIHelper {
	public static void printLog(String level, String tag, String msg) {
		if (!BuildConfig.DEBUG) {
			return;
		}
		if (level.equals("e")) {
			Log.e(tag, msg);
		} else if (level.equals("i")) {
			Log.i(tag, msg);
		} else {
			Log.d(tag, msg);
		}
	}
}
