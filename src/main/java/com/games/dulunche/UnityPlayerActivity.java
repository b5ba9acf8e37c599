/*
 * Hosts the Unity game view full screen and connects it to the SDKs. onCreate creates the player
 * and lets it draw into display cutouts from Android P on. It then schedules PayClass init after
 * half a second and the first native ad after 30 seconds. Lifecycle, memory, focus, key and touch
 * events go to the player and, where needed, to PayClass. Back opens the SDK exit flow instead of
 * reaching the game. Immersive full screen is applied again on resume and on each focus change,
 * since the system can show its bars again.
 */
package com.games.dulunche;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gugame.gusdk.GuGame;
import com.gugame.othersdk.otherClass;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private Activity mActivity;
    /**
     * Shared by every showAd call; it reacts to no ad result.
     */
    private otherClass.adCallback mAdCallback = new otherClass.adCallback() {
        @Override
        public void Success() {

        }
        @Override
        public void CloseAd() {

        }
        @Override
        public void Fail(String errCode) {

        }
    };
    /**
     * Back opens the exit flow run by otherClass, not a direct finish.
     */
    private void onBackClick(){
        PayClass.getInstance().exit(UnityPlayerActivity.this);
    }

    public void GamePause(){
        mUnityPlayer.pause();
    }

    public void GameResume(){
        mUnityPlayer.resume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		mActivity = this;
        mUnityPlayer = new UnityPlayer(this);
        // From Android P on, short-edge cutout mode lets the game draw into the notch area; both
        // branches then set the same content view.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(lp);
            setContentView(mUnityPlayer);
        }
        else
        {
            setContentView(mUnityPlayer);
        }
        mUnityPlayer.requestFocus();
        initSDK();

        // The first native ad waits 30 seconds; after that, showAd keeps scheduling the next one
        // itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        },30000);
    }

    // Shows a native ad and reschedules itself every five minutes
    private void showAd(){
        otherClass.getInstance().showAd("nativeAd",mAdCallback);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        },300000);
    }

    private void initSDK(){
        // PayClass init waits half a second and passes this activity as both activity and context;
        // any pay call before then has no stored activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PayClass.getInstance().init(mActivity,mActivity);
                otherClass.getInstance().showMoreGame(true,2);
            }
        },500);
        this.hideNavigationBar();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger lift is reported, with raw screen coordinates cut to int; the event
        // still goes on to super, so normal touch handling goes on.
        if (ev.getAction() == MotionEvent.ACTION_UP){
            otherClass.getInstance().dispatchTouchEvent((int) ev.getRawX(),(int) ev.getRawY());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent available through getIntent()
        setIntent(intent);
    }
    @Override
    protected void onDestroy ()
    {
        // System.exit(0) ends the process after PayClass cleanup, which also stops the pending
        // showAd chain and any other posted work.
        mUnityPlayer.destroy();
        super.onDestroy();
        PayClass.getInstance().onDestroy();
        System.exit(0);
    }

    // Lifecycle events are forwarded to the player
    @Override
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        PayClass.getInstance().onPause();

    }
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        PayClass.getInstance().onResume();
        this.hideNavigationBar();
        GuGame.isHome(true);
}
    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();

    }
    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical level is passed on as low memory; lower trim levels are
        // ignored here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        this.hideNavigationBar();
    }
    @SuppressLint("NewApi")
    public void hideNavigationBar() {
        // Hides the navigation and status bars and lays content out behind them, with stable
        // insets so the layout does not jump when the bars come back.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode exists from API 19 up. Older versions get low-profile mode
            // instead.
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }
    // Force injection of multiple-type key events (except back) by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events other than Back are injected here; all others take the
        // normal path to onKeyDown or onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getKeyCode() != KeyEvent.KEYCODE_BACK)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override     public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the player never receives it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
                this.onBackClick();
                return true;
        }
        else
        {
            return mUnityPlayer.injectEvent(event);
        }
    }
    /**
     * Touches and generic motion that no view handled go straight to the player, and its result
     * decides whether the event counts as handled.
     */
    @Override public boolean onTouchEvent(MotionEvent event)         { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
}
