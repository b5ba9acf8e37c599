// Stand-in for the GuGame billing SDK (not rebuilt here). It hands each purchase on to the channel
// SDK, reports the channel's result back to the game, and logs each call under the tag "GuGame".
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GuGame {
    private static final String TAG = "GuGame";
    public static int c1;
    private static GuGame instance;
    private Activity activity;
    private GuGameCallback gameCallback;

    public static GuGame getInstance() {
        if (instance == null) {
            instance = new GuGame();
        }
        return instance;
    }

    public static void isHome(boolean home) { Log.i(TAG, "isHome " + home); }

    public void init(Activity activity, Context context, boolean first, boolean second, BuyInfoCallback buyInfoCallback) {
        this.activity = activity;
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
    }

    public void pay(String paycode, GuGameCallback callback, OtherSDKCallback otherCallback) {
        Log.i(TAG, "pay " + paycode);
        handOn(paycode, callback, otherCallback);
    }

    public void pay(String paycode, boolean isAiDongman, GuGameCallback callback, OtherSDKCallback otherCallback) {
        Log.i(TAG, "pay " + paycode + " isAiDongman=" + isAiDongman);
        handOn(paycode, callback, otherCallback);
    }

    private void handOn(String paycode, GuGameCallback callback, OtherSDKCallback otherCallback) {
        gameCallback = callback;
        otherCallback.pay(paycode, "paycode " + paycode);
    }

    /** The channel's result: 20 paid, 30 failed, 40 cancelled. */
    public void otherTj(int result) {
        Log.i(TAG, "otherTj " + result);
        if (result == 20) {
            gameCallback.paySusses();
        } else if (result == 30) {
            gameCallback.payFaild();
        } else if (result == 40) {
            gameCallback.payCancal();
        }
    }

    public void showToast(String text) {
        Log.i(TAG, "showToast " + text);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void onResume() { Log.i(TAG, "onResume"); }

    public void onPause() { Log.i(TAG, "onPause"); }

    public void GuGameExit() {
        Log.i(TAG, "GuGameExit");
        activity.finish();
    }
}
