// Stand-in for the channel's billing, ad and exit SDK (not rebuilt here). No billing or ad service
// is reached: a purchase answers unpaid and an ad request fails. Each call is logged under the
// tag "otherClass".
package com.gugame.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class otherClass {
    private static final String TAG = "otherClass";
    private static otherClass instance;
    /** Set only by a test's own call: purchases then answer paid. */
    public static boolean answerPaid = false;
    /** Earlier orders by item name, with whether each was paid; empty unless a test fills it. */
    public static final Map<String, Boolean> earlierOrders = new LinkedHashMap<>();

    public interface adCallback {
        void Success();

        void CloseAd();

        void Fail(String errCode);
    }

    public static otherClass getInstance() {
        if (instance == null) {
            instance = new otherClass();
        }
        return instance;
    }

    public void init(Application application) { Log.i(TAG, "init " + application.getClass().getSimpleName()); }

    public void init(Context context, Activity activity, GuGameOtherInitCallback callback) {
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
        for (Map.Entry<String, Boolean> order : earlierOrders.entrySet()) {
            callback.payQuery(order.getKey(), order.getValue());
        }
    }

    public void pay(String code, String info, GuGameOtherCallback callback) {
        Log.i(TAG, "pay " + code + " " + info);
        if (answerPaid) {
            callback.paySusses();
        } else {
            callback.payFaild("unpaid: no billing service here");
        }
    }

    public void otherExit(Activity activity) {
        Log.i(TAG, "otherExit " + activity.getClass().getSimpleName());
        activity.finish();
    }

    public void otherExit(GuGameOtherExitCallback callback) {
        Log.i(TAG, "otherExit");
        callback.GuGameExit();
    }

    public void showAd(String type, adCallback callback) {
        Log.i(TAG, "showAd " + type);
        callback.Fail("no ad service here");
    }

    public void showMoreGame(boolean show, int type) { Log.i(TAG, "showMoreGame " + show + " " + type); }

    public void dispatchTouchEvent(int x, int y) { Log.i(TAG, "dispatchTouchEvent " + x + " " + y); }

    public void onResume() { Log.i(TAG, "onResume"); }

    public void onPuase() { Log.i(TAG, "onPuase"); }

    public void onDestroy() { Log.i(TAG, "onDestroy"); }
}
