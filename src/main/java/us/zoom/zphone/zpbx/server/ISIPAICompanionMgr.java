/*
 * Wraps a native AI companion manager handle and exposes voicemail intent and call summary
 * operations on it. Every public method first checks that the handle is nonzero and, in some
 * methods, that an argument is present. When a check fails it returns false, null or nothing;
 * otherwise it forwards to a private native method. Protobuf messages are serialized with
 * toByteArray on the way in and parsed with parseFrom on the way out, and parse failures become
 * null. registerEventSink connects the shared ISIPAICompanionEventSinkUI singleton to the manager,
 * and release disconnects it and frees the sink's native handle.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class ISIPAICompanionMgr {
    private static final String TAG = "ISIPAICompanionMgr";
    /**
     * Set once by the constructor and never changed here; a value of 0 makes every method return
     * early.
     */
    private long nativeHandle;

    private native void clearSIPAICompanionEventSinkImpl(long j);

    private native byte[] getAllLocalIntentsImpl(long j);

    private native byte[] getCallSummaryDetailImpl(long j, String str);

    private native byte[] getLocalIntentByIDImpl(long j, String str);

    private native boolean requestCallSummaryDetailImpl(long j, String str);

    private native boolean requestDeleteCallSummaryImpl(long j, String str);

    private native boolean requestEditCallSummaryImpl(long j, String str, String str2, String str3, String str4);

    private native boolean requestForAllIntentsImpl(long j);

    private native boolean requestForCreateIntentsImpl(long j, byte[] bArr);

    private native boolean requestForDeleteIntentsImpl(long j, List<String> list);

    private native String requestForGenerateIntentDescriptionImpl(long j, List<String> list);

    private native boolean requestForIntentByIDImpl(long j, String str);

    private native boolean requestForUpdateIntentImpl(long j, byte[] bArr);

    private native boolean requestForUpdateVoicemailIntentsImpl(long j, String str, List<String> list);

    private native boolean requestRateCallSummaryImpl(long j, String str, boolean z);

    private native boolean requestShareCallSummaryImpl(long j, String str, byte[] bArr);

    private native void selectVoicemailIntentImpl(long j, String str, boolean z);

    private native void setSIPAICompanionEventSinkImpl(long j, long j2);

    public ISIPAICompanionMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Order matters: the manager's sink is cleared while the sink's handle is still live, and only
     * then is the sink uninitialized. Because the sink is a shared singleton, this also releases
     * it for any other holder of the instance.
     */
    public void release() {
        if (this.nativeHandle == 0) {
            return;
        }
        ISIPAICompanionEventSinkUI eventSinkUI = ISIPAICompanionEventSinkUI.getInstance();
        if (!eventSinkUI.initialized()) {
            return;
        }
        clearSIPAICompanionEventSinkImpl(this.nativeHandle);
        eventSinkUI.nativeUninit();
    }

    public void registerEventSink() {
        if (this.nativeHandle == 0) {
            return;
        }
        ISIPAICompanionEventSinkUI eventSinkUI = ISIPAICompanionEventSinkUI.getInstance();
        // Initialize the sink on demand; give up if native init fails.
        if (!eventSinkUI.initialized() && eventSinkUI.init() == 0) {
            return;
        }
        // Passes the sink's current native handle; when the sink was already initialized, the
        // existing handle is registered again.
        setSIPAICompanionEventSinkImpl(this.nativeHandle, eventSinkUI.getMNativeHandler());
    }

    public boolean requestAllIntents() {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return requestForAllIntentsImpl(j);
    }

    public boolean requestIntentById(String id) {
        long j = this.nativeHandle;
        if (j == 0 || id == null) {
            return false;
        }
        return requestForIntentByIDImpl(j, id);
    }

    /**
     * Returns null for a zero handle, a null id, no native data, or bytes that fail to parse. In
     * the parse-failure case the result variable simply stays null.
     */
    public PhoneProtos.CmmSIPCallVoicemailIntentProto getLocalIntentById(String id) {
        long j = this.nativeHandle;
        PhoneProtos.CmmSIPCallVoicemailIntentProto result = null;
        if (j != 0 && id != null) {
            byte[] rawData = getLocalIntentByIDImpl(j, id);
            if (rawData == null) {
                return null;
            }
            try {
                result = PhoneProtos.CmmSIPCallVoicemailIntentProto.parseFrom(rawData);
            } catch (InvalidProtocolBufferException e) {
            }
            return result;
        }
        return null;
    }

    /**
     * Returns null for a zero handle, no native data, or unparseable bytes.
     */
    public PhoneProtos.CmmSIPCallVoicemailIntentProtoList getAllLocalIntents() {
        long j = this.nativeHandle;
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList result = null;
        if (j == 0) {
            return null;
        }
        byte[] rawData = getAllLocalIntentsImpl(j);
        if (rawData == null) {
            return null;
        }
        try {
            result = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Returns silently on a zero handle or null id; the native call returns nothing.
     */
    public void selectVoicemailIntent(String voicemailId, boolean isEnabled) {
        long j = this.nativeHandle;
        if (j == 0 || voicemailId == null) {
            return;
        }
        selectVoicemailIntentImpl(j, voicemailId, isEnabled);
    }

    /**
     * Only voicemailId is checked; the intents list is handed to native code as given.
     */
    public boolean updateVoicemailIntents(String voicemailId, List<String> intents) {
        long j = this.nativeHandle;
        if (j == 0 || voicemailId == null) {
            return false;
        }
        return requestForUpdateVoicemailIntentsImpl(j, voicemailId, intents);
    }

    /**
     * Serializes the single intent proto; a null intent returns false before any native call.
     */
    public boolean createIntents(PhoneProtos.CmmSIPCallVoicemailIntentProto voicemailIntent) {
        long j = this.nativeHandle;
        if (j == 0 || voicemailIntent == null) {
            return false;
        }
        return requestForCreateIntentsImpl(j, voicemailIntent.toByteArray());
    }

    public boolean updateIntent(PhoneProtos.CmmSIPCallVoicemailIntentProto voicemailIntent) {
        long j = this.nativeHandle;
        if (j == 0 || voicemailIntent == null) {
            return false;
        }
        return requestForUpdateIntentImpl(j, voicemailIntent.toByteArray());
    }

    /**
     * An empty list returns false without a native call; the list itself must be non-null because
     * isEmpty is called on it.
     */
    public boolean deleteIntents(List<String> ids) {
        long j = this.nativeHandle;
        if (j == 0 || ids.isEmpty()) {
            return false;
        }
        return requestForDeleteIntentsImpl(j, ids);
    }

    /**
     * Unlike the boolean requests, this returns the native String result, or null for a zero
     * handle or an empty list.
     */
    public String generateIntentDescription(List<String> ids) {
        long j = this.nativeHandle;
        if (j == 0 || ids.isEmpty()) {
            return null;
        }
        return requestForGenerateIntentDescriptionImpl(j, ids);
    }

    /**
     * Only the handle is checked, so callSummaryId reaches native code as given, null included;
     * rateCallSummary and editCallSummary behave the same way.
     */
    public boolean deleteCallSummary(String callSummaryId) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return requestDeleteCallSummaryImpl(j, callSummaryId);
    }

    /**
     * Rejects a null or empty trace id before calling native code.
     */
    public boolean requestCallSummaryDetail(String traceId) {
        long j = this.nativeHandle;
        if (j == 0 || StringUtils.isEmptyOrNull(traceId)) {
            return false;
        }
        return requestCallSummaryDetailImpl(j, traceId);
    }

    /**
     * Returns the detail parsed from the native bytes. A parse failure is logged with its
     * exception and yields null, as do a zero handle, a missing id or no data.
     */
    public PhoneProtos.CallSummaryDetailProto getCallSummaryDetail(String callSummaryId) {
        long j = this.nativeHandle;
        if (j == 0 || StringUtils.isEmptyOrNull(callSummaryId)) {
            return null;
        }
        byte[] rawData = getCallSummaryDetailImpl(j, callSummaryId);
        if (rawData != null) {
            try {
                return PhoneProtos.CallSummaryDetailProto.parseFrom(rawData);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "[getAICallSummaryInfo]exception");
            }
        }
        return null;
    }

    public boolean rateCallSummary(String callSummaryId, boolean isPositive) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return requestRateCallSummaryImpl(j, callSummaryId, isPositive);
    }

    public boolean editCallSummary(String callSummaryId, String title, String summary, String tags) {
        long j = this.nativeHandle;
        if (j == 0) {
            return false;
        }
        return requestEditCallSummaryImpl(j, callSummaryId, title, summary, tags);
    }

    /**
     * Requires a recipient list, which is serialized to bytes; callSummaryId is not checked.
     */
    public boolean shareCallSummary(String callSummaryId, PhoneProtos.CallSummaryShareRecipientProtoList shareRecipientList) {
        long j = this.nativeHandle;
        if (j == 0 || shareRecipientList == null) {
            return false;
        }
        return requestShareCallSummaryImpl(j, callSummaryId, shareRecipientList.toByteArray());
    }
}
