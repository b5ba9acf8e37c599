/*
 * Checks PayClass purchases through the billing and channel classes by reading their logged calls
 * in order. PayClass logs the index, GuGame.pay hands a pay code to the channel, and the channel's
 * answer returns as otherTj 20, 30 or 40. openGame gives each test a fresh game screen with
 * PayClass already set up and an empty log. resetChannel puts back the channel's static switches
 * afterwards.
 */
package com.games.dulunche;

import android.os.SystemClock;

import com.gugame.othersdk.otherClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.games.dulunche.UnityPlayerActivityTest.log;
import static com.games.dulunche.UnityPlayerActivityTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayClassTest {

    /** Opens the game screen and lets it set up PayClass, 500 ms after opening. */
    private static UnityPlayerActivity openGame() {
        long opened = SystemClock.uptimeMillis();
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Runs only the time still left before the 500 ms set-up, measured from before setup, in
        // case building the activity already moved the clock.
        run(opened + 500 - SystemClock.uptimeMillis());
        // Clears the log so each test's expected list holds only its own calls.
        ShadowLog.clear();
        return game;
    }

    @After
    public void resetChannel() {
        // These statics outlive a test, so without this a paid answer or an earlier order would
        // carry into the next test.
        otherClass.answerPaid = false;
        otherClass.earlierOrders.clear();
    }

    @Test
    public void itemsOver100GoWithoutIsAiDongmanAndUnpaidShowsTheReason() {
        openGame();
        PayClass.getInstance().pay(101);
        // Above 100, the index loses 100 and goes through the pay overload without isAiDongman:
        // 101 becomes pay code 1. An unpaid answer comes back as otherTj 30 and is shown as a
        // toast.
        assertEquals(List.of("ysj: index:101", "GuGame: pay 1", "otherClass: pay 1 paycode 1", "GuGame: otherTj 30",
                "GuGame: showToast unpaid: no billing service here"), log());
        assertEquals("unpaid: no billing service here", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        PayClass.getInstance().pay(100);
        // 100 is not above 100, so it keeps its number and is sent with isAiDongman true.
        assertTrue(log().containsAll(List.of("GuGame: pay 100 isAiDongman=true", "otherClass: pay 100 paycode 100",
                "GuGame: otherTj 30")));
    }

    @Test
    public void paidAndCancelledAnswersGoBackToGuGame() {
        openGame();
        otherClass.answerPaid = true;
        PayClass.getInstance().pay(5);
        assertTrue(log().containsAll(List.of("GuGame: otherTj 20", "PlayClass: SDK fang success")));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        // Calls the cancel callback directly, as the channel would; it maps to otherTj 40 and
        // nothing else is logged.
        PayClass.guGameOtherCallback.payCancal();
        assertEquals(List.of("GuGame: otherTj 40"), log());
    }

    @Test
    public void paidEarlierOrdersAreReissuedTwoSecondsAfterInit() {
        // The map keeps insertion order; only the order marked paid should be reissued.
        otherClass.earlierOrders.put("99钻石", true);
        otherClass.earlierOrders.put("425钻石", false);
        openGame();
        // Init runs at 500 ms, so the reissue is due at 2500 ms after opening; 1999 and then 1 ms
        // more pins it to exactly two seconds after init.
        run(1999);
        assertEquals(0, ShadowToast.shownToastCount());
        run(1);
        // One toast from two orders shows that the unpaid order gets nothing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("99钻石道具确认支付成功，补发道具完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guGameExitRequestLeavesTheGame() {
        UnityPlayerActivity game = openGame();
        // GuGame finishes the activity it was initialised with, which is the game screen.
        PayClass.gameExitCallback.GuGameExit();
        assertEquals(List.of("GuGame: GuGameExit"), log());
        assertTrue(game.isFinishing());
    }
}
