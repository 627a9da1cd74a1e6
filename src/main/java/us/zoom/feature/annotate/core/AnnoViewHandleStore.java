/*
 * Singleton holding the latest SharePresenterState. Each setter replaces the whole object, and
 * getViewHandle returns null until one of them has been called.
 */
package us.zoom.feature.annotate.core;

import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;

/**
 * 全维标注view handle模块
 */
public class AnnoViewHandleStore {
    // 目前通过实时设置的形式作为仓库
    private SharePresenterState viewHandle;

    private AnnoViewHandleStore() {
        // this is a singleton
    }

    private static class InstanceHolder {
        private static final AnnoViewHandleStore INSTANCE = new AnnoViewHandleStore();
    }

    public static AnnoViewHandleStore getInstance() {
        return AnnoViewHandleStore.InstanceHolder.INSTANCE;
    }

    /**
     * Builds a new state from the instance type, a true flag and 0 as its last value.
     */
    public void setViewHandleVisible(int instanceType) {
        viewHandle = new SharePresenterState(instanceType, true, 0);
    }

    /**
     * Builds a new state from the instance type, a false flag and the given share source id as its
     * last value.
     */
    public void setViewHandleWithId(int instanceType, long shareSourceId) {
        viewHandle = new SharePresenterState(instanceType, false, shareSourceId);
    }

    public SharePresenterState getViewHandle() {
        return viewHandle;
    }

    public void setViewHandle(SharePresenterState viewHandle) {
        this.viewHandle = viewHandle;
    }
}
