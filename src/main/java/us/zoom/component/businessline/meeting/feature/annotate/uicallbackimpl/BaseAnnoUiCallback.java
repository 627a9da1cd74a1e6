/*
 * Shared base for the annotation UI callbacks. It holds the instance key and source api and
 * resolves, on each call, the instance module, the native window and UI control APIs, and the
 * shown page id. Nothing is cached, so each lookup reflects the current instance and SDK state.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.component.sdk.annotatesdk.AnnoSDKMgr;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoUiControlApi;
import us.zoom.component.sdk.annotatesdk.api.jni.AnnoWindowApi;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

public class BaseAnnoUiCallback {
    protected final AnnoInstanceKey annoInfo;
    protected final IAnnoSourceApi annoSourceApi;

    public BaseAnnoUiCallback(AnnoInstanceKey annoInfo, IAnnoSourceApi annoSourceApi) {
        this.annoInfo = annoInfo;
        this.annoSourceApi = annoSourceApi;
    }

    /**
     * Callers treat a null result as no instance for this key.
     */
    protected AnnoModuleManager getAnnoInstance() {
        return AnnoInstanceManager.getInstance(annoInfo);
    }

    protected AnnoWindowApi getAnnoJniEditApi() {
        return AnnoSDKMgr.getInstance().getControlContainer().getNativeContainer().getWindowControl();
    }

    protected AnnoUiControlApi getAnnoPageApi() {
        return AnnoSDKMgr.getInstance().getControlContainer().getNativeContainer().getUiControl();
    }

    /**
     * Returns 0 when there is no instance or no valid shown page; subclasses treat 0 as no page
     * and skip native calls.
     */
    protected long getCurrentPageId() {
        AnnoModuleManager instance = getAnnoInstance();
        long pageId = 0;
        if (instance != null) {
            pageId = getShownPageId(instance);
        }
        return pageId;
    }

    /**
     * Resolves the same shown page as getCurrentPageId.
     */
    protected long getActivePageId() {
        AnnoModuleManager instance = getAnnoInstance();
        long pageId = 0;
        if (instance != null) {
            pageId = getShownPageId(instance);
        }
        return pageId;
    }

    /**
     * The id of the page at the view state's page index, the page being shown and edited; 0 when
     * the index is outside the page list.
     */
    private long getShownPageId(AnnoModuleManager instance) {
        int index = instance.getSession().getViewState().getPageIndex();
        java.util.List<AnnotationEntry> pages = instance.getSession().getPageList().getPages();
        // Example: with three pages, index 3 or -1 gives 0, while index 1 gives the second page's
        // id.
        if (index < 0 || index >= pages.size() || pages.get(index) == null) {
            return 0;
        }
        return pages.get(index).getId();
    }
}
