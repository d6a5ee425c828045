/*
 * Splash screen that shows activity_wellcome for splashDelay milliseconds, 5000 or five seconds,
 * then opens RtoMain and finishes itself so back does not return to it.
 */
package com.priderel.karnatakarto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class wellcome extends Activity {
    private static int splashDelay = 5000;
    /**
     * Holds the pending move on, so that leaving the splash before the delay cancels it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.a.a.a.c.a(this, new com.a.a.a_2());
        setContentView(R.layout.activity_wellcome);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs on the main thread after the delay, since the Handler is created there.
                Intent Main = new Intent(wellcome.this, RtoMain.class);
                startActivity(Main);
                finish();

            }
        }, splashDelay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
