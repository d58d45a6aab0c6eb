// Stand-in for the Cocos2d-x engine's activity (an engine is not rebuilt): it only keeps the context
// that the game's static calls use; there is no game view and no native engine behind it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    // The engine hides the navigation buttons in its full-screen mode; the stand-in has none.
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }
}
