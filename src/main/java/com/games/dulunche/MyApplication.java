/*
 * Initializes both game SDKs when the process starts, before any activity is created.
 */
package com.games.dulunche;

import android.app.Application;

import com.gugame.gusdk.GuGameApplication;
import com.gugame.othersdk.otherClass;

public class MyApplication extends Application {

    public static String abc;
    public static MyApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        GuGameApplication.initApp(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        otherClass.getInstance().init(this);

    }

}
