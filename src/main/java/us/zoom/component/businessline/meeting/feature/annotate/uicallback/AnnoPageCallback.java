/*
 * Page-level UI operations: listing annotation pages, toggling edit mode, and deleting or
 * switching a page by id.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallback;

import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationEntry;

public interface AnnoPageCallback {
    List<AnnotationEntry> getAnnoList();

    void setAnnoMode(boolean isEdit);

    void deletePage2(long pageId);

    void switchPage2(long pageId);
}
