/*
 * Gives access to the video view manager and adds or removes doc and whiteboard fragments. The
 * nested render type exposes its group index, release and continuous rendering.
 */
package us.zoom.sdk;

public interface MobileRTCVideoView {
    MobileRTCVideoViewManager getVideoViewManager();
    MobileRTCSDKError addDocFragment(long docsID);
    MobileRTCSDKError addWhiteBoardFragment();
    MobileRTCSDKError removeDocFragment();
    MobileRTCSDKError removeWhiteboardFragment();

    public interface MobileRTCVideoRender {
        int getGroupIndex();
        void release(boolean clearCache);
        void requestRenderContinuously();
    }
}
