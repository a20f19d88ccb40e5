package com.ralrenix.mergepay;

public interface UnityPayListener {
	/** flag: 1 paid, 2 failed, 3 cancelled */
	void PayResult(String logcatTag, int flag, String desc, Object obj);
}
