/*
 * Contract for the drawing side of an annotation view: viewport and page selection, snapshot and
 * annotation access, editability, session and page naming, view bounds, tip display, and a
 * runWithLock hook.
 */
package us.zoom.feature.annotate.core.uicallback;

import android.graphics.Bitmap;

import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.feature.annotate.core.multipage.AnnoTipType;

public interface AnnoDrawingCallback {
    void setViewport(int w, int h, int pageIndex);
    Bitmap getSnapshot();
    List<AnnotationEntry> getAnnotations();
    void clearAnnotations();
    void setEditable(boolean editable);
    String getSessionId();
    void setCurrentPage(int pageNumber);
    String getTitle();
    String getPageName(long pageIndex);
    int[] getViewRect();
    void runWithLock(Runnable runnable);
    void showTip(AnnoTipType annoTipType);
}
