// Stand-in for an outside library class that can't be had here: install keeps the context it is given.
package s0;

import android.content.Context;

public final class ContextInitializer {
    private static Context context;

    public static void install(Context given) {
        context = given;
    }
}
