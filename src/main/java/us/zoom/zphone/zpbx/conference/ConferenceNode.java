/*
 * Answers read-only questions about one conference held by native code: whether transfer, DTMF,
 * merging or a rolling call is possible or active, whether it has started, its member limit, and
 * who takes part. Each public method first checks the handle and, when it is zero, returns a
 * neutral value (false, 0 or null) without touching native code. Otherwise it forwards the handle
 * to its matching private native method. Participant data crosses as serialized protobuf bytes
 * that are parsed here, and any parse failure is logged and turned into null.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.core.helper.Logger2;

public class ConferenceNode {

    private final static String LOG_TAG = "ConferenceNodeBean";
    /**
     * Zero means no native conference is attached. It is fixed at construction, so every call on a
     * zero-handle node returns its default.
     */
    private final long nativeHandle;

    public ConferenceNode(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public boolean canTransferCall() {
        if (nativeHandle == 0) {
            return false;
        }
        return canTransferCallImpl(nativeHandle);
    }

    public int getMaxMemberCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getMaxMemberCountImpl(nativeHandle);
    }

    /**
     * Returns null for a zero handle, for null or empty bytes, or for bytes that fail to parse;
     * only a successful parse yields a ConferenceParticipant.
     */
    public ConferenceParticipant getMySelf() {
        if (nativeHandle == 0) {
            return null;
        }
        try {
            byte[] data = getMySelfImpl(nativeHandle);
            if (data != null && data.length > 0) {
                PhoneProtos.ConferenceParticipantProto sipCallCDRProto = PhoneProtos.ConferenceParticipantProto.parseFrom(data);
                if (sipCallCDRProto == null) {
                    return null;
                }
                return new ConferenceParticipant(sipCallCDRProto);
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "[getMySelf] exception");
        }
        return null;
    }

    /**
     * Returns the raw proto list, not wrapped participants. It returns null rather than an empty
     * list when there is no handle, no data or a parse error.
     */
    public List<PhoneProtos.ConferenceParticipantProto> getPList() {
        if (nativeHandle == 0) {
            return null;
        }
        try {
            byte[] data = getPListImpl(nativeHandle);
            if (data != null && data.length > 0) {
                PhoneProtos.ConferenceParticipantListProto sipCallCDRProto = PhoneProtos.ConferenceParticipantListProto.parseFrom(data);
                if (sipCallCDRProto == null) {
                    return null;
                }
                return sipCallCDRProto.getPListList();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "[getPList] exception");
        }
        return null;
    }

    public boolean hasRollingCall() {
        if (nativeHandle == 0) {
            return false;
        }
        return hasRollingCallImpl(nativeHandle);
    }

    public boolean isSupportDtmf() {
        if (nativeHandle == 0) {
            return false;
        }
        return isSupportDtmfImpl(nativeHandle);
    }

    public boolean isConferenceStarted() {
        if (nativeHandle == 0) {
            return false;
        }
        return isConferenceStartedImpl(nativeHandle);
    }

    public boolean isMergeable() {
        if (nativeHandle == 0) {
            return false;
        }
        return isMergeableImpl(nativeHandle);
    }

    // Native methods
    private native boolean canTransferCallImpl(long nativeHandle);

    private native int getMaxMemberCountImpl(long nativeHandle);

    private native byte[] getMySelfImpl(long nativeHandle);

    private native byte[] getPListImpl(long nativeHandle);

    private native boolean hasRollingCallImpl(long nativeHandle);

    private native boolean isSupportDtmfImpl(long nativeHandle);

    private native boolean isConferenceStartedImpl(long nativeHandle);

    private native boolean isMergeableImpl(long nativeHandle);
}
