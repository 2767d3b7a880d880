package ai.mimeren.app.ease.window;

import android.view.KeyEvent;
import android.view.View;

/**
 * 窗口子 View 按键监听器
 */
public interface OnWindowViewKeyListener<V extends View> {

    /**
     * {@link View.OnKeyListener#onKey(View, int, KeyEvent)}
     */
    boolean onKey(EasyWindow<?> easyWindow, V view, KeyEvent event, int keyCode);
}
