/*
 * Runs the app from launch to a back press in one pass and prints what it sees instead of
 * asserting anything. Time moves only through run, which advances the main looper's clock, and
 * activities appear only through open, so each step's timing is the sum of the earlier run calls.
 * One step uses a real sleep instead, because the splash finishes on wall-clock time, which the
 * looper clock does not drive.
 */
package com.games.dulunche;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the phone. It opens the manifest's launcher activity, lets the main
 * looper run, opens each activity that another starts, makes the purchases given as -Dpay=103,5,
 * waits past the first ad and presses back. Run with `mvn -q test -Dtest=Launch -Dpay=103,5`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Prints lines logged before the test body, such as the application's SDK set-up, because
        // the stream set next only echoes lines logged after it.
        ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.games.dulunche");
        Activity splash = open(launch);
        // LoadActivityTest shows the splash starts nothing by 1400 ms and has started the game
        // screen by 1600 ms.
        run(1600);
        // Takes the intent the splash started off the queue; if none had been started, open would
        // fail on a null component.
        Activity game = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("transition: enter " + shadowOf(splash).getPendingTransitionEnterAnimationResourceId()
                + ", exit " + shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        run(600);
        // An unset property gives one empty string, which the check below skips; "103, 5" gives
        // 103 and 5 after trimming, and a non-number throws NumberFormatException.
        for (String pay : System.getProperty("pay", "").split(",")) {
            if (!pay.isEmpty()) {
                // PayClass is set up 500 ms after the game opens, which the earlier run(600) has
                // already passed.
                PayClass.getInstance().pay(Integer.parseInt(pay.trim()));
                run(100);
                // Shows null if no toast was ever shown, and an earlier toast's text again if this
                // purchase showed none.
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        // The ad request comes 30 s after the game opens, and at least 600 ms has already passed.
        run(30000);
        // LoadActivityTest also waits for the splash to finish in real time, polling with
        // Thread.sleep.
        Thread.sleep(2100);
        System.out.println("splash finishing: " + splash.isFinishing());
        // Back goes to the channel's exit, which finishes the game screen.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(100);
        System.out.println("on screen: " + game.getClass().getSimpleName() + ", finishing: " + game.isFinishing());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("on screen: " + type.getSimpleName());
        return activity;
    }

    private static void run(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
