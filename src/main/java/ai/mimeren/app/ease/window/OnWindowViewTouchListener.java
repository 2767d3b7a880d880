package ai.mimeren.app.ease.window;

import android.view.MotionEvent;
import android.view.View;

/**
 * 窗口子 View 触摸监听器
 */
public interface OnWindowViewTouchListener<V extends View> {

    /**
     * {@link View.OnTouchListener#onTouch(View, MotionEvent)}
     */
    boolean onTouch(EasyWindow<?> easyWindow, V view, MotionEvent event);
}
