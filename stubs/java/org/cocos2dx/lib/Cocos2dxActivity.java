// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib.Cocos2dxActivity), which can't be had
// here: it only shows a plain view as the game's content through setContentView(View), where the
// engine would show its GL surface.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        // A plain view where Cocos2d-x would create its GL surface and start the engine.
        frameLayout.setBackgroundColor(0xFF0D47A1);
        setContentView(frameLayout);
    }
}
