package ai.mimeren.app.ease.window;

/**
 * 窗口生命周期监听器
 */
public interface OnWindowLifecycleCallback {

    /**
     * 窗口显示
     *
     * @param easyWindow  {@link EasyWindow}
     */
    default void onWindowShow(EasyWindow<?> easyWindow) {}

    /**
     * 窗口取消
     *
     * @param easyWindow  {@link EasyWindow}
     */
    default void onWindowCancel(EasyWindow<?> easyWindow) {}

    /**
     * 对象回收
     *
     * @param easyWindow {@link EasyWindow}
     */
    default void onWindowRecycle(EasyWindow<?> easyWindow) {}

    /**
     * 窗口更新
     *
     * @param easyWindow  {@link EasyWindow}
     */
    default void onWindowUpdate(EasyWindow<?> easyWindow) {}

    /**
     * 显示状态发生改变
     *
     * @param easyWindow {@link EasyWindow}
     * @param visibility 显示状态
     */
    default void onWindowVisibilityChanged(EasyWindow<?> easyWindow, int visibility) {}
}
