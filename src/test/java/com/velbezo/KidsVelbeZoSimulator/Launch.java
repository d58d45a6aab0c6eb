package com.velbezo.KidsVelbeZoSimulator;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: launches AppActivity as Android does and prints what it wrote for the game. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println(AppActivity.MY_PREFS_NAME + ": "
                + new TreeMap<>(activity.getSharedPreferences(AppActivity.MY_PREFS_NAME, 0).getAll()));
    }
}
