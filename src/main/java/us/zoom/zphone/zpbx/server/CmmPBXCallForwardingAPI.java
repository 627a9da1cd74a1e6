/*
 * Java front for a native call-forwarding API held by handle. Getters give null or false, and
 * commands give 14, when the handle is 0; updateForwardingConfig also returns 14 when
 * serialization throws. Configurations cross the boundary as serialized
 * CmmPBXCallForwardingConfigDataProto bytes and are wrapped in CallForwardingConfig.
 * setCallForwardingEventSink registers the event-sink singleton, whose callbacks pass query,
 * update and turn-off results on to listeners. clearCallForwardingEventSink removes that
 * registration.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.zphone.zpbx.CallForwardingConfig;

public class CmmPBXCallForwardingAPI {

    /**
     * Zero means no native object, and every method checks it before calling native code.
     */
    private long nativeHandle;

    public CmmPBXCallForwardingAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Nothing happens unless the sink is initialized. The order matters: the sink is detached from
     * the native API first, then its own native object is released and its handle reset.
     */
    public void clearCallForwardingEventSink() {
        if (nativeHandle == 0) {
            return;
        }
        CmmPBXCallForwardingEventSinkUI pbxcae = CmmPBXCallForwardingEventSinkUI.getInstance();
        if (!pbxcae.initialized()) {
            return;
        }
        clearCallForwardingEventSinkImpl(nativeHandle);
        pbxcae.nativeUninit();

    }

    public CallForwardingConfig getForwardingConfig() {

        if (nativeHandle == 0) {
            return null;
        }

        byte[] configBytes = getForwardingConfigImpl(nativeHandle);
        // Null or empty bytes, a null parse result and a parse exception all lead to the same null
        // return.
        if (configBytes != null && configBytes.length != 0) {
            try {
                PhoneProtos.CmmPBXCallForwardingConfigDataProto config =
                        PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(configBytes);
                if (config != null) {
                    return new CallForwardingConfig(config);
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException("CmmPBXCallForwardingAPI", e, "[getForwardingConfig] exception");
            }
        }
        return null;
    }

    public boolean isInCallQueueMembership() {

        if (nativeHandle == 0) {
            return false;
        }
        return isInCallQueueMembershipImpl(nativeHandle);
    }

    public boolean isInGroupMembership() {

        if (nativeHandle == 0) {
            return false;
        }

        return isInGroupMembershipImpl(nativeHandle);
    }

    public boolean isInSLGMembership() {
        if (nativeHandle == 0) {
            return false;
        }

        return isInSLGMembershipImpl(nativeHandle);
    }


    public void setCallForwardingEventSink() {
        if (nativeHandle == 0) {
            return;
        }
        CmmPBXCallForwardingEventSinkUI pbxca = CmmPBXCallForwardingEventSinkUI.getInstance();
        if (!pbxca.initialized()) {
            // An uninitialized sink gets one init() attempt; a 0 result abandons registration
            // without reporting an error.
            if (pbxca.init() == 0) {
                return;
            }
        }

        // The sink's native handle, not the Java object, is passed to native code.
        setCallForwardingEventSinkImpl(nativeHandle, pbxca.getMNativeHandler());
    }

    public int turnOffForwarding() {
        if (nativeHandle == 0) {
            // 14 is returned without touching native code; the other command methods use the same
            // value for a zero handle.
            return 14;
        }
        return turnOffForwardingImpl(nativeHandle);
    }

    public int queryForwardingConfig(boolean isUseCache, int startIndex, int endIndex) {
        if (nativeHandle == 0) {
            return 14;
        }
        // isUseCache and the index range go to native code unchanged.
        return queryForwardingConfigImpl(nativeHandle, isUseCache, startIndex, endIndex);
    }


    public int updateForwardingConfig(CallForwardingConfig callForwardingConfig) {
        if (nativeHandle == 0) {
            return 14;
        }

        // Any exception from toProto or toByteArray is caught here, including a null argument, and
        // turns into the 14 return.
        try {
            GeneratedMessageLite configProto =
                    callForwardingConfig.toProto();
            return updateForwardingConfigImpl(nativeHandle, configProto.toByteArray());
        } catch (Exception e) {
            Logger2.logException("CmmPBXCallForwardingAPI", e, "[updateForwardingConfig] exception");
        }
        return 14;
    }

    private native void clearCallForwardingEventSinkImpl(long nativeHandler);
    private native byte[] getForwardingConfigImpl(long nativeHandler);
    private native boolean isInCallQueueMembershipImpl(long nativeHandler);
    private native boolean isInGroupMembershipImpl(long nativeHandler);
    private native boolean isInSLGMembershipImpl(long nativeHandler);
    private native void setCallForwardingEventSinkImpl(long nativeHandler, long sink);
    private native int turnOffForwardingImpl(long nativeHandler);
    private native int queryForwardingConfigImpl(long nativeHandler, boolean isUseCache, int startIndex, int endIndex);
    private native int updateForwardingConfigImpl(long nativeHandler, byte[] config);
}
