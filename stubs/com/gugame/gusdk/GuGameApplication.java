// Stand-in for the GuGame billing SDK (not rebuilt here): it logs the application set-up.
package com.gugame.gusdk;

import android.app.Application;
import android.util.Log;

public class GuGameApplication {
    public static void initApp(Application application, String appId, String appKey) {
        Log.i("GuGameApplication", "initApp " + application.getClass().getSimpleName() + " " + appId + " " + appKey);
    }
}
