/*
 * Adapts an OnWindowViewTouchListener to View.OnTouchListener, adding the window captured at
 * construction. The listener's return value decides whether the touch event counts as consumed and
 * stops further handling of it on that view.
 */
package ai.mimeren.app.ease.window;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * {@link View.OnTouchListener} 监听器封装
 */
final class ViewTouchListenerWrapper implements View.OnTouchListener {

    private final EasyWindow<?> mEasyWindow;

    private final OnWindowViewTouchListener mListener;

    public ViewTouchListenerWrapper(EasyWindow<?> easyWindow, OnWindowViewTouchListener listener) {
        mEasyWindow = easyWindow;
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mListener.onTouch(mEasyWindow, v, event);
    }
}
