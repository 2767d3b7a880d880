/*
 * Adapts an OnWindowViewLongClickListener to View.OnLongClickListener, passing the captured window
 * and the view, and returning the listener's result as whether the long click was consumed.
 */
package ai.mimeren.app.ease.window;

import android.view.View;

/**
 * {@link View.OnLongClickListener} 监听器封装
 */
final class ViewLongClickListenerWrapper implements View.OnLongClickListener {

    private final EasyWindow<?> mEasyWindow;

    private final OnWindowViewLongClickListener mListener;

    public ViewLongClickListenerWrapper(EasyWindow<?> easyWindow, OnWindowViewLongClickListener listener) {
        mEasyWindow = easyWindow;
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onLongClick(View v) {
        return mListener.onLongClick(mEasyWindow, v);
    }
}
