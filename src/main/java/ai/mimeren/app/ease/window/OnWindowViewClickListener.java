package ai.mimeren.app.ease.window;

import android.view.View;

/**
 * 窗口子 View 单击事件监听器
 */
public interface OnWindowViewClickListener<V extends View> {

    /**
     * {@link View.OnClickListener#onClick(View)}
     */
    void onClick(EasyWindow<?> easyWindow, V view);
}
