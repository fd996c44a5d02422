/*
 * Shows a full-screen waiting message for the number of milliseconds passed under "dyer", then
 * returns RESULT_OK with an empty "result" extra and closes. licensee.showAdAfterWait starts it
 * with request code 789, and when that result comes back, licensee.onActivityResult calls showAd.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class eminent extends Activity {

    long adWaitMillis;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Missing extras mean no wait; a bundle without "dyer" also yields 0, because getLong
        // defaults to 0.
        if (extras == null) { adWaitMillis = 0; }
        else {adWaitMillis = extras.getLong("dyer"); }

        // requestWindowFeature must run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView tvMessage = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        tvMessage.setText("Please wait, ad is loading...");
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
        tvMessage.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(tvMessage, params);
        setContentView(layout);

    // Interval and total are the same, so onTick does no useful work and only onFinish matters;
    // with a 0 wait it fires almost at once.
    timer = new CountDownTimer(adWaitMillis, adWaitMillis) {

                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish() {
                    Intent output = new Intent();
                    output.putExtra("result","");
                    setResult(RESULT_OK,output);
                    finish();
                }
            }.start();
    }
    @Override
    protected void onDestroy() { timer.cancel(); super.onDestroy(); }
    @Override
    protected void onResume() { super.onResume();  }
}
