/*
 * Connects an EasyWindow's root-layout touches to a subclass. start stores the window and its root
 * and installs a touch listener that passes each event to onDragWindow. The helpers give the
 * root's screen position, the screen and view widths, the visible frame's offset and the touch
 * slop, and updateLocation moves the window with top-left gravity. start must run before any
 * helper, since they all read the stored root layout.
 */
package ai.mimeren.app.ease.window.draggable;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import ai.mimeren.app.ease.window.EasyWindow;

/**
 * 悬浮窗拖拽规则：收到根布局的触摸事件，由子类决定怎么移动窗口
 */
public abstract class AbstractWindowDraggableRule {

    private EasyWindow<?> mEasyWindow;
    private ViewGroup mRootLayout;

    @SuppressLint("ClickableViewAccessibility")
    public void start(EasyWindow<?> easyWindow) {
        mEasyWindow = easyWindow;
        mRootLayout = easyWindow.getRootLayout();
        // 拖动中消费事件，子 View 就收不到点击
        mRootLayout.setOnTouchListener((v, event) -> onDragWindow(mEasyWindow, mRootLayout, event));
    }

    public boolean isTouchMoving() { return false; }

    public abstract boolean onDragWindow(EasyWindow<?> easyWindow, ViewGroup windowRootLayout, MotionEvent event);

    protected int getViewOnScreenX() {
        int[] location = new int[2];
        mRootLayout.getLocationOnScreen(location);
        // In getLocationOnScreen's result, index 0 is x and index 1 is y.
        return location[0];
    }

    protected int getViewOnScreenY() {
        int[] location = new int[2];
        mRootLayout.getLocationOnScreen(location);
        return location[1];
    }

    /** 屏幕宽度 */
    protected int getWindowWidth() {
        return mRootLayout.getResources().getDisplayMetrics().widthPixels;
    }

    protected int getWindowViewWidth() { return mRootLayout.getWidth(); }

    /** 窗口坐标与屏幕坐标之差（如状态栏） */
    protected int getWindowInvisibleWidth() { return visibleFrame().left; }

    protected int getWindowInvisibleHeight() { return visibleFrame().top; }

    private Rect visibleFrame() {
        Rect rect = new Rect();
        // The part of the display visible to this window, in screen coordinates; its left and top
        // give the offset.
        mRootLayout.getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    public boolean isSupportMoveOffScreen() { return false; }

    protected void updateLocation(float x, float y) {
        // Coordinates are cut to whole pixels, so 120.7 becomes 120; top-start gravity makes them
        // offsets from the top-left corner.
        mEasyWindow.setWindowLocation(Gravity.TOP | Gravity.START, (int) x, (int) y);
    }

    /** 手指移动超过系统触摸阈值 */
    protected boolean isFingerMove(float downX, float upX, float downY, float upY) {
        // The slop is in pixels for this display's density, and a move on either axis that reaches
        // it counts: with slop 24, a dx of 24 is a move.
        int slop = ViewConfiguration.get(mRootLayout.getContext()).getScaledTouchSlop();
        return Math.abs(downX - upX) >= slop || Math.abs(downY - upY) >= slop;
    }
}
