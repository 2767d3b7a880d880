/*
 * Provides a FrameLayout root for a window that lets a stored touch listener see each touch before
 * the children do. If the listener consumes an event after a child has received a down, the
 * children are sent a cancel so they drop their pressed or tracking state. mDownEventFlag, set
 * when a down reaches the children, decides whether that cancel is needed.
 */
package ai.mimeren.app.ease.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 窗口根布局
 */
public final class WindowRootLayout extends FrameLayout {

    /** 触摸监听器 */
    private View.OnTouchListener mOnTouchListener;

    /** 按下事件标记 */
    private boolean mDownEventFlag;

    public WindowRootLayout(Context context) {
        super(context);
    }

    public WindowRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content, instead of taking FrameLayout's
        // default match-parent size.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @SuppressWarnings("all")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null && mOnTouchListener.onTouch(this, ev)) {
            if (mDownEventFlag) {
                // 监听器消费了事件，给已收到按下事件的子 View 补发一次取消事件
                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                // The cancel is dispatched through super so the children still see it even though
                // the listener took the event; clearing the flag stops a second cancel.
                super.dispatchTouchEvent(cancelEvent);
                mDownEventFlag = false;
            }
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownEventFlag = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 保存触摸监听器，在分发触摸事件时优先回调
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        mOnTouchListener = listener;
    }
}
