/*
 * Serves page-level UI requests for one annotation instance. It lists pages from the session,
 * switches edit mode on the role module, and deletes or switches pages through the native page
 * API. Page operations need a shown page and are dropped when none exists.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import java.util.Collections;
import java.util.List;

import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoPageCallback;
import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

public class AnnoPageUiCallback extends BaseAnnoUiCallback implements AnnoPageCallback {

    public AnnoPageUiCallback(AnnoInstanceKey annoInfo, IAnnoSourceApi annoSourceApi) {
        super(annoInfo, annoSourceApi);
    }

    @Override
    public List<AnnotationEntry> getAnnoList() {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            return annoInstance.getSession().getPageList().getPages();
        }
        return Collections.emptyList();
    }

    @Override
    public void setAnnoMode(boolean isEdit) {
        AnnoModuleManager annoInstance = getAnnoInstance();
        if (annoInstance != null) {
            // Edit mode is set on the instance's role module; with no instance the call is
            // dropped.
            annoInstance.getRoleModule().setEditMode(isEdit);
        }
    }

    @Override
    public void deletePage2(long pageId) {
        // The shown page id goes in as the first argument and the target pageId as the second;
        // with no shown page the request is dropped even if pageId is valid.
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().deletePage(currentPageId, pageId);
        }
    }

    @Override
    public void switchPage2(long pageId) {
        long currentPageId = getCurrentPageId();
        if (currentPageId != 0) {
            getAnnoPageApi().switchPage(currentPageId, pageId);
        }
    }
}
