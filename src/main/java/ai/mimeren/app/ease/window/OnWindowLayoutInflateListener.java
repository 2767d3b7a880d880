package ai.mimeren.app.ease.window;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * 窗口布局加载监听器
 */
public interface OnWindowLayoutInflateListener {

    /**
     * 布局加载完成
     *
     * @param easyWindow {@link EasyWindow}
     * @param view 根布局
     * @param id 布局资源Id
     * @param parent 父布局
     */
    void onWindowLayoutInflateFinished(EasyWindow<?> easyWindow, View view, @LayoutRes int id, ViewGroup parent);
}
