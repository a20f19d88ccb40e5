package com.ralrenix.mergepay;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.unicom.dcLoader.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeUtils {
	private static MergeUtils mergeUtils;
	static String TAG = "MergeUtils";

	public static MergeUtils getInstances() {
		if (mergeUtils == null) {
			mergeUtils = new MergeUtils();
		}
		return mergeUtils;
	}

	public void sdkInit(final Activity activity) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String oper = CommonUtil.getOperator(activity);
				// 移动的信息
				if (oper.equals("1")) {
					moveInit(activity);
				} else if (oper.equals("2")) {
					Utils.getInstances().initSDK(activity, 1);
				} else if (oper.equals("3")) {
					// 电信: nothing to initialize here
				}
			}
		});
	}

	public void moveInit(Activity activity) {
		GameInterface.initializeApp(activity);
	}

	public static void pay(final Activity activity,final String mPointId,final UnityPayListener listener) {
		activity.runOnUiThread(new MergeUtils$2(activity, mPointId, listener));
	}

	public JSONObject getCodeFromAssets(Context context) {
		String str = FileUtils.readAssetsFileDecrypt(context, "code");
		JSONObject jsonObj = null;
		if (str != null) {
			try {
				jsonObj = new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			UIHelper.printLog("i", TAG, "code is null in getCodeFromAssets");
		}
		return jsonObj;
	}
}
