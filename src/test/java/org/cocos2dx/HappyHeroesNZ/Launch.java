/*
 * start is the helper every HappyHeroesTest test uses to build, create, start and resume the
 * activity with a given SIM operator.
 */
package org.cocos2dx.HappyHeroesNZ;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the host's part. Launches the app with the SIM operator of -Dsim (none when unset). Asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        HappyHeroes activity = start(System.getProperty("sim", "")).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("SIM() = " + HappyHeroes.SIM());
        System.out.println("content view: " + content.getChildAt(0).getClass().getName());
    }

    static ActivityController<HappyHeroes> start(String simOperator) {
        ActivityController<HappyHeroes> controller = Robolectric.buildActivity(HappyHeroes.class);
        // The operator is set on the TelephonyManager before create(), so it is already in place
        // while the activity is created.
        shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperator(simOperator);
        // The controller is returned rather than the activity, so callers can get() it or drive
        // pause and resume.
        return controller.create().start().resume();
    }
}
