// Stand-in for China Telecom's billing SDK: it charges nobody. pay answers at once with
// payFailed and the code it was given; paySuccess only when a test sets paid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

public class EgamePay {
    public static boolean paid;

    public static void pay(Activity activity, String code, EgamePayListener listener) {
        Log.i("EgamePay", "pay " + code);
        if (paid) {
            listener.paySuccess(code);
        } else {
            listener.payFailed(code, -1);
        }
    }
}
