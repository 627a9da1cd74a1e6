/*
 * Answers share-state queries and drives sharing, annotation, lock and focus-mode actions through
 * a lazily created shared object from getInstance. Several methods convert between id kinds:
 * getShareUserId takes a source id, getShareSourceId a sharing id, and getShareSourceIds a user
 * id. Each public method forwards to a private Impl native method. Results, including returned
 * arrays, come straight from native code with no Java caching.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native share calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKShareHelper {
    private static volatile ZoomMeetingSDKShareHelper instance;

    private ZoomMeetingSDKShareHelper() {
    }

    public static ZoomMeetingSDKShareHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKShareHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKShareHelper();
                }
            }
        }
        return instance;
    }

    private native long getShareUserIdImpl(long sourceId);

    public long getShareUserId(long sourceId) {
        // sourceId goes through unchecked and the long result is returned as is.
        return getShareUserIdImpl(sourceId);
    }

    private native long getShareSourceIdImpl(long sharingId);

    public long getShareSourceId(long sharingId) {
        return getShareSourceIdImpl(sharingId);
    }

    private native long[] getShareSourceIdsImpl(long userId);

    /**
     * The returned array is handed back without copying, so the caller holds whatever array the
     * native side built; the same applies to getViewableSharingUserIds.
     */
    public long[] getShareSourceIds(long userId) {
        return getShareSourceIdsImpl(userId);
    }

    private native long[] getViewableSharingUserIdsImpl();

    public long[] getViewableSharingUserIds() {
        return getViewableSharingUserIdsImpl();
    }

    private native long getActiveShareUserIdImpl();

    public long getActiveShareUserId() {
        return getActiveShareUserIdImpl();
    }

    private native int getShareContentTypeImpl(long sourceId);

    public int getShareContentType(long sourceId) {
        return getShareContentTypeImpl(sourceId);
    }

    private native boolean isRemoteControlEnabledImpl(long sourceId);

    public boolean isRemoteControlEnabled(long sourceId) {
        // Separate native binding from the method of the same name in
        // ZoomMeetingSDKRemoteCtrlHelper.
        return isRemoteControlEnabledImpl(sourceId);
    }

    private native boolean isViewingShareImpl();

    public boolean isViewingShare() {
        return isViewingShareImpl();
    }

    private native boolean isPresenterImpl();

    public boolean isPresenter() {
        return isPresenterImpl();
    }

    private native boolean canStartShareImpl(long[] reasons);

    /**
     * reasons is passed by reference, so any elements the native side writes are visible to the
     * caller; its length is not checked here.
     */
    public boolean canStartShare(long[] reasons) {
        return canStartShareImpl(reasons);
    }

    private native boolean canDisableViewerAnnotationImpl();

    public boolean canDisableViewerAnnotation() {
        return canDisableViewerAnnotationImpl();
    }

    private native void disableViewerAnnotationImpl(boolean disable);

    public void disableViewerAnnotation(boolean disable) {
        // disableViewerAnnotation and setAttendeeAnnotateDisabled take the same boolean but reach
        // separate native methods. Both return void, so success is not reported.
        disableViewerAnnotationImpl(disable);
    }

    private native void setAttendeeAnnotateDisabledImpl(boolean disable);

    public void setAttendeeAnnotateDisabled(boolean disable) {
        setAttendeeAnnotateDisabledImpl(disable);
    }

    private native void enableShareSourceAudioImpl(long sourceId);

    public void enableShareSourceAudio(long sourceId) {
        enableShareSourceAudioImpl(sourceId);
    }

    private native void lockShareImpl(boolean lock);

    public void lockShare(boolean lock) {
        lockShareImpl(lock);
    }

    private native int getFocusModeShareTypeImpl();

    public int getFocusModeShareType() {
        return getFocusModeShareTypeImpl();
    }

    private native void setFocusModeShareTypeImpl(int shareType);

    /**
     * shareType is a plain int passed unchecked; getFocusModeShareType returns the same int type.
     */
    public void setFocusModeShareType(int shareType) {
        setFocusModeShareTypeImpl(shareType);
    }

    private native boolean isViewerAnnotationDisabledImpl();

    public boolean isViewerAnnotationDisabled() {
        return isViewerAnnotationDisabledImpl();
    }

    private native boolean isAnnotationLegalNoticeAvailableImpl();

    public boolean isAnnotationLegalNoticeAvailable() {
        return isAnnotationLegalNoticeAvailableImpl();
    }

    private native boolean isWhiteboardLegalNoticeAvailableImpl();

    public boolean isWhiteboardLegalNoticeAvailable() {
        return isWhiteboardLegalNoticeAvailableImpl();
    }

    private native boolean isShareLockedImpl();

    public boolean isShareLocked() {
        return isShareLockedImpl();
    }

    private native boolean isSharingOutImpl();

    public boolean isSharingOut() {
        return isSharingOutImpl();
    }

    private native boolean startShareImpl(boolean flag1, boolean flag2);

    /**
     * flag1 and flag2 are forwarded in order; swapping them changes which native parameter each
     * reaches.
     */
    public boolean startShare(boolean flag1, boolean flag2) {
        return startShareImpl(flag1, flag2);
    }

    private native boolean stopShareImpl();

    public boolean stopShare() {
        return stopShareImpl();
    }
}
