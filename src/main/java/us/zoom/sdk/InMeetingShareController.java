/*
 * Declares control of screen and view sharing, share locking, and whiteboard legal notice text,
 * plus an InMeetingShareListener for sharing changes. canStartShare returns a
 * CannotShareReasonType rather than a boolean, so a caller learns why sharing is blocked. Screen
 * sharing starts from an Android Intent and view sharing from a MobileRTCShareView, each with its
 * own stop method.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

import android.content.Intent;
import android.graphics.Bitmap;
import java.util.List;

public interface InMeetingShareController {
    void addListener(InMeetingShareListener inMeetingShareListener);
    CannotShareReasonType canStartShare();
    Bitmap getShareBitmap();
    List<ZoomSDKSharingSourceInfo> getSharingSourceInfoList(long userId);
    List<Long> getViewableSharingUserList();
    String getWhiteboardLegalNoticesExplained();
    String getWhiteboardLegalNoticesPrompt();
    boolean isOtherSharing();
    boolean isSenderSupportAnnotation(long userId);
    boolean isShareLocked();
    boolean isSharingOut();
    boolean isSharingScreen();
    boolean isWhiteboardLegalNoticeAvailable();
    MobileRTCSDKError lockShare(boolean lock);
    void removeListener(InMeetingShareListener inMeetingShareListener);
    /**
     * Screen sharing started here stops with stopShareScreen, while content started by
     * startShareViewContent stops with stopShareView.
     */
    MobileRTCSDKError startShareScreen(Intent intent);
    MobileRTCSDKError startShareViewContent(MobileRTCShareView mobileRTCShareView);
    MobileRTCSDKError stopShareScreen();
    MobileRTCSDKError stopShareView();

    /**
     * Every callback except onShareSettingTypeChanged identifies the share by a
     * ZoomSDKSharingSourceInfo or by a long sharing source ID.
     */
    public interface InMeetingShareListener extends ZmMarker {
        void onShareContentChanged(ZoomSDKSharingSourceInfo sharingSourceInfo);
        void onShareSettingTypeChanged(ShareSettingType type);
        void onShareUserReceivingStatus(long sharingSourceId);
        void onSharingStatus(ZoomSDKSharingSourceInfo sharingSourceInfo);

    }
}
