/*
 * Checks the game screen activity through what the engine view and both SDKs log. JUnit builds a
 * new instance per test, so each test gets its own activity already through setup. opened is read
 * before setup so runUntil can measure delays from the moment of opening. The static log and run
 * helpers are also used by the other tests in this package, so changing their filtering or timing
 * changes every expectation there.
 */
package com.games.dulunche;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Tests compare only these bits, so other visibility flags the system sets do not matter.
     */
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Field initialisers run in order, so this clock reading comes before the activity is built.
     */
    private final long opened = SystemClock.uptimeMillis();
    private final ActivityController<UnityPlayerActivity> controller =
            Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    private final UnityPlayerActivity activity = controller.get();

    /** Each logged call since the last clear, as "tag: message", less Robolectric's lifecycle lines. */
    static List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Robolectric logs activity state changes under this tag; dropping them leaves only
            // app and SDK lines.
            if (!item.tag.equals("LifecycleMonitor")) {
                lines.add(item.tag + ": " + item.msg);
            }
        }
        return lines;
    }

    static void run(long millis) {
        // Advances the looper clock by millis and runs each task due by then.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the main looper run until this many milliseconds after the activity was opened. */
    private void runUntil(long millis) {
        // If the activity opened at 100 and the clock now reads 150, runUntil(500) runs 450 ms, so
        // the clock ends at 600.
        run(opened + millis - SystemClock.uptimeMillis());
    }

    private int systemUi() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    @Test
    public void showsThePlayerFullScreenAndSetsUpTheSdksHalfASecondLater() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(HIDDEN_BARS, systemUi() & HIDDEN_BARS);
        // Short-edges mode lets the content draw into a display cutout.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // Checking 499 and then 500 pins the SDK set-up to exactly 500 ms after opening.
        runUntil(499);
        assertFalse(log().contains("GuGame: init UnityPlayerActivity"));
        runUntil(500);
        assertTrue(log().containsAll(List.of("GuGame: init UnityPlayerActivity",
                "otherClass: init UnityPlayerActivity", "PlayClass: init have success", "otherClass: showMoreGame true 2")));
    }

    @Test
    public void asksForTheFirstAdAfter30SecondsThenEveryFiveMinutes() {
        // The first request is due at 30 000 ms and the next at 330 000 ms, which is 300 000 ms,
        // or five minutes, later.
        runUntil(29999);
        assertFalse(log().contains("otherClass: showAd nativeAd"));
        runUntil(30000);
        assertEquals(1, Collections.frequency(log(), "otherClass: showAd nativeAd"));
        runUntil(330000);
        assertEquals(2, Collections.frequency(log(), "otherClass: showAd nativeAd"));
    }

    @Test
    public void backLeavesTheGameThroughTheChannelNotThePlayer() {
        ShadowLog.clear();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Only the channel's exit is logged, so the player gets no back key. The activity finishes
        // because the channel's exit finishes the activity it is given.
        assertEquals(List.of("otherClass: otherExit UnityPlayerActivity"), log());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlayerAndTheSdksInOrder() {
        // indexOfSubList finds these lines only if they are consecutive and in this order; -1
        // means they are not.
        assertTrue(Collections.indexOfSubList(log(), List.of("UnityPlayer: start", "UnityPlayer: resume",
                "otherClass: onResume", "GuGame: onResume", "GuGame: isHome true")) >= 0);

        ShadowLog.clear();
        controller.pause().stop();
        // On pause the player goes first, then the channel, then GuGame, and the player's stop
        // comes last.
        assertEquals(List.of("UnityPlayer: pause", "otherClass: onPuase", "GuGame: onPause", "UnityPlayer: stop"), log());

        // Clearing the flags first proves that resuming sets them again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.restart().resume();
        assertEquals(HIDDEN_BARS, systemUi() & HIDDEN_BARS);

        Intent next = new Intent("next");
        controller.newIntent(next);
        // The same object back means the new intent replaced the activity's intent.
        assertSame(next, activity.getIntent());
    }

    @Test
    public void destroyTearsDownAndEndsTheProcess() {
        // Allows every permission check except exit, which it turns into an exception so destroy's
        // System.exit does not end the test JVM.
        SecurityManager exitStopper = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        ShadowLog.clear();
        System.setSecurityManager(exitStopper);
        try {
            controller.pause().stop().destroy();
            // Reached only if destroy returns without calling System.exit.
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed even when the test fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        // These lines were logged before the exit call threw.
        assertTrue(log().containsAll(List.of("UnityPlayer: destroy", "otherClass: onDestroy")));
    }

    @Test
    public void inputGoesToThePlayerAndOnlyATouchReleaseToTheChannel() {
        long now = SystemClock.uptimeMillis();
        ShadowLog.clear();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120, 340, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 340, 0));
        List<String> touches = log();
        // Both touches reach the player, and the channel gets the release's coordinates before the
        // player gets the release itself.
        assertEquals(3, touches.size());
        assertTrue(touches.get(0).contains("injectEvent MotionEvent { action=ACTION_DOWN"));
        assertEquals("otherClass: dispatchTouchEvent 120 340", touches.get(1));
        assertTrue(touches.get(2).contains("injectEvent MotionEvent { action=ACTION_UP"));

        ShadowLog.clear();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor makes an ACTION_MULTIPLE event carrying text.
        activity.dispatchKeyEvent(new KeyEvent(now, "text", 0, 0));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 0, 0, 0);
        // With a mouse source, the scroll goes through generic motion dispatch.
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        List<String> keys = log();
        // Four lines, all player injections, mean none of these events reached the channel.
        assertEquals(4, keys.size());
        // 29 is KEYCODE_A.
        assertTrue(keys.get(0).contains("injectEvent KeyEvent { action=ACTION_DOWN, keyCode=29"));
        assertTrue(keys.get(1).contains("injectEvent KeyEvent { action=ACTION_UP, keyCode=29"));
        assertTrue(keys.get(2).contains("ACTION_MULTIPLE"));
        assertTrue(keys.get(3).contains("ACTION_SCROLL"));
    }

    @Test
    public void memoryConfigurationAndFocusReachThePlayer() {
        ShadowLog.clear();
        activity.onLowMemory();
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        // Three calls give two lowMemory lines, so one of the two trim levels is not passed on.
        assertEquals(List.of("UnityPlayer: lowMemory", "UnityPlayer: lowMemory"), log());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance means the activity handled the change itself and was not recreated;
        // orientation 2 is landscape.
        assertSame(activity, controller.get());
        assertTrue(log().contains("UnityPlayer: configurationChanged 2"));

        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertTrue(log().contains("UnityPlayer: windowFocusChanged true"));
        // Regaining focus puts the hidden bars back after they were cleared above.
        assertEquals(HIDDEN_BARS, systemUi() & HIDDEN_BARS);
    }

    @Test
    public void gamePauseAndResumeReachThePlayer() {
        ShadowLog.clear();
        activity.GamePause();
        activity.GameResume();
        // These calls reach only the player; neither SDK logs anything.
        assertEquals(List.of("UnityPlayer: pause", "UnityPlayer: resume"), log());
    }
}
