/*
 * Shows a full-screen splash image on a black background that fades in over 1.5 seconds, then
 * opens UnityPlayerActivity with no transition animation. The splash closes itself from a
 * background thread two seconds after that launch, so it closes only after the game screen has
 * been opened.
 */
package com.games.dulunche;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LoadActivity extends Activity {

    private int width,height;
    private AlphaAnimation enterAnim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ysj","loadActivity");
        // requestFeature has to run before setContentView at the end of onCreate, because the
        // window rejects feature requests once content has been set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Display display = getWindowManager().getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundColor(Color.BLACK);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER);
        ImageView imageView = new ImageView(this);
        // The image is sized to the full display size in pixels, as read above, rather than to its
        // parent, so it covers the whole screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.begin);
        linearLayout.addView(imageView);
        // Fades from fully transparent (0) to fully opaque (1); the listener below hands off to
        // the game when this fade ends.
        enterAnim = new AlphaAnimation(0, 1);
        enterAnim.setDuration(1500);
        imageView.setAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(LoadActivity.this,UnityPlayerActivity.class);
                startActivity(intent);
                LoadActivity.this.overridePendingTransition(0, 0);
                // The two-second wait runs on its own thread so the UI thread is not blocked while
                // the game activity starts above this one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        LoadActivity.this.finish();
                    }
                }).start();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setContentView(linearLayout);
    }

}
