// Stand-in for China Unicom's billing SDK: it charges nobody. pay answers at once with
// 2 (failed) and the code it was given; 1 (paid) only when a test sets paid.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
    private static final String TAG = "Utils";
    private static Utils instance;
    public static boolean paid;

    /** flag: 1 paid, 2 failed, 3 cancelled */
    public interface PayResultListener {
        void PayResult(String code, int flag, String desc);
    }

    public static Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public void initSDK(Activity activity, int mode) {
        Log.i(TAG, "initSDK " + mode);
    }

    public void pay(Context context, String code, PayResultListener listener) {
        Log.i(TAG, "pay " + code);
        listener.PayResult(code, paid ? 1 : 2, paid ? "paid" : "failed");
    }
}
