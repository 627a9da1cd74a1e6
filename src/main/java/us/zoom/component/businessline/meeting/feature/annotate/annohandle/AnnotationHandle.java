/*
 * Defines the contract between the meeting share screen and an annotation layer. Callers attach
 * the drawing view, pass canvases to draw into, drive the pause/resume/stop lifecycle, and switch
 * the toolbar between drawing and pointer modes. They also report layout changes and permission
 * results, and can ask whether the annotations hold unsaved changes.
 */
package us.zoom.component.businessline.meeting.feature.annotate.annohandle;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoCallback;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoView;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareBitmapSource;
import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.meeting.sharesource.data.ShareSourceData;

public interface AnnotationHandle {
    void drawAnnotation(Canvas canvas);

    void attachAnnoView(FrameLayout frameLayout, Context context, ShareAnnoCallback shareAnnoCallback);

    void setShareContentView(ShareAnnoView shareAnnoView);

    void setShareDisplayListener(ShareBitmapSource shareBitmapSource);

    void setAnnotateListener(PageChangeInfo pageChangeInfo);

    /**
     * The default does nothing, so implementers override it only if they react to the displayed
     * share changing. NewAnnotationHandle treats the first argument as the previous share and the
     * second as the current one.
     */
    default void onDisplayNormalShareChanged(ShareSourceData.NormalShare normalShare, ShareSourceData.NormalShare normalShare2) {
    }


    void setToolbarVisible(boolean visible);

    boolean canAnnotate();

    @Deprecated
    void onAnnotateShutDown();

    @Deprecated
    void onAnnotateStartedUp(boolean z, long j);

    void pause();

    void resume();

    void setBlendCanvas(Canvas canvas);

    void stop();

    void setAnnotationEnable(boolean enable);

    void updateToolbarState();

    void beforeToolbarSwitchToPoint();

    void onToolbarToBar();

    void onToolbarSwitched(boolean switchDrawOrPoint);

    void switchToolbarToPoint();

    void setBottomOffset(int bottomOffset);

    void onLayoutChanged(boolean isSwitchToolbarToPoint);

    void refreshLayout();

    void refreshEntryPointRect();

    /**
     * Returns whether the result was consumed. In NewAnnotationHandle this is true only when the
     * request code maps to an annotation save request.
     */
    boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult);

    /**
     * Reports whether the annotation view state of the displayed share is dirty.
     */
    boolean isAnnoDataChanged();
}
