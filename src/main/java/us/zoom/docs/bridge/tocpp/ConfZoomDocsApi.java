/*
 * Bridges in-meeting docs features from Java to native code. Most public methods check
 * isInitialized() first: when it is false they return a neutral default (false, an empty string, 0
 * or an empty byte array) or do nothing, and otherwise they forward to a matching native method.
 * The file-path methods and getShareSourceId skip that check. The only Java-side state is the
 * share source id stored by setShareSourceId, which isSharingPresenter later resolves through
 * native code to a presenter. register installs the native sink and then initializes the
 * ConfZoomDocsSink singleton.
 */
package us.zoom.docs.bridge.tocpp;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.business.common.BaseJniApp;
import us.zoom.core.helper.Logger2;
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink;

public class ConfZoomDocsApi extends BaseJniApp
        implements IZoomDocsCommon, IConfZoomDocs {
    private static final String TAG = "ConfZoomDocsApi";

    /**
     * Zero means no source has been recorded, and both isSharingPresenter and
     * getSharingPresenterId treat it as having no presenter.
     */
    private final long INVALID_SOURCE_ID = 0L;

    /**
     * Holds the source id last passed to setShareSourceId. It exists only on the Java side and
     * starts as INVALID_SOURCE_ID.
     */
    private long shareClickSourceId = INVALID_SOURCE_ID;

    public ConfZoomDocsApi() {
    }

    @Override
    public boolean isZoomDocsAvailable() {
        if (!isInitialized()) return false;
        return isDocsEnabledImpl();
    }

    @Override
    public boolean isZoomDocsAllowedDomain(String domain) {
        if (!isInitialized()) return false;
        return isZoomDocsAllowedDomainImpl(domain);
    }

    @Override
    public String getDocsHomeUrl() {
        if (!isInitialized()) return "";
        return getDashboardUrlImpl();
    }

    /**
     * Unlike most methods here, this goes straight to native code with no isInitialized() guard,
     * and registerFilePathId below does the same.
     */
    public String getRegisteredFilePath(String filePath, String zoomDocsPath) {
        return getRegisteredFilePathImpl(filePath, zoomDocsPath);
    }

    public String registerFilePathId(String filePath, String zoomDocsPath) {
        return registerFilePathIdImpl(filePath, zoomDocsPath);
    }

    public String getShareDocUrl(long param) {
        if (!isInitialized()) return "";
        return getShareDocUrlImpl(param);
    }

    public void handleJsonMessage(String jsonMessage, int paramInt) {
        if (!isInitialized()) return;
        handleJsonMessageImpl(jsonMessage, paramInt);
    }

    public void registerWebView(String path, int paramInt, long sourceId) {
        if (!isInitialized()) return;
        registerWebViewImpl(path, paramInt, sourceId);
    }

    public void setViewActive(String path) {
        if (!isInitialized()) return;
        setViewActiveImpl(path);
    }

    public void unregisterWebView(String path) {
        if (!isInitialized()) return;
        unregisterWebViewImpl(path);
    }


    /**
     * A call made before initialization is dropped, so the stored id keeps its earlier value.
     * Passing 0 resets it to the invalid marker.
     */
    public void setShareSourceId(long param) {
        if (!isInitialized()) return;
        shareClickSourceId = param;
    }

    /**
     * Reads the field directly with no initialization check, so it returns either a value stored
     * earlier or INVALID_SOURCE_ID.
     */
    public long getShareSourceId() {
        return shareClickSourceId;
    }

    public void stopDocsShare(long sourceId) {
        if (!isInitialized()) return;
        stopDocsShareImpl(sourceId);
    }

    public void stopAllMyDocsShare() {
        if (!isInitialized()) return;
        stopAllMyDocsShareImpl();
    }

    public void stopAllDocsShare() {
        if (!isInitialized()) return;
        stopAllDocsShareImpl();
    }

    public void enableCaptureForRecording(boolean enable) {
        if (!isInitialized()) return;
        enableCaptureForRecordingImpl(enable);
    }

    public boolean isSharingDocs() {
        if (!isInitialized()) return false;
        return isSharingDocsImpl();
    }

    public boolean isOtherSharingDocs() {
        if (!isInitialized()) return false;
        return isOtherSharingDocsImpl();
    }

    /**
     * Answers whether the current user presents the share recorded by setShareSourceId. With no id
     * recorded it returns false without reaching native code. Otherwise the native layer maps the
     * id to a presenter id, and ConfHelper2.isMyself compares that with the user of the current
     * conference instance type. For example, after setShareSourceId(42) the result is true only if
     * the presenter id looked up for 42 is the user's own.
     */
    public boolean isSharingPresenter() {
        if (!isInitialized()) return false;
        if (shareClickSourceId == INVALID_SOURCE_ID) return false;
        final long presenterId = getSharingPresenterId(shareClickSourceId);
        return ConfHelper2.isMyself(ConfHelper2.getConfInst().getConfinstType(), presenterId);
    }

    /**
     * Returns 0 both before initialization and for source id 0, so the native lookup only ever
     * receives a nonzero id.
     */
    public long getSharingPresenterId(long sourceId) {
        if (!isInitialized()) return 0L;
        return sourceId != 0 ? getSharingPresenterIdImpl(sourceId) : 0L;
    }

    public boolean isNewFeatureVersion() {
        if (!isInitialized()) return false;
        return isNewFeatureVersionImpl();
    }

    public byte[] getDocsPermission() {
        if (!isInitialized()) return new byte[0];
        return getDocsPermissionImpl();
    }

    public void setDocsPermission(byte[] data) {
        if (!isInitialized()) return;
        setDocsPermissionImpl(data);
    }

    public boolean canNewDoc() {
        if (!isInitialized()) return false;
        return canNewDocImpl();
    }

    public void stopCompatibilityShare(String param) {
        if (!isInitialized()) return;
        stopCompatibilityShareImpl(param);
    }

    /**
     * Logs the call id and the result before forwarding, and returns an empty array when not
     * initialized.
     */
    @Override
    public byte[] notifyDocsShareDialogResult(String jsCallID, boolean result) {
        if (!isInitialized()) return new byte[0];
        Logger2.log(TAG, "notifyDocsShareDialogResult:jsCallID=" + jsCallID +
                ";result=" + result);
        return notifyDocsShareDialogResultImpl(jsCallID, result);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * The mark argument is not used. The native sink is registered first, and then the
     * ConfZoomDocsSink singleton runs its native init.
     */
    @Override
    public void register(String mark) {
        if (!isInitialized()) return;
        registerSinkImpl();
        ConfZoomDocsSink.Instance.get().init();
    }

    /**
     * Only undoes the native sink registration. The ConfZoomDocsSink singleton stays in place, and
     * the next register initializes it again.
     */
    @Override
    public void unregister(String mark) {
        if (!isInitialized()) return;
        unregisterSinkImpl();
    }

    private native boolean isSharingDocsImpl();

    private native boolean isOtherSharingDocsImpl();

    private native long getSharingPresenterIdImpl(long param);

    private native boolean isSharingPresenterImpl();

    private native String getShareDocUrlImpl(long param);

    private native void handleJsonMessageImpl(String jsMessage, int type);

    private native void registerWebViewImpl(String path, int viewType, long sourceId);

    private native void setViewActiveImpl(String path);

    private native boolean isDocsEnabledImpl();

    private native boolean isZoomDocsAllowedDomainImpl(String domain);

    private native void unregisterWebViewImpl(String path);

    private native String getDashboardUrlImpl();

    private native String getRegisteredFilePathImpl(String filePath, String zoomDocsPath);

    private native String registerFilePathIdImpl(String filePath, String docsPath);

    private native byte[] getCollaborationDocsInfoImpl();

    private native void stopAllDocsShareImpl();

    private native void stopAllMyDocsShareImpl();

    private native void enableCaptureForRecordingImpl(boolean enable);

    private native void stopDocsShareImpl(long param);

    private native void startCompatibilityShareImpl(String jsonParam);

    private native void registerSinkImpl();

    private native void unregisterSinkImpl();

    private native boolean isNewFeatureVersionImpl();

    private native byte[] getDocsPermissionImpl();

    private native void setDocsPermissionImpl(byte[] byteArray);

    private native void stopCompatibilityShareImpl(String jsonParam);

    private native boolean canNewDocImpl();

    private native byte[] notifyDocsShareDialogResultImpl(String jsCallID, boolean settingResult);
}
