package us.zoom.sdk;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Reads and sets who may create and share Docs files, and reports Docs sharing state.
 */
public interface InMeetingDocsController {

    enum SDKDocsCreateOption {
        SDKDocsCreateOption_None,//You cannot create a new file.
        SDKDocsCreateOption_HostOnly,//Only the host can create a new file.
        SDKDocsCreateOption_AccountUsers,//Users who are signed in can create a new file.
        SDKDocsCreateOption_All//Everyone can create a new file.
    }

    enum SDKDocsShareOption {
        SDKDocsShareOption_None,//No participant can share a doc.
        SDKDocsShareOption_HostShare,//Only the host can share a Docs file.
        SDKDocsShareOption_HostGrabShare,//Only the host, or participants to whom the host grants permission can share a Docs file.
        SDKDocsShareOption_AllGrabShare//Everyone can share a Docs file by grabbing the share.
    }

    /**
     * Returned by ZoomSDKDocSharingSourceInfo.getStatus and therefore carried by
     * onDocsStatusChanged.
     */
    enum SDKDocsStatus {
        SDKDocsStatus_start,
        SDKDocsStatus_stop
    }

    /**
     * Each setter returns an error code rather than throwing; check canSetDocsOption first.
     */
    public MobileRTCSDKError setDocsShareOption(SDKDocsShareOption shareOption);
    public MobileRTCSDKError setDocsCreateOption(SDKDocsCreateOption createOption);

    public CannotShareReasonType canStartShareDoc();

    public MobileRTCSDKError showDocsHomeView(FragmentActivity activity);

    public SDKDocsShareOption getDocsShareOption();
    public SDKDocsCreateOption getDocsCreateOption();

    /**
     * Lists the Docs share sources of a single user.
     */
    public List<ZoomSDKDocSharingSourceInfo> getDocsSharingSourceInfoList(long userID);

    public boolean canSetDocsOption();

    public boolean isOtherSharingDocs();

    public boolean isSharingDocsOut();

    public List<Long> getViewableDocsSharingUserList();

    boolean isSupportDocs();

    public MobileRTCSDKError setEvent(InMeetingDocsEvent event);

    public interface InMeetingDocsEvent {
        /**
         * Both options are delivered together, even if only one of them changed.
         */
        void onDocsPermissionChanged(SDKDocsCreateOption create, SDKDocsShareOption share);
        void onDocsStatusChanged(ZoomSDKDocSharingSourceInfo info);
    }
}
