/*
 * Declares the contract for a view that draws annotations over shared content. It covers view
 * lifecycle (pause, resume, stop), start and shutdown of an annotation session, edit toggling,
 * permission results, picture-in-picture mode and whiteboard page updates.
 */
package com.belrozo.annotate;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.belrozo.annotate.enums.AnnotateUIState;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareContentDrawer;

public interface IAnnoDrawViewInterface extends ShareContentDrawer {

    void pause();

    void resume();

    void stop();

    void setBlendCanvas(Canvas canvas);

    void setEditEnable(boolean enable);

    boolean isAnnoDataChanged();

    /**
     * Receives the share id and annotation session when annotation starts, with a flag for license
     * transfer.
     */
    void onAnnotateStartedUp(boolean isTransferLicense, long shareId, AnnotationSession session);

    void onAnnotateShutDown();

    void onSharePaused();

    @Deprecated
    void refreshEntryPointLimitRect(Rect rect);

    boolean handleRequestPermissionResult(int requestCode, String permission,
            int grantResult);

    void setPipMode(boolean isInPipMode);

    void updateWBPageNum(int shareId, int status, int sessionId, int userId);

    @Deprecated
    void showBarOrPoint(AnnotateUIState state);

    @Deprecated
    void refreshUIWhenCloseAnnotate();
}
