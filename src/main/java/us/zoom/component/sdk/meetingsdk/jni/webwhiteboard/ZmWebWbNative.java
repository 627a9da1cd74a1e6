/*
 * Implements WebWhiteboardControl by forwarding each call to a native method, with one public
 * method per native method. Every public method first checks
 * MeetingSDKMgr.INSTANCE.isInitialized(). When that fails, void methods return silently, booleans
 * return false, numbers return 0 and strings return "". After the check, the ConfInstInfo is
 * encoded with toByteArray and passed as the first native argument, followed by any extra
 * arguments unchanged. The class keeps no state of its own, so every result comes from the native
 * side at call time. Each native method is called from exactly one public method, but the pairing
 * follows the call inside each body, not the names.
 */
package us.zoom.component.sdk.meetingsdk.jni.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmWebWbNative implements WebWhiteboardControl {
    /**
     * Each native method takes the encoded ConfInstInfo as ptr. To find which native method a
     * public method reaches, read its body: for example isWhiteboardOpen returns isAllowShareImpl
     * and getWhiteboardPageCount returns getWhoCanShareImpl.
     */
    private native void setAllowShareImpl(byte[] ptr, boolean allowShare);
    private native boolean isAllowShareImpl(byte[] ptr);
    private native boolean isLockShareImpl(byte[] ptr);
    private native long getPresenterUserIDImpl(byte[] ptr);
    private native String getDocIdImpl(byte[] ptr, int shareInstCType);
    private native String getUrlImpl(byte[] ptr, int shareInstCType);
    private native String getInstanceIdImpl(byte[] ptr, int shareInstCType);
    private native void setWhoCanShareImpl(byte[] ptr, int who);
    private native void setWhoCanGrabShareImpl(byte[] ptr, int who);
    private native boolean isAllCanGrabShareImpl(byte[] ptr);
    private native int getWhoCanShareImpl(byte[] ptr);
    private native void openDashBoardImpl(byte[] ptr);
    private native boolean stopAllCloudWhiteboardImpl(byte[] ptr);
    private native boolean stopShareCloudWhiteboardImpl(byte[] ptr, String docId);
    private native void startMeetingNewWhiteboardShareImpl(byte[] ptr);
    private native boolean canNewWhiteboardImpl(byte[] ptr);
    private native boolean isShowBackClassicWBTipImpl(byte[] ptr);
    private native boolean isDisableInMeetingWhiteboardImpl(byte[] ptr);
    private native void openCanvasImpl(byte[] ptr, String path);
    private native boolean isPresentingWhiteboardImpl(byte[] ptr);
    private native String getExpectDocIDImpl(byte[] ptr);
    private native void hideBackClassicWBTipImpl(byte[] ptr);
    private native void shareExistedWhiteboardImpl(byte[] ptr);
    private native boolean canShareWhiteboardImpl(byte[] ptr);
    private native String getActiveDocIDImpl(byte[] ptr);
    private native void onBinaryDataImpl(byte[] ptr, long userId, String msgId, int[] bytes);
    private native void onRecvJSMessageImpl(byte[] ptr, long documentId, String jsonText);
    private native void onUrlLoadFinishImpl(byte[] ptr, long dataId, String data, boolean isError);
    private native boolean isWhiteboardReadyImpl(byte[] ptr);

    /**
     * Re-encodes on every call, so each native call sees the ConfInstInfo as it is at that moment
     * rather than a cached copy.
     */
    private byte[] toByteArray(ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }

    // region WebWhiteboardControl

    @Override
    public void setAllowDrawing(ConfInstInfo confInstInfo, boolean allowShare) {
        // Before initialization the allowShare value is dropped, not queued, and the caller gets
        // no signal that nothing happened.
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return;
        setAllowShareImpl(toByteArray(confInstInfo), allowShare);
    }

    /**
     * Returns false both before initialization and when isAllowShareImpl reports false, so false
     * alone does not show which case applied.
     */
    @Override
    public boolean isWhiteboardOpen(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return isAllowShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isWhiteboardShared(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return false;
        return isLockShareImpl(toByteArray(confInstInfo));
    }

    /**
     * The handle is the long returned by getPresenterUserIDImpl, and it is 0 before
     * initialization.
     */
    @Override
    public long getWhiteboardHandle(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return 0;
        return getPresenterUserIDImpl(toByteArray(confInstInfo));
    }

    /**
     * shareInstCType reaches getDocIdImpl unchanged; the Java side does no range check, and
     * returns "" rather than null before initialization.
     */
    @Override
    public String getSharedDocTitle(ConfInstInfo confInstInfo, int shareInstCType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return "";
        return getDocIdImpl(toByteArray(confInstInfo), shareInstCType);
    }

    @Override
    public String getContentByType(ConfInstInfo confInstInfo, int shareInstCType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return "";
        return getUrlImpl(toByteArray(confInstInfo), shareInstCType);
    }

    /**
     * Returns getInstanceIdImpl's string for the given shareInstCType.
     */
    @Override
    public String getDocumentUrlByType(ConfInstInfo confInstInfo, int shareInstCType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return "";
        return getInstanceIdImpl(toByteArray(confInstInfo), shareInstCType);
    }

    /**
     * The who value goes to setWhoCanShareImpl with no validation here, so any int reaches native
     * code.
     */
    @Override
    public void setPresenterRole(ConfInstInfo confInstInfo, int who) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        setWhoCanShareImpl(toByteArray(confInstInfo), who);
    }

    /**
     * Forwards who to setWhoCanGrabShareImpl, mirroring setPresenterRole.
     */
    @Override
    public void setViewerRole(ConfInstInfo confInstInfo, int who) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
             return;
        setWhoCanGrabShareImpl(toByteArray(confInstInfo), who);
    }

    @Override
    public boolean isExportAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return false;
        return isAllCanGrabShareImpl(toByteArray(confInstInfo));
    }

    /**
     * The count is getWhoCanShareImpl's int result, and it is 0 before initialization.
     */
    @Override
    public int getWhiteboardPageCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return 0;
        return getWhoCanShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public void startWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        openDashBoardImpl(toByteArray(confInstInfo));
    }

    /**
     * stopWhiteboard returns the boolean from stopAllCloudWhiteboardImpl.
     */
    @Override
    public boolean stopWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return false;
        return stopAllCloudWhiteboardImpl(toByteArray(confInstInfo));
    }

    /**
     * Calling this invokes stopShareCloudWhiteboardImpl with docId as given, and the method
     * returns that call's boolean.
     */
    @Override
    public boolean isDocumentOpened(ConfInstInfo confInstInfo, String docId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return stopShareCloudWhiteboardImpl(toByteArray(confInstInfo), docId);
    }

    /**
     * clearWhiteboard runs startMeetingNewWhiteboardShareImpl on the encoded instance.
     */
    @Override
    public void clearWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        startMeetingNewWhiteboardShareImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isWhiteboardSaved(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return canNewWhiteboardImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean hasWhiteboardSession(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return false;
        return isShowBackClassicWBTipImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isWhiteboardActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return false;
        return isDisableInMeetingWhiteboardImpl(toByteArray(confInstInfo));
    }

    /**
     * filePath is passed as the native path argument with no null or existence check on the Java
     * side.
     */
    @Override
    public void openDocument(ConfInstInfo confInstInfo, String filePath) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        openCanvasImpl(toByteArray(confInstInfo), filePath);
    }

    @Override
    public boolean isWhiteboardReady(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return isWhiteboardReadyImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isWhiteboardEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return isPresentingWhiteboardImpl(toByteArray(confInstInfo));
    }

    /**
     * Returns getExpectDocIDImpl's string, or "" before initialization.
     */
    @Override
    public String getWhiteboardSavePath(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return "";
        return getExpectDocIDImpl(toByteArray(confInstInfo));
    }

    /**
     * saveWhiteboard invokes hideBackClassicWBTipImpl and returns nothing to signal success.
     */
    @Override
    public void saveWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        hideBackClassicWBTipImpl(toByteArray(confInstInfo));
    }

    @Override
    public void shareExistedWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        shareExistedWhiteboardImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean canShareWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return canShareWhiteboardImpl(toByteArray(confInstInfo));
    }

    /**
     * The JSON text and documentId go to onRecvJSMessageImpl as given; this method does not parse
     * the text.
     */
    @Override
    public void sendJsonMessage(ConfInstInfo confInstInfo, long documentId, String jsonText) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        onRecvJSMessageImpl(toByteArray(confInstInfo), documentId, jsonText);
    }

    @Override
    public String getWhiteboardTitle(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return "";
        return getActiveDocIDImpl(toByteArray(confInstInfo));
    }

    /**
     * pixels becomes the bytes argument of onBinaryDataImpl; this method checks neither its length
     * nor whether it is null.
     */
    @Override
    public void updateHeaderPixels(ConfInstInfo confInstInfo, long userId, String msgId, int[] pixels) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        onBinaryDataImpl(toByteArray(confInstInfo), userId, msgId, pixels);
    }

    /**
     * The isError flag is forwarded as is, so native code receives both the data and whether the
     * load failed.
     */
    @Override
    public void onUrlLoaded(ConfInstInfo confInstInfo, long dataId, String data, boolean isError) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return;
        onUrlLoadFinishImpl(toByteArray(confInstInfo), dataId, data, isError);
    }

    // endregion
}
