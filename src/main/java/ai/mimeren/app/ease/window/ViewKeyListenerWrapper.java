/*
 * Adapts an OnWindowViewKeyListener to View.OnKeyListener, adding the window captured at
 * construction to each callback.
 */
package ai.mimeren.app.ease.window;

import android.view.KeyEvent;
import android.view.View;

/**
 * {@link View.OnKeyListener} 监听器封装
 */
final class ViewKeyListenerWrapper implements View.OnKeyListener {

    private final EasyWindow<?> mEasyWindow;

    private final OnWindowViewKeyListener mListener;

    public ViewKeyListenerWrapper(EasyWindow<?> easyWindow, OnWindowViewKeyListener listener) {
        mEasyWindow = easyWindow;
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The arguments are reordered: the window listener receives the event before keyCode, the
        // reverse of the Android callback.
        return mListener.onKey(mEasyWindow, v, event, keyCode);
    }
}
