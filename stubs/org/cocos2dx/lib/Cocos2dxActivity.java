// Stand-in for the Cocos2d-x engine's activity: no renderer or scripts, a plain content view, and
// runOnGLThread runs the game's Runnable at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    public void runOnGLThread(Runnable runnable) {
        // This runs on the caller's thread, unlike Cocos2d-x, which queues it for the GL thread.
        runnable.run();
    }
}
