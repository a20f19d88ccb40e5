/*
 * Routes in-game purchases to one of three billing SDKs, chosen by the operator code "1", "2" or
 * "3" from CommonUtil.getOperator. sdkInit should run first so the SDKs for codes "1" and "2" are
 * initialized. pay queues a PayTask on the UI thread, which turns the game's point id into the
 * SDK's billing id through the decoded JSON asset named code, keyed first by operator and then by
 * point id. Each SDK callback is adapted to UnityPayListener with result 1 for success, 2 for
 * failure and 3 for cancel or other outcomes.
 */
package com.ralrenix.mergepay;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeUtils {
	private static MergeUtils mergeUtils;
	static String TAG = "MergeUtils";

	/**
	 * Lazily creates one shared instance on the first call and returns that instance afterwards.
	 */
	public static MergeUtils getInstances() {
		if (mergeUtils == null) {
			mergeUtils = new MergeUtils();
		}
		return mergeUtils;
	}

	public void sdkInit(final Activity activity) {
		// Posted to the UI thread; operator "1" initializes GameInterface, "2" initializes the
		// Utils SDK passing 1, and "3" does nothing.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String oper = CommonUtil.getOperator(activity);
				// 移动的信息
				if (oper.equals("1")) {
					mobileInit(activity);
				} else if (oper.equals("2")) {
					Utils.getInstances().initSDK(activity, 1);
				} else if (oper.equals("3")) {
					// 电信: nothing to initialize here
				}
			}
		});
	}

	public void mobileInit(Activity activity) {
		GameInterface.initializeApp(activity);
	}

	/**
	 * Returns at once; the lookup and billing happen later on the UI thread, so the listener is
	 * called asynchronously.
	 */
	public static void pay(final Activity activity,final String mPointId,final UnityPayListener listener) {
		activity.runOnUiThread(new PayTask(activity, mPointId, listener));
	}

	/**
	 * Returns null when the asset cannot be read or its text is not valid JSON, so callers must
	 * handle a null result.
	 */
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

	static class PayTask implements Runnable {

		private final Activity activity;
		private final String pointId;
		private final UnityPayListener listener;		

		PayTask(Activity activity, String pointId,
				UnityPayListener listener) {
			this.activity = activity;
			this.pointId = pointId;
			this.listener = listener;		
		}

		@Override
		public void run() {
			String oper = CommonUtil.getOperator(activity);
			UIHelper.printLog("i", MergeUtils.TAG, "the operator is " + oper);
			//从assets中读取code字符串并转换为json对象
			JSONObject jsonObj = MergeUtils.getInstances().getCodeFromAssets(activity.getApplicationContext());
			String point = null;
			if (jsonObj != null) {
				// Looks up jsonObj[oper][pointId]; getJSONObject and getString throw JSONException
				// when a key is missing, so either missing key leaves point null.
				try {
					//根据对应不同的服务商
					JSONObject subObj = jsonObj.getJSONObject(oper);
					if (subObj != null) {
						//获取该服务商对应的计费点id
						point = subObj.getString(pointId);
						UIHelper.printLog("i", MergeUtils.TAG, "the point is " + point);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				UIHelper.printLog("i", MergeUtils.TAG, "the code is not json");
			}
			// An empty or null operator code, or any code other than "1", "2" or "3", starts no
			// billing and calls no listener.
			if (oper != null && !oper.equals("")) {
				// 移动的信息
				if (oper.equals("1")) {
					boolean isCheckExit =  (!(point.equals("") )) ;				
					// The looked-up point is the billing index and the result goes to
					// MobilePayCallback; isCheckExit is true whenever point is non-empty.
					GameInterface.doBilling(activity, true, isCheckExit, point, null,
							new MobilePayCallback(listener));
				}
				// 联通的信息
				else if (oper.equals("2")) {
					// Operators "2" and "3" pass the same looked-up point to their own SDK, each
					// with its own adapter around the same listener.
					Utils.getInstances().pay(activity, point,
							new UnicomPayCallback(listener));
				}
				// 电信
				else if (oper.equals("3")) {
					EgamePay.pay(activity, point,
							new TelecomPayCallback(listener));
				}
			}
		}

	}

	/**
	 * Adapts GameInterface results: codes 1 and 2 pass through, any other code becomes 3, and the
	 * SDK's extra object is forwarded as the last argument.
	 */
	static class MobilePayCallback implements GameInterface.IPayCallback {
		private final UnityPayListener listener;

		MobilePayCallback(UnityPayListener listener) {
			this.listener = listener;
		}

		public void onResult(int resultCode, String billingIndex, Object obj) {
			UIHelper.printLog("i", MergeUtils.TAG, billingIndex);
			UIHelper.printLog("i", MergeUtils.TAG, obj.toString());
			switch (resultCode) {
			case 1:
				listener.PayResult("", 1, "", obj);
				break;
			case 2:
				listener.PayResult("", 2, "", obj);
				break;
			default:
				listener.PayResult("", 3, "", obj);
				break;
			}

		}
	}

	static class UnicomPayCallback implements Utils.PayResultListener {
		private final UnityPayListener listener;

		UnicomPayCallback(UnityPayListener listener) {
			this.listener = listener;
		}

		@Override
		public void PayResult(String code, int flag, String desc) {
			UIHelper.printLog("i", MergeUtils.TAG, code + " " + desc);
			// Flags 1 and 2 pass through and anything else becomes 3, e.g. flag 5 is reported as
			// 3; desc is forwarded and no object is passed.
			int result = (flag == 1 || flag == 2) ? flag : 3;
			listener.PayResult("", result, desc, null);
		}
	}

	/**
	 * Adapts the three EgamePay callbacks to results 1, 2 and 3, forwarding the SDK code string as
	 * the description.
	 */
	static class TelecomPayCallback implements EgamePayListener {
		/**
		 * Holds the last reported result; it stays 0 until one of the callbacks runs.
		 */
		int result;
		private final UnityPayListener listener;

		TelecomPayCallback(UnityPayListener listener) {
			this.listener = listener;
			result = 0;
		}

		@Override
		public void paySuccess(String code) {
			result = 1;
			listener.PayResult("", result,
					code, null);
		}

		@Override
		public void payFailed(String code, int errorCode) {
			result = 2;
			System.out.println("code is " + code
					+ ",errorCode is " + errorCode);
			listener.PayResult("", result,
					code, null);
		}

		@Override
		public void payCancel(String code) {
			result = 3;
			listener.PayResult("", result,
					code, null);
		}
	}
}
