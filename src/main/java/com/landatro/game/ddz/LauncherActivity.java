/*
 * Splash screen that passes an optional deep-link command to FunctionFactory and shows the
 * activity_launcher layout. After one second it starts GameActivity with the same URI and
 * finishes.
 */
package com.landatro.game.ddz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import org.milavia.FunctionFactory;

public class LauncherActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if(uri!= null){
            String function = uri.getHost();
            // Only a URI whose host is FunctionFactory, in any letter case, is acted on; a missing
            // action or actionArg parameter reaches callDelay as null.
            if("FunctionFactory".equalsIgnoreCase(function)){
                String action = uri.getQueryParameter("action");
                String actionArg = uri.getQueryParameter("actionArg");
                FunctionFactory.getInstance().callDelay(action,actionArg);
            }
        }
        // The layout is looked up by name at run time; getIdentifier returns 0 when it is absent.
        int splashId = getResources().getIdentifier("activity_launcher", "layout", getPackageName());
        setContentView(splashId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        handler.postDelayed(new Runnable() {
            public void run() {
                Uri uri = getIntent().getData();
                Intent intent = new Intent(LauncherActivity.this, GameActivity.class);
                if(uri!= null) {
                    intent.setData(uri);
                }
                startActivity(intent);
                finish();
            }
        }, 1000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // leaving the splash drops its pending start; onStart posts it again
        handler.removeCallbacksAndMessages(null);
    }

}
