/*
 * Java front for the native OnZoom lobby and event layer. It starts and stops the native side,
 * then forwards lobby loading, UI sink setup, token refresh, hybrid page events, push data and
 * identity queries to private native methods. Each public method that calls native code first
 * checks isInitialized; if the app is not initialized, it logs an error and returns nothing,
 * false, 0 or an empty string. The inherited onFeaturesChanged calls initialize and unInitialize
 * as bit 8 turns on or off. A bound OnZoomLogic supplies the pending QR scan request that
 * onHybridScanQRCode answers.
 */
package us.zoom.zapp.internal.jni;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zapp.internal.app.base.BaseZappApp;
import us.zoom.zapp.internal.jni.onzoom.OnZoomNativeCall;
import us.zoom.zapp.onzoom.OnZoomHybridTypes;
import us.zoom.zapp.onzoom.OnZoomLogic;

public final class ZmOnZoomApp extends BaseZappApp {
    private static final String TAG = "ZmOnZoomApp";

    /**
     * Logic attached by bind and dropped by unbind. onHybridScanQRCode reads its pending scan
     * request, and it is null until bind is called.
     */
    private OnZoomLogic mLogic = null;
    @Override
    protected String getTag() {
        return TAG;
    }
    /**
     * Starts OnZoomNativeCall and native initImpl before super.initialize marks the app
     * initialized, so every guarded wrapper stays a no-op until both have run. The initImpl result
     * is ignored, and a repeat call returns at once.
     */
    @Override
    public void initialize() {
        if(isInitialized()) {
            return;
        }

        OnZoomNativeCall.getInstance().initialize();
        initImpl();
        super.initialize();
    }

    /**
     * Marks the app uninitialized before native uninitImpl, so wrappers invoked during teardown
     * already skip their native calls.
     */
    @Override
    public void unInitialize() {
        if(!isInitialized()) {
            return;
        }
        super.unInitialize();
        uninitImpl();
    }

    private native boolean initImpl();

    private native boolean uninitImpl();


    private native void onPairingStatusChangeImpl(boolean paired, byte[] extPayload);

    /**
     * This void wrapper, like the others of its kind, drops the native boolean result.
     */
    public void onPairingStatusChange(boolean paired, byte[] extPayload) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke onPairingStatusChange before bindZappUIToZapp");
            return;
        }
        onPairingStatusChangeImpl(paired, extPayload);
    }
    private native boolean notifyParingStatusChangeImpl(String newMeetingStatus);

    public void notifyParingStatusChange(String newMeetingStatus) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke notifyParingStatusChange before bindZappUIToZapp");
            return;
        }
        notifyParingStatusChangeImpl(newMeetingStatus);
    }
    private native boolean notifyOnZoomJoinStatusChangeImpl(String meetingId, String  AppPrefix);

    public void notifyOnZoomJoinStatusChange(String meetingId, String AppPrefix) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke notifyOnZoomJoinStatusChange before bindZappUIToZapp");
            return;
        }
        notifyOnZoomJoinStatusChangeImpl(meetingId,  AppPrefix);
    }

    private native boolean setupOnZoomUISinkImpl();

    /**
     * Reports tracking event 122000 with result 1 and an empty zoom id, sets up the native UI
     * sink, then loads the lobby. hybridUrl, userDefinedToken and sinkId fill the native
     * parameters named function, scenarioId and isLaunch, in that order.
     */
    public void loadOnZoomLobbyUI(String hybridUrl, String userDefinedToken, long sinkId){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke loadOnZoomLobbyUI before bindZappUIToZapp");
            return;
        }
        provideOnZoomEventTracking(122000, 1, "");
        setupOnZoomUISinkImpl();
        loadOnZoomLobbyUIImpl(hybridUrl, userDefinedToken,sinkId);


    }
    private native boolean releaseOnZoomUISinkImpl(boolean isMovingWeb);

    public void releaseOnZoomUISink(boolean isMoveToWeb) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke setupOnZoomUISink before bindZappUIToZapp");
            return;
        }
        releaseOnZoomUISinkImpl(isMoveToWeb);
    }
    private native boolean loadOnZoomLobbyUIImpl(String function, String scenarioId, long isLaunch);

    private native boolean invalidateOnZoomEventXAuthTokenImpl(String xAuthToken);

    public void invalidateOnZoomEventXAuthToken( String xAuthToken ){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke invalidateOnZoomEventXAuthToken before bindZappUIToZapp");
            return;
        }
        invalidateOnZoomEventXAuthTokenImpl(xAuthToken);
    }

    private native boolean onHybridScanQRCodeImpl(String contextId, String funcName);

    /**
     * Answers the pending scan request held by the bound logic. With no logic or no pending
     * request it returns silently; otherwise it sends the request id and a JSON payload to native
     * code and then clears the request.
     */
    public void onHybridScanQRCode(String result) {
        if (!isInitialized()) {
            Logger2.error(TAG, "invoke onHybridScanQRCode before bindZappUIToZapp");
            return;
        }
        OnZoomLogic logic = mLogic;
        if(logic == null) return;
        OnZoomHybridTypes.ScanQrRequest request = logic.getScanQrRequest();
        if (request == null) return;
        StringUtils.isEmptyOrNull(result);

        // The id stays empty when the request has no info, and a null getReqId result becomes an
        // empty string at the native call.
        String _id = "";

        OnZoomHybridTypes.ScanQrResult scanQrResult = request.getReqInfo();
        if (scanQrResult != null) {
            _id = scanQrResult.getReqId();
        }

        // Payload shape: {"QRResult": result, "argsJson": the request's event JSON}. A
        // JSONException is passed to ThrowUtils.wrapAndThrow.
        JSONObject res = new JSONObject();
        try {
            res.put("QRResult", result);
            res.put("argsJson", request.getEventJson());

        } catch (JSONException e) {
            ThrowUtils.wrapAndThrow( e);

        }
        // The request id goes in the native parameter named contextId and the JSON text in the one
        // named funcName.
        onHybridScanQRCodeImpl(_id != null ? _id : "", res.toString());

        // Clearing the request means each request is answered once: unless a new request is set, a
        // second scan result finds null at getScanQrRequest and returns early.
        logic.setScanQrRequest((OnZoomHybridTypes.ScanQrRequest) null);
    }

    private native boolean provideOnZoomEventTrackingImpl(int eventType, int resultType, String zoomID);

    public void provideOnZoomEventTracking(int eventType, int resultType, String zoomID) {
        if (!isInitialized()) {
            Logger2.error(TAG, "invoke provideOnZoomEventTracking before bindZappUIToZapp");
            return;
        }
        provideOnZoomEventTrackingImpl(eventType, resultType, zoomID);
    }

    private native boolean onGetZETokenWithFileIdDoneImpl(String requestId, String result, String responseInfo);

    /**
     * fileId is passed in the native parameter named result.
     */
    public void onGetZETokenWithFileIdDone(String requestId, String fileId, String responseInfo) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke onGetZETokenWithFileIdDone before bindZappUIToZapp");
            return;
        }

        onGetZETokenWithFileIdDoneImpl(requestId, fileId, responseInfo);
    }
    private native boolean stopRefreshLobbyTokenImpl();
    /**
     * Forwards to native only; the order among stop, refresh and resume is not enforced on this
     * side.
     */
    public void stopRefreshLobbyToken(){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke stopRefreshLobbyToken before bindZappUIToZapp");
            return;
        }
        stopRefreshLobbyTokenImpl();
    }
    private native boolean refreshLobbyWindowTokenImpl(boolean shouldStopRefresh);
    public void refreshLobbyWindowToken(boolean shouldStopRefresh){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke refreshLobbyWindowToken before bindZappUIToZapp");
            return;
        }
        refreshLobbyWindowTokenImpl(shouldStopRefresh);
    }

    private native boolean resumeRefreshLobbyTokenImpl();

    public void resumeRefreshLobbyToken() {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke resumeRefreshLobbyToken before bindZappUIToZapp");
            return;
        }
        resumeRefreshLobbyTokenImpl();
    }


    private native boolean onHybridInfoEventImpl(String infoImpl);

    public void onHybridInfoEvent(String info) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke onHybridInfoEvent before bindZappUIToZapp");
            return;
        }
        onHybridInfoEventImpl(info);
    }

    private native boolean onHybridMenuEventImpl(String menuEvent);

    public void onHybridMenuEvent(String menuEvent) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke onHybridMenuEvent before bindZappUIToZapp");
            return;
        }
        onHybridMenuEventImpl(menuEvent);
    }

    private native boolean onMinimizeEventImpl(String minizeEvent);
    public void onMinimizeEvent(String minizeEvent) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke onMinimizeEvent before bindZappUIToZapp");
            return;
        }
        onMinimizeEventImpl(minizeEvent);
    }

    /**
     * Unlike the void wrappers, the two push-data methods return the native result, or false when
     * uninitialized.
     */
    public boolean Notify_Zpns_OnPushSetOfflineZESettingData(String dataContent, long len){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke notifyOnCommonNotificationToLobby before bindZappUIToZapp");
            return false;
        }
        return notifyZpnsOnPushSetOfflineZESettingDataImpl(dataContent, len);
    }
    /**
     * savePersistent goes to the native parameter named szDataArray.
     */
    public boolean Notify_Zpns_OnPushGetOfflineZESettingData(String dataContent, long len, long savePersistent){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke notifyOnCommonNotificationToLobby before bindZappUIToZapp");
            return false;
        }
        return notifyZpnsOnPushGetOfflineZESettingDataImpl(dataContent, len, savePersistent);
    }


    public void notifyOnCommonNotificationToLobby(String command){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke notifyOnCommonNotificationToLobby before bindZappUIToZapp");
            return;
        }
        notifyOnCommonNotificationToLobbyImpl(command);
    }
    private native boolean onReturnToLobbyImpl(String meetingBundleToken);
    public void onReturnToLobby(String meetingBundleToken) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke onReturnToLobby before bindZappUIToZapp");
            return;
        }
        onReturnToLobbyImpl(meetingBundleToken);
    }
    private native boolean jsSdkCallResultForZoomEventsImpl(String callBackFunction, String  arCallId,String  result);

    public void jsSdkCallResultForZoomEvents(String callBackFunction, String  arCallId, String result) {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke jsSdkCallResultForZoomEvents before bindZappUIToZapp");
            return;
        }
        jsSdkCallResultForZoomEventsImpl(callBackFunction, arCallId,result);
    }
    private native int getLobbyUrlTypeImpl();
    /**
     * Returns 0 when uninitialized, otherwise the native type value.
     */
    public int  getLobbyUrlType() {

        if(!isInitialized()) {
            Logger2.error(TAG, "invoke isLobbyUserIdSameAsLoginUserId before bindZappUIToZapp");
            return 0;
        }
        return getLobbyUrlTypeImpl();

    }
    private native boolean isLobbyUserIdSameAsLoginUserIdImpl();
    public boolean isLobbyUserIdSameAsLoginUserId (){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke isLobbyUserIdSameAsLoginUserId before bindZappUIToZapp");
            return false;
        }
       return isLobbyUserIdSameAsLoginUserIdImpl();
    }
    private native String getZmDIDImpl();
    private native String getZmCIDImpl();

    private native String getDefaultClientCapImpl();

    /**
     * The three identity getters return an empty string rather than null when uninitialized; once
     * initialized, the native result is returned as is.
     */
    public String getZMDID(){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke getZMDID before bindZappUIToZapp");
            return "";
        }
        return getZmDIDImpl();
    }
    public String getZMCID() {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke getZMCID before bindZappUIToZapp");
            return "";
        }
        return getZmCIDImpl();
    }

    public String getDefaultClientCap(){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke getZMCID before bindZappUIToZapp");
            return "";
        }
        return getDefaultClientCapImpl();
    }

    private native long getLobbyRefreshTimeInMSImpl();
    /**
     * Returns 0 milliseconds when uninitialized.
     */
    public long getLobbyRefreshTimeInMS() {
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke refreshLobbyWindowToken before bindZappUIToZapp");
            return 0;
        }
        return getLobbyRefreshTimeInMSImpl();
    }
    private native String getLobbyWindowTokenImpl();
    public String getLobbyWindowToken(){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke getLobbyWindowToken before bindZappUIToZapp");
            return "";
        }
        return getLobbyWindowTokenImpl();
    }

    private native boolean notifyOnCommonNotificationToLobbyImpl(String winID);

    private native boolean notifyZpnsOnPushSetOfflineZESettingDataImpl(String datacontent, long byteLength);
    private native boolean notifyZpnsOnPushGetOfflineZESettingDataImpl(String datacontent, long bytelength, long szDataArray);

    private native boolean clearRequestLobbyParamImpl();

    public void clearRequestLobbyParam(){
        if(!isInitialized()) {
            Logger2.error(TAG, "invoke clearRequestLobbyParam before bindZappUIToZapp");
            return;
        }
        clearRequestLobbyParamImpl();
    }
    /**
     * Bit 8 of the feature mask: for example, mask 12 (8 | 4) enables this app, and mask 4 alone
     * disables it through onFeaturesChanged.
     */
    @Override
    protected int featureFlag() {
        return 8;
    }

    public OnZoomLogic getLogic() {
        return mLogic;
    }

    /**
     * Replaces any earlier logic without calling its release; only unbind releases.
     */
    public void bind(OnZoomLogic logic) {
        mLogic = logic;
    }
    /**
     * Releases the bound logic and drops it, so a later onHybridScanQRCode returns early. Calling
     * it with nothing bound does nothing.
     */
    public void unbind() {
        if (mLogic != null) {
            mLogic.release();
            mLogic = null;
        }
    }


}
