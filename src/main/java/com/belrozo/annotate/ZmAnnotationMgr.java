package com.belrozo.annotate;

import androidx.annotation.Nullable;

import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.AnnoViewHandleStore;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;

/**
 * The annotation instance of the share whose view handle AnnoViewHandleStore holds, over the
 * instances that AnnoInstanceManager keeps.
 */
public class ZmAnnotationMgr {

    private ZmAnnotationMgr() {
    }

    /**
     * Null when no view handle is set or no instance is registered for it.
     */
    @Nullable
    public static ZmAnnotationInstance getInstance() {
        SharePresenterState viewHandle = AnnoViewHandleStore.getInstance().getViewHandle();
        if (viewHandle == null) {
            return null;
        }
        AnnoModuleManager moduleManager = AnnoInstanceManager.getInstanceByViewInfo(viewHandle);
        if (moduleManager == null) {
            return null;
        }
        return new ZmAnnotationInstance(moduleManager);
    }

    /**
     * Clears the instance of the current view handle when it belongs to the given conference
     * instance type; otherwise nothing happens.
     */
    public static void clearInstance(int confInstType) {
        SharePresenterState viewHandle = AnnoViewHandleStore.getInstance().getViewHandle();
        if (viewHandle == null || viewHandle.instanceType() != confInstType) {
            return;
        }
        AnnoInstanceKey key = AnnoLockPool.getInstance().findKeyByViewInfo(viewHandle);
        if (key != null) {
            AnnoInstanceManager.clearInstance(key);
        }
    }
}
