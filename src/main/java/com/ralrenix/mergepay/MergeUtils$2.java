package com.ralrenix.mergepay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class MergeUtils$2 implements Runnable {

	private final Activity activity;
	private final String pointId;
	private final UnityPayListener listener;		

	MergeUtils$2(Activity activity, String s,
			UnityPayListener listener) {
		this.activity = activity;
		this.pointId = s;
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
			UIHelper.printLog(MergeUtils.TAG, "i", "the code is not json");
		}
		if (oper != null && !oper.equals("")) {
			// 移动的信息
			if (oper.equals("1")) {
				boolean isCheckExit =  (!(point.equals("") )) ;				
				GameInterface.doBilling(activity, true, isCheckExit, point, null,
						new MergeUtils$2$1(this, listener));
			}
			// 联通的信息
			else if (oper.equals("2")) {
				Utils.getInstances().pay(activity, point,
						new MergeUtils$2$2(this, listener));
			}
			// 电信
			else if (oper.equals("3")) {
				EgamePay.pay(activity, point,
						new MergeUtils$2$3 (this, listener));
			}
		}
	}

}
