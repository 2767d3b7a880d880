/*
 * Adapts an OnWindowViewClickListener to View.OnClickListener by capturing the window at
 * construction and passing it with the clicked view on each click.
 */
package ai.mimeren.app.ease.window;

import android.view.View;

/**
 * {@link View.OnClickListener} 监听器封装
 */
final class ViewClickListenerWrapper implements View.OnClickListener {

    private final EasyWindow<?> mEasyWindow;

    private final OnWindowViewClickListener mListener;

    public ViewClickListenerWrapper(EasyWindow<?> easyWindow, OnWindowViewClickListener listener) {
        mEasyWindow = easyWindow;
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        mListener.onClick(mEasyWindow, v);
    }
}
