/*
 * Phone app binding to the native SDK: initialize sets up the phone native-call singleton,
 * registers the native SDK and then runs the base initialization, while unInitialize runs the base
 * teardown before unregistering. Between these, sendJsEvent and sendJsResult forward event JSON
 * and serialized result protos to the web side through native methods, dropping calls whose
 * payload or request id is null or empty.
 */
package us.zoom.zapp.internal.jni;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zapp.internal.app.base.BaseZappApp;
import us.zoom.zapp.internal.jni.phoneapp.ZappPhoneAppNativeCall;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Phone Zapp jni interface.
 */
public class ZmPhoneApp extends BaseZappApp {
    public static final String TAG = "ZmPhoneApp";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public int featureFlag() {
        // Fixed flag value handed to the base class; the sidecar app returns 1 here instead.
        return 16;
    }

    @Override
    public void initialize() {
        if (isInitialized()) {
            return;
        }
        ZappPhoneAppNativeCall.getInstance().initialize();

        // The registration result is only logged; initialization goes on even when it is false.
        boolean result = registerPhoneAppSdkImpl();
        Logger2.debug(TAG, "register res = " + result);
        super.initialize();
    }

    public void sendJsEvent(int eventName, String eventDataJson) {
        if (StringUtils.isEmptyOrNull(eventDataJson)) {
            return;
        }
        Logger2.info(TAG, "sendJsEvent, eventName:" + eventName + ",eventDataJson:" + eventDataJson);
        sendEventToWebImpl("", eventName, eventDataJson);
    }

    public void sendJsResult(String jsReqId, ZappProtos.JsSdkApiResultProto jsSdkApiResultProto) {
        if (jsSdkApiResultProto == null || StringUtils.isEmptyOrNull(jsReqId)) {
            return;
        }
        Logger2.info(TAG, "sendJsResult, jsReqId:" + jsReqId + ",proto:" + jsSdkApiResultProto);
        // The result proto crosses to native code as its serialized protobuf bytes.
        sendResultToWebImpl(jsReqId, jsSdkApiResultProto.toByteArray());
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }
        super.unInitialize();
        unregisterPhoneAppSdkImpl();
    }


    native private boolean unregisterPhoneAppSdkImpl();

    native private boolean registerPhoneAppSdkImpl();

    private native void sendEventToWebImpl(String jsReqId, int eventCode, String eventData);

    private native void sendResultToWebImpl(String jsReqId, byte[] resultBytes);
}
