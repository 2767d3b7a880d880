package ai.mimeren.app.ease.window;

import android.view.View;

/**
 * 窗口子 View 长按监听器
 */
public interface OnWindowViewLongClickListener<V extends View> {

    /**
     * {@link View.OnLongClickListener#onLongClick(View)}
     */
    boolean onLongClick(EasyWindow<?> easyWindow, V view);
}
