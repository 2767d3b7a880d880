/*
 * Builds an ActivityManager.TaskDescription through its deprecated label, icon resource and color
 * constructor; the class-level annotation silences that deprecation warning.
 */
package ai.mimeren.app;

import android.app.ActivityManager;

@SuppressWarnings("deprecation")
public abstract class TaskDescriptions {
    public static ActivityManager.TaskDescription createTaskDescription(String label, int iconRes, int colorPrimary) {
        return new ActivityManager.TaskDescription(label, iconRes, colorPrimary);
    }
}
