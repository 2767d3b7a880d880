/*
 * Wraps one root layout shown as an overlay window through WindowManager, with setters that return
 * the caller's subclass type X for chaining. show adds the view, or updates its layout if it is
 * already showing, and then restarts the auto-hide timer. The timer posts this object, and its run
 * cancels the window. cancel removes the view but keeps the instance in EasyWindowManager's list,
 * while recycle also drops it from there. Location changes made while showing apply at once
 * through update, and a draggable rule moves the window by calling setWindowLocation.
 */
package ai.mimeren.app.ease.window;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import ai.mimeren.app.ease.window.draggable.AbstractWindowDraggableRule;

/**
 * 悬浮窗：一个挂在 WindowManager 上的 {@link WindowRootLayout}（应用外显示需要悬浮窗权限）
 */
@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> implements Runnable {

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
    /**
     * The one view handed to WindowManager; content views are inflated into it.
     */
    private final WindowRootLayout mRootLayout;
    private String mTag;
    private int mDuration;
    /**
     * Tracks whether the root layout is attached, so addView is not repeated and removal only
     * happens on an attached view.
     */
    private boolean mShowing;
    private AbstractWindowDraggableRule mDraggableRule;

    public static EasyWindow<?> with(Application application) {
        return new EasyWindow<>(application);
    }

    public EasyWindow(Application application) {
        mContext = application;
        mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        mRootLayout = new WindowRootLayout(application);
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.TOP | Gravity.START;
        // Not focusable and not touch-modal, so keys go to what is below and touches outside the
        // window pass through. No-limits lets the window extend past the screen edges.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Overlay type from Android O on, the older phone type before it.
        mWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Every constructed window is registered, so it stays findable by tag until recycle.
        EasyWindowManager.add(this);
    }

    public Context getContext() { return mContext; }

    public X setWindowTag(String tag) {
        mTag = tag;
        // Unchecked cast to X, the type the caller chose, so chained calls keep the subclass type.
        return (X) this;
    }

    public String getWindowTag() { return mTag; }

    public X setContentView(@LayoutRes int id) {
        // Replaces any earlier content; views are inflated with the root as parent so that their
        // layout params apply.
        mRootLayout.removeAllViews();
        LayoutInflater.from(mContext).inflate(id, mRootLayout, true);
        return (X) this;
    }

    /** 显示时长（毫秒），0 为一直显示 */
    public X setWindowDuration(int duration) {
        mDuration = duration;
        // While showing, a new duration restarts the timer from now.
        if (mShowing) scheduleCancel();
        return (X) this;
    }

    public ViewGroup getRootLayout() { return mRootLayout; }

    public WindowManager.LayoutParams getWindowParams() { return mWindowParams; }

    public X setWindowViewVisibility(int visibility) {
        mRootLayout.setVisibility(visibility);
        return (X) this;
    }

    public int getWindowViewVisibility() { return mRootLayout.getVisibility(); }

    public boolean isShowing() { return mShowing; }

    public X setWindowLocation(int x, int y) {
        return setWindowLocation(Gravity.TOP | Gravity.START, x, y);
    }

    public X setWindowLocation(int gravity, int x, int y) {
        mWindowParams.gravity = gravity;
        mWindowParams.x = x;
        mWindowParams.y = y;
        // Before show, only the params change; they take effect when the window is added.
        update();
        return (X) this;
    }

    public X setWindowDraggableRule(AbstractWindowDraggableRule rule) {
        mDraggableRule = rule;
        // The rule hooks the root layout's touch events at once; a null rule leaves any earlier
        // touch listener in place.
        if (rule != null) rule.start(this);
        return (X) this;
    }

    public X setOnClickListenerByView(@IdRes int id, OnWindowViewClickListener<? extends View> listener) {
        View view = mRootLayout.findViewById(id);
        // Does nothing when the id is not found in the content.
        if (view != null) view.setOnClickListener(new ViewClickListenerWrapper(this, listener));
        return (X) this;
    }

    public X setImageDrawableByImageView(@IdRes int id, @DrawableRes int drawableId) {
        View view = mRootLayout.findViewById(id);
        if (view instanceof ImageView) ((ImageView) view).setImageResource(drawableId);
        return (X) this;
    }

    public void show() {
        if (mShowing) {
            update();
        } else {
            mWindowManager.addView(mRootLayout, mWindowParams);
            mShowing = true;
        }
        // Every show restarts the timer, so a window with duration 3000 stays three seconds after
        // the last show; zero leaves no timer.
        scheduleCancel();
    }

    public void update() {
        if (mShowing) mWindowManager.updateViewLayout(mRootLayout, mWindowParams);
    }

    public void cancel() {
        // The pending timeout is dropped even when not showing, so it cannot fire later for an old
        // show.
        WindowTaskHandler.cancelTask(this);
        if (!mShowing) return;
        // Immediate removal completes before returning, so the view is already detached when
        // mShowing turns false.
        mWindowManager.removeViewImmediate(mRootLayout);
        mShowing = false;
    }

    /** 取消显示并释放：之后不再由 {@link EasyWindowManager} 找到 */
    public void recycle() {
        cancel();
        EasyWindowManager.remove(this);
    }

    private void scheduleCancel() {
        // Any earlier timeout is removed first; a duration of zero or less schedules none.
        WindowTaskHandler.cancelTask(this);
        if (mDuration > 0) WindowTaskHandler.sendTask(this, mDuration);
    }

    /** 显示时长到了 */
    @Override
    public void run() {
        cancel();
    }
}
