/*
 * Keeps every EasyWindow that has been constructed and not recycled, in creation order, guarded by
 * the class lock. The bulk calls loop over a copy, because recycle removes the window from the
 * list during the loop.
 */
package ai.mimeren.app.ease.window;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有未回收的悬浮窗
 */
public final class EasyWindowManager {

    private static final List<EasyWindow<?>> sWindowInstances = new ArrayList<>();

    static synchronized void add(EasyWindow<?> window) { sWindowInstances.add(window); }

    static synchronized void remove(EasyWindow<?> window) { sWindowInstances.remove(window); }

    public static synchronized EasyWindow<?> findWindowInstanceByTag(String tag) {
        for (EasyWindow<?> window : sWindowInstances) {
            // The first match in creation order wins; a null tag matches nothing.
            if (tag != null && tag.equals(window.getWindowTag())) return window;
        }
        return null;
    }

    public static synchronized List<EasyWindow<?>> getAllWindowInstance() {
        return new ArrayList<>(sWindowInstances);
    }

    public static void cancelAllWindow() {
        for (EasyWindow<?> window : getAllWindowInstance()) window.cancel();
    }

    public static void recycleAllWindow() {
        for (EasyWindow<?> window : getAllWindowInstance()) window.recycle();
    }

    private EasyWindowManager() {}
}
