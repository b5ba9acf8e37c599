/*
 * Checks the splash screen from the manifest's launch intent. It checks that nothing is started at
 * 1400 ms, that the begin image fills the display on a black background, that the game screen is
 * started by 1600 ms with no transition animation, and that the splash finishes within four
 * seconds of real time after that.
 */
package com.games.dulunche;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.games.dulunche.UnityPlayerActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Test
    public void splashFadesInThenOpensTheGameAndFinishesTwoSecondsLater() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.games.dulunche");
        assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());
        List<Intent> startedWhileFading = new ArrayList<>();
        // Posted before the splash exists, so it runs at 1400 ms of looper time during run(1600);
        // peeking leaves any started intent in place for the later check.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startedWhileFading.add(
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()), 1400);
        Activity splash = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
        run(1600);
        // One null entry means the probe ran exactly once and found nothing started yet.
        assertEquals(Collections.singletonList(null), startedWhileFading);

        LinearLayout background = (LinearLayout) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) background.getBackground()).getColor());
        ImageView image = (ImageView) background.getChildAt(0);
        // getCreatedFromResId identifies which drawable resource the image was loaded from.
        assertEquals(R.drawable.begin, shadowOf(image.getDrawable()).getCreatedFromResId());
        DisplayMetrics display = splash.getResources().getDisplayMetrics();
        // The image is given the display's exact pixel size, not MATCH_PARENT, which would read as
        // -1.
        assertEquals(display.widthPixels, image.getLayoutParams().width);
        assertEquals(display.heightPixels, image.getLayoutParams().height);

        ShadowActivity shadow = shadowOf(splash);
        assertEquals(UnityPlayerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Zero for both means no enter or exit animation resource was set for the switch.
        assertEquals(0, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(0, shadow.getPendingTransitionExitAnimationResourceId());

        assertFalse(splash.isFinishing());
        // Finishing happens on real time, not on the looper, so this polls every 50 ms for up to
        // 80 sleeps and stops early once the splash is finishing.
        for (int waited = 0; waited < 4000 && !splash.isFinishing(); waited += 50) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
    }
}
