/*
 * Robolectric tests that launch HappyHeroes with a chosen SIM operator and check what it does
 * through its static methods: carrier SDK calls seen in logcat, toasts, vibration, started intents
 * and the game calls printed to System.out. Each test starts from Launch.start, so the SIM
 * operator is set before the activity is created. Payment outcomes depend on the static paid flags
 * of GameInterface, Utils and EgamePay, which every test leaves false on exit. System.out is
 * swapped for a buffer around each test.
 */
package org.cocos2dx.HappyHeroesNZ;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.ralrenix.mergepay.CmgameApplication;
import com.unicom.dcLoader.Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class HappyHeroesTest {
    /**
     * Vibration pattern that every failed payment, and Vibrate(), are expected to leave on the
     * vibrator.
     */
    private static final long[] PATTERN = {100, 10, 100, 500};
    private final ByteArrayOutputStream gameOut = new ByteArrayOutputStream();
    /**
     * Kept so unpay can restore the real System.out after the capture set up in
     * catchWhatTheGameIsTold.
     */
    private final PrintStream stdout = System.out;

    @Before
    public void catchWhatTheGameIsTold() {
        // Autoflush makes each println reach gameOut before game() reads it.
        System.setOut(new PrintStream(gameOut, true));
    }

    @After
    public void unpay() {
        System.setOut(stdout);
        // The paid flags are static and would otherwise carry a success into later tests.
        GameInterface.paid = Utils.paid = EgamePay.paid = false;
    }

    /** The native game's calls, as its stand-in printed them. */
    private List<String> game() {
        // Lines starting with "code is" are dropped, so only the game-call lines are compared.
        return gameOut.toString().lines().filter(l -> !l.startsWith("code is")).toList();
    }

    private static boolean logged(String tag, String msg) {
        // Matches whole messages only, so "doBilling 001" would not match "doBilling 0011".
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    private static ShadowVibrator vibrator(Activity activity) {
        return shadowOf((Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void startShowsTheGameViewAndInitsTheCarrierSdk() {
        HappyHeroes activity = Launch.start("46000").get();
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(logged("GameInterface", "initializeApp"));
        // Launching again with 46001 expects the Unicom SDK's initSDK with mode 1.
        Launch.start("46001");
        assertTrue(logged("Utils", "initSDK 1"));
    }

    @Test
    public void simTypeIsTheCarrier() {
        String[] sims = {"", "46000", "46001", "46003"};
        // The array index is the expected SIM() value: "" gives 0, 46000 gives 1, 46001 gives 2
        // and 46003 gives 3.
        for (int type = 0; type < sims.length; type++) {
            Launch.start(sims[type]);
            assertEquals(type, HappyHeroes.SIM());
        }
    }

    /**
     * With the paid flags false, a pay on the given SIM must reach the named SDK call, then show
     * the failure toast, vibrate with PATTERN and clear bIsPaying so a later Pay is accepted.
     */
    private void payUnpaid(String sim, int payId, String tag, String sdkCall) {
        HappyHeroes activity = Launch.start(sim).get();
        HappyHeroes.Pay(payId);
        assertTrue(logged(tag, sdkCall));
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(PATTERN, vibrator(activity).getPattern());
        assertFalse(HappyHeroes.bIsPaying);
    }

    @Test
    public void chinaMobilePayFails() {
        // Pay id 1101 is expected to bill code 001, 2106 to bill U006 and 5112 to bill T012: the
        // last two digits become the code's number.
        payUnpaid("46000", 1101, "GameInterface", "doBilling 001");
        assertEquals(List.of(), game());
    }

    @Test
    public void chinaUnicomReviveFails() {
        payUnpaid("46001", 2106, "Utils", "pay U006");
        // Of the three failures, only the Unicom one, a revive, is expected to tell the game, with
        // ReviveFail.
        assertEquals(List.of("ReviveFail"), game());
    }

    @Test
    public void chinaTelecomPayFails() {
        payUnpaid("46003", 5112, "EgamePay", "pay T012");
        assertEquals(List.of(), game());
    }

    @Test
    public void paidPurchaseTellsTheGameItsScreen() {
        GameInterface.paid = Utils.paid = EgamePay.paid = true;
        Launch.start("46000");
        for (int screen = 1; screen <= 5; screen++) {
            // Ids 1001 to 5001: the thousands digit picks the screen (1 Choose, 2 Game, 3 Menu, 4
            // Over, 5 Turntable), so 2106 and 3101 later give SuccessGame and SuccessMenu.
            HappyHeroes.Pay(screen * 1000 + 1);
        }
        Launch.start("46001");
        HappyHeroes.Pay(2106);
        Launch.start("46003");
        HappyHeroes.Pay(3101);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("SuccessChoose", "SuccessGame", "SuccessMenu", "SuccessOver", "SuccessTurntable",
                "SuccessGame", "SuccessMenu"), game());
    }

    @Test
    public void payWhileOneIsOpenDoesNothing() {
        Launch.start("46000");
        // An open payment makes Pay return before billing; no toast has been shown, so the latest
        // toast is null.
        HappyHeroes.bIsPaying = true;
        HappyHeroes.Pay(1101);
        assertFalse(logged("GameInterface", "doBilling 001"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payResultComesAsActivityResult() {
        HappyHeroes activity = Launch.start("46000").get();
        HappyHeroes.m_nPayID = 2;
        HappyHeroes.m_bIsRevive = true;
        // Result true with pay id 2 gives SuccessGame; the null intent next is expected to change
        // nothing, with neither a game call nor a vibration.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("result", true));
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(List.of("SuccessGame"), game());
        assertNull(vibrator(activity).getPattern());
        // Result false fails the pay: a toast, the PATTERN vibration and, since m_bIsRevive is
        // still set, ReviveFail.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("result", false));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(PATTERN, vibrator(activity).getPattern());
        assertEquals(List.of("SuccessGame", "ReviveFail"), game());
    }

    @Test
    public void vibrateOnce() {
        HappyHeroes activity = Launch.start("").get();
        HappyHeroes.Vibrate();
        assertArrayEquals(PATTERN, vibrator(activity).getPattern());
        // A repeat of -1 means the pattern plays once.
        assertEquals(-1, vibrator(activity).getRepeat());
    }

    @Test
    public void musicFollowsTheBillingSdk() {
        Launch.start("46000");
        // GameInterface.isMusicEnabled is expected to be passed through unchanged.
        assertEquals(GameInterface.isMusicEnabled(), HappyHeroes.IsMusicEnabled());
    }

    @Test
    public void moreGamesOpensThePortal() {
        Launch.start("46000");
        HappyHeroes.MoreGames();
        assertTrue(logged("GameInterface", "viewMoreGames"));
        // With a Telecom SIM, MoreGames is expected to start a chooser wrapping an ACTION_VIEW
        // intent for the fixed portal address.
        HappyHeroes activity = Launch.start("46003").get();
        HappyHeroes.MoreGames();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041"), view.getData());
    }

    @Test
    public void exitConfirmedEndsTheGame() {
        Launch.start("46000");
        // GameInterface.exit confirms at once, so the game is told End.
        HappyHeroes.Exit();
        assertEquals(List.of("End"), game());
    }

    @Test
    public void pauseTellsTheGameOnlyWhenAsked() {
        ActivityController<HappyHeroes> controller = Launch.start("");
        // With pause reporting off, the first pause prints nothing; after SetPauseStatus(true),
        // the second pause gives the one PAUSE.
        HappyHeroes.SetPauseStatus(false);
        controller.pause().resume();
        HappyHeroes.SetPauseStatus(true);
        controller.pause();
        assertEquals(List.of("PAUSE"), game());
    }
}
