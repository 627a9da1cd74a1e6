/*
 * Wraps a native call control object, addressed by a handle, with Java methods that return a
 * neutral value (false, null, 0 or nothing) when the handle is 0 and otherwise forward to a
 * matching private native method. Response beans for transfer and conference commands are mapped
 * to protobuf messages by PbxProtoMappersKt, serialized to bytes and handed to native code, with
 * any exception logged and reported as false. App call control preferences cross in both
 * directions as a serialized CmmPbxCallControlPreferenceDataList. Event delivery goes through the
 * ISIPCallControlSinkUI singleton: setCallControlSink initializes it and registers its handler,
 * and releaseCallControlSink undoes both in reverse order.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.zphone.server.ISIPBaseListenerUI;
import us.zoom.zphone.zpbx.PbxCallControlPreference;
import us.zoom.zphone.zpbx.PbxProtoMappersKt;
import us.zoom.zphone.zpbx.CmmPbxBlindTransferResponseProtoBean;
import us.zoom.zphone.zpbx.CmmPbxCompleteWarmTransferResponseProtoBean;
import us.zoom.zphone.zpbx.CmmPbxConferenceNotificationProtoBean;
import us.zoom.zphone.zpbx.CmmPbxDirectCallResponseBaseProtoBean;
import us.zoom.zphone.zpbx.CmmPbxStartConferenceResponseProtoBean;
import us.zoom.zphone.zpbx.CmmPbxStartWarmTransferResponseProtoBean;
import us.zoom.zphone.zpbx.CmmPbxTransferToVoicemailResponseProtoBean;

/**
 * APIs to manage SIP call control.
 */
public class ISIPCallControlAPI {

    /**
     * Log tag used for the preference methods; the report methods log under a separate fixed tag.
     */
    private final static String TAG = "ISIPCallControlAPI";

    /**
     * Handle to the native object; 0 means there is none, and every public method checks it before
     * calling native code, so no native method receives a zero handle. Only the constructor
     * assigns it.
     */
    private long nativeHandle = 0L;

    /**
     * Passing 0 yields an instance whose methods all return their neutral values without touching
     * native code.
     */
    public ISIPCallControlAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * set the default call control device for a specific app
     */
    public boolean setDefaultDeviceForAppServerCall(String appId, String deviceId) {
        if (nativeHandle == 0) {
            return false;
        }
        // The native result is returned as is; false is also what a missing native object yields,
        // so callers cannot tell the two apart.
        return setDefaultDeviceForAppServerCallImpl(nativeHandle, appId, deviceId);
    }

    /**
     * Release call control sink.
     */
    public void releaseCallControlSink() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPCallControlSinkUI sinkUI = ISIPCallControlSinkUI.getInstance();
        // A sink that was never initialized has no native handler to detach, so nothing is
        // cleared.
        if (!sinkUI.initialized()) {
            return;
        }
        // The native side drops its reference to the sink before the sink's own native handler is
        // released on the next line, so native code is not left holding a released handler.
        clearCallControlSinkImpl(nativeHandle);
        sinkUI.nativeUninit();
    }

    /**
     * 获取PBX帮助页面URL
     */
    public String getSupportPageLink() {
        // Null when there is no native object; otherwise whatever string the native layer returns.
        if (nativeHandle == 0) {
            return null;
        }
        return getSupportPageLinkImpl(nativeHandle);
    }

    /**
     * query the saved app call control preferences
     *
     * @return the parsed preference list, or null if there is no data or it cannot be parsed
     */
    public List<PbxCallControlPreference> queryAppCallControlPreference() {
        if (nativeHandle == 0) {
            return null;
        }

        // Stays null if parsing throws, so a corrupt payload and a missing one both come back as
        // null, while a valid payload with no entries gives an empty list.
        List<PbxCallControlPreference> ret = null;

        // The bytes are a serialized CmmPbxCallControlPreferenceDataList; null or zero length
        // means nothing is stored.
        byte[] byteArray = queryAppCallControlPreferenceImpl(nativeHandle);
        if (byteArray == null || byteArray.length == 0) {
            return null;
        }

        try {
            PhoneProtos.CmmPbxCallControlPreferenceDataList preferenceDataList = PhoneProtos.CmmPbxCallControlPreferenceDataList.parseFrom(
                    byteArray);
            if (preferenceDataList != null) {
                List<PhoneProtos.CmmPbxCallControlPreferenceData> list = preferenceDataList.getDatasList();
                // Each proto entry is wrapped in order, e.g. a payload with three entries yields a
                // three-element list in the same order.
                ret = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ret.add(new PbxCallControlPreference(list.get(i)));
                }
            }

        } catch (InvalidProtocolBufferException e) {
            // Parse failures are logged and swallowed; the method then returns null.
            Logger2.error(TAG, e, "[queryAppCallControlPreference] exception");
        }

        return ret;
    }

    /**
     * reset the default call control device for app server calls
     */
    public boolean resetDefaultDeviceForAppServerCall() {
        if (nativeHandle == 0) {
            return false;
        }
        return resetDefaultDeviceForAppServerCallImpl(nativeHandle);
    }

    /**
     * Set call control sink to listen to call control events, initializing the sink first if needed.
     */
    public void setCallControlSink() {
        // The singleton is fetched before the handle check, so it is created even when no native
        // object exists.
        ISIPBaseListenerUI sinkUI = ISIPCallControlSinkUI.getInstance();
        if (nativeHandle == 0) {
            return;
        }
        // Initialize lazily; a zero result from init is treated as failure and no handler is
        // registered, leaving native code without a sink.
        if (!sinkUI.initialized()) {
            if (sinkUI.init() == 0) {
                return;
            }
        }
        // Registers the sink's native handler so native events can reach the Java listeners;
        // releaseCallControlSink reverses this.
        setCallControlSinkImpl(nativeHandle, sinkUI.getMNativeHandler());
    }

    /**
     * return if there is already a default device for any other app and having autodial operation enabled
     */
    public boolean isDefaultDeviceForAnyAppAutodial() {
        if (nativeHandle == 0) {
            return false;
        }
        return isDefaultDeviceForAnyAppAutodialImpl(nativeHandle);
    }

    /**
     * Report the result of a leave conference command.
     */
    public boolean reportLeaveConferenceResponse(CmmPbxDirectCallResponseBaseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            // Mapping and serialization run inside the try, so a mapping failure and an exception
            // from the native call both end as a logged false.
            byte[] byteArray = PbxProtoMappersKt.toDirectCallResponseProto(response).toByteArray();
            return reportLeaveConferenceResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportLeaveConferenceResponse] exception");
            return false;
        }
    }

    /**
     * delete the app call control preference
     */
    public boolean deleteAppCallControlPreference(String appId) {
        if (nativeHandle == 0) {
            return false;
        }
        return deleteAppCallControlPreferenceImpl(nativeHandle, appId);
    }

    /**
     * query the setting of the feature - app call control
     *
     * @return 0 if the API is not available
     */
    public int queryAppCallControlStatus(String bindCode) {
        // 0 doubles as the not-available answer; any other value comes from native code unchanged.
        if (nativeHandle == 0) {
            return 0;
        }
        return queryAppCallControlStatusImpl(nativeHandle, bindCode);
    }

    /**
     * Set the status of the feature - app call control
     */
    public boolean setAppCallControlStatus(String uniqueId, String displayName, boolean accessValue, long expiration, String bindCode) {
        if (nativeHandle == 0) {
            return false;
        }
        return setAppCallControlStatusImpl(nativeHandle, uniqueId, displayName, accessValue, expiration, bindCode);
    }

    /**
     * Report the result of a start warm transfer command.
     */
    public boolean reportStartWarmTransferResponse(CmmPbxStartWarmTransferResponseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            // Uses the warm-transfer-specific mapper, whereas cancel reuses the shared direct call
            // mapper.
            byte[] byteArray = PbxProtoMappersKt.toStartWarmTransferResponseProto(response).toByteArray();
            return reportStartWarmTransferResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportStartWarmTransferResponse] exception");
            return false;
        }
    }

    /**
     * Report the result of a complete warm transfer command.
     */
    public boolean reportCompleteWarmTransferResponse(CmmPbxCompleteWarmTransferResponseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            byte[] byteArray = PbxProtoMappersKt.toCompleteWarmTransferResponseProto(response).toByteArray();
            return reportCompleteWarmTransferResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportCompleteWarmTransferResponse] exception");
            return false;
        }
    }

    /**
     * Report the result of a cancel warm transfer command.
     */
    public boolean reportCancelWarmTransferResponse(CmmPbxDirectCallResponseBaseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            // Serialized with the same direct call mapper as leave conference and the base command
            // report, so all three send the same message type.
            byte[] byteArray = PbxProtoMappersKt.toDirectCallResponseProto(response).toByteArray();
            return reportCancelWarmTransferResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportCompleteWarmTransferResponse] exception");
            return false;
        }
    }

    /**
     * Save the app call control preferences.
     */
    public boolean saveAppCallControlPreference(List<PbxCallControlPreference> dataList) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            // Each PbxCallControlPreference is converted with toProto and gathered into one list
            // message, e.g. two preferences produce a CmmPbxCallControlPreferenceDataList with two
            // datas entries. A null list or a failing toProto throws inside the try, and the
            // method returns false without saving anything.
            List<PhoneProtos.CmmPbxCallControlPreferenceData> list = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                list.add(dataList.get(i).toProto());
            }

            byte[] byteArray = PhoneProtos.CmmPbxCallControlPreferenceDataList.newBuilder()
                    .addAllDatas(list).build().toByteArray();
            return saveAppCallControlPreferenceImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error(TAG, e, "[saveAppCallControlPreference] exception");
        }
        // Reached only after an exception; the successful path returns the native result directly.
        return false;
    }

    /**
     * Report the result of a blind transfer command.
     */
    public boolean reportBlindTransferResponse(CmmPbxBlindTransferResponseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            // Blind transfer and transfer to voicemail each have their own mapper and native entry
            // point.
            byte[] byteArray = PbxProtoMappersKt.toBlindTransferResponseProto(response).toByteArray();
            return reportBlindTransferResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportBlindTransferResponse] exception");
            return false;
        }
    }

    /**
     * Report the result of a transfer to voicemail command.
     */
    public boolean reportTransferToVoicemailResponse(CmmPbxTransferToVoicemailResponseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            byte[] byteArray = PbxProtoMappersKt.toTransferToVoicemailResponseProto(response).toByteArray();
            return reportTransferToVoicemailResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportTransferToVoicemailResponse] exception");
            return false;
        }
    }

    /**
     * Reports the result of a generic command using the same CmmPbxDirectCallResponseBaseProtoBean serialization as
     * leave conference and cancel warm transfer. Returns false if there is no native object or if
     * serialization fails.
     */
    public boolean reportBaseCommandResponse(CmmPbxDirectCallResponseBaseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            byte[] byteArray = PbxProtoMappersKt.toDirectCallResponseProto(response).toByteArray();
            return reportBaseCommandResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportBaseCommandResponse] exception");
            return false;
        }
    }

    /**
     * Report the result of a start conference command.
     */
    public boolean reportStartConferenceResponse(CmmPbxStartConferenceResponseProtoBean response) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            byte[] byteArray = PbxProtoMappersKt.toStartConferenceResponseProto(response).toByteArray();
            return reportStartConferenceResponseImpl(nativeHandle, byteArray);
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[reportStartConferenceResponse] exception");
            return false;
        }
    }

    /**
     * Sends a conference status notification built from the bean the same way as the report
     * methods; returns false when there is no native object or when mapping, serialization or the
     * native call throws.
     */
    public boolean notifyConferenceCallStatus(CmmPbxConferenceNotificationProtoBean data) {
        if (nativeHandle == 0) {
            return false;
        }
        try {
            return notifyConferenceCallStatusImpl(
                    nativeHandle,
                    PbxProtoMappersKt.toConferenceNotificationProto(data).toByteArray()
            );
        } catch (Exception e) {
            Logger2.error("IPBXThirdPartResponse:", e, "[notifyConferenceCallStatus] exception");
            return false;
        }
    }

    /**
     * Native entry points; each takes the handle as its first argument and is called only after
     * the public wrapper has checked that it is non-zero. Byte-array parameters carry the
     * serialized protobuf messages produced above.
     */
    private native void clearCallControlSinkImpl(long nativeHandle);

    private native String getSupportPageLinkImpl(long nativeHandle);

    private native byte[] queryAppCallControlPreferenceImpl(long nativeHandle);

    /**
     * nativeHandler is the sink's own native handler, distinct from this object's handle.
     */
    private native void setCallControlSinkImpl(long nativeHandle, long nativeHandler);

    private native boolean setDefaultDeviceForAppServerCallImpl(long nativeHandle, String appBindCode, String deviceType);

    private native boolean reportBaseCommandResponseImpl(long nativeHandle, byte[] response);

    private native boolean notifyConferenceCallStatusImpl(long nativeHandle, byte[] data);

    private native boolean resetDefaultDeviceForAppServerCallImpl(long nativeHandle);

    private native boolean isDefaultDeviceForAnyAppAutodialImpl(long nativeHandle);

    private native boolean reportBlindTransferResponseImpl(long nativeHandle, byte[] data);

    private native boolean reportTransferToVoicemailResponseImpl(long nativeHandle, byte[] data);

    private native boolean reportLeaveConferenceResponseImpl(long nativeHandle, byte[] data);

    private native boolean deleteAppCallControlPreferenceImpl(long nativeHandle, String appBindCode);

    private native int queryAppCallControlStatusImpl(long nativeHandle, String appBindCode);

    private native boolean setAppCallControlStatusImpl(long nativeHandle, String uniqueId, String displayName, boolean accessValue, long expiration, String bindCode);

    private native boolean reportStartWarmTransferResponseImpl(long nativeHandle, byte[] response);

    private native boolean reportCompleteWarmTransferResponseImpl(long nativeHandle, byte[] response);

    private native boolean reportCancelWarmTransferResponseImpl(long nativeHandle, byte[] response);

    private native boolean saveAppCallControlPreferenceImpl(long nativeHandle, byte[] data);

    private native boolean reportStartConferenceResponseImpl(long nativeHandle, byte[] response);
}
