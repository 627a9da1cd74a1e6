package com.belrozo.annotate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

/** One annotation instance: its data over the instance's module manager. */
public class ZmAnnotationInstance {

    @NonNull
    private final AnnoDataMgr annoDataMgr;

    public ZmAnnotationInstance(@NonNull AnnoModuleManager moduleManager) {
        annoDataMgr = new AnnoDataMgr(moduleManager.getSession());
    }

    @NonNull
    public AnnoDataMgr getAnnoDataMgr() {
        return annoDataMgr;
    }

    /**
     * The instance has no input view of its own (no input view container is bound to it), so
     * there is no input bitmap and callers take the conference activity's bitmap.
     */
    @Nullable
    public AnnoViewMgr getAnnoViewMgr() {
        return null;
    }
}
