/*
 * Copies the given cutout mode into window layout params; that field was added in Android API
 * level 28.
 */
package ai.mimeren.app.ease.window;

import android.view.WindowManager;

public abstract class WindowCutoutUtils {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams windowParams,
                                                    int layoutInDisplayCutoutMode) {
        windowParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
