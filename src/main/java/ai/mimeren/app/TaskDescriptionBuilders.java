package ai.mimeren.app;

import android.app.ActivityManager;

public abstract class TaskDescriptionBuilders {
    /**
     * Returns a new, unconfigured ActivityManager.TaskDescription.Builder on each call through one
     * static factory.
     */
    public static ActivityManager.TaskDescription.Builder createBuilder() {
        return new ActivityManager.TaskDescription.Builder();
    }
}
