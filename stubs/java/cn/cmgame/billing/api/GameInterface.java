// Stand-in for China Mobile's billing SDK: it charges nobody. doBilling answers at once with
// 2 (failed) and the billing code it was given; 1 (paid) only when a test sets paid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
    private static final String TAG = "GameInterface";
    public static boolean paid;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity) {
        Log.i(TAG, "initializeApp");
    }

    public static void doBilling(Context context, boolean useSms, boolean checkExit,
            String billingIndex, String extra, IPayCallback callback) {
        Log.i(TAG, "doBilling " + billingIndex);
        callback.onResult(paid ? 1 : 2, billingIndex, paid ? "paid" : "failed");
    }

    public static boolean isMusicEnabled() {
        return true;
    }

    public static void viewMoreGames(Context context) {
        Log.i(TAG, "viewMoreGames");
    }

    public static void exit(Context context, GameExitCallback callback) {
        callback.onConfirmExit();
    }
}
