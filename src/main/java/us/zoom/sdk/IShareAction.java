/*
 * One share source, identified by its sharing ID. subscribe renders it into a MobileRTCVideoView
 * and unSubscribe stops that.
 */
package us.zoom.sdk;

public interface IShareAction {
    long getSharingID();
    String getSharingUserName();
    MobileRTCSDKError setEvent(IShareActionEvent event);
    MobileRTCSDKError subscribe(MobileRTCVideoView view, MobileRTCRenderInfo renderInfo);
    MobileRTCSDKError unSubscribe(MobileRTCVideoView view);
}
