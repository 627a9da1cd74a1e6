/*
 * Java front for a native line manager. Each public method checks the stored handle, calls the
 * private native method of the same name plus Impl, and turns the result into Java types. Native
 * results come back in three shapes: a long handle wrapped in CmmSIPLine or CmmSIPLineCallItem, a
 * protobuf byte array decoded with parseFrom, or a list of such arrays decoded one by one. A zero
 * handle, a null result or a payload that fails to parse comes back as null, not as an exception,
 * so callers must treat null as no data.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Wraps the native line manager (lines, caller ids, shared-line calls). Every call returns a default without touching native code while the handle is 0.
 */
public class ISIPLineMgrAPI {
    /**
     * Opaque native pointer passed as the first argument of every Impl call. It is assigned only
     * in the constructor, so a wrapper built with 0 stays inert for its whole life.
     */
    private long nativeHandle;

    /**
     * The handle is stored without any check, and nothing in this class releases or replaces it
     * later.
     */
    public ISIPLineMgrAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * sinkHandle is passed through unchecked, so a 0 sink reaches native code as it is; only the
     * manager handle is guarded.
     */
    public void initLineMgrSink(long sinkHandle) {
        if (nativeHandle == 0) {
            return;
        }
        initLineMgrSinkImpl(nativeHandle, sinkHandle);
    }

    public void releaseLineMgrSink() {
        if (nativeHandle == 0) {
            return;
        }
        releaseLineMgrSinkImpl(nativeHandle);
    }

    public void resetLines() {
        if (nativeHandle == 0) {
            return;
        }
        resetLinesImpl(nativeHandle);
    }

    public void reloadLines() {
        if (nativeHandle == 0) {
            return;
        }
        reloadLinesImpl(nativeHandle);
    }

    public void prepareNewCall() {
        if (nativeHandle == 0) {
            return;
        }
        prepareNewCallImpl(nativeHandle);
    }

    /**
     * Without a line id, the native call gets only the manager handle; the overload below also
     * passes lineId, null included, straight through.
     */
    public void unRegistrar() {
        if (nativeHandle == 0) {
            return;
        }
        unRegistrarImpl(nativeHandle);
    }

    public void unRegistrar(String lineId) {
        if (nativeHandle == 0) {
            return;
        }
        unRegistrarImpl(nativeHandle, lineId);
    }

    /**
     * Neither argument is interpreted on the Java side; invokeReason is an opaque int that native
     * code receives unchanged.
     */
    public void queryLineConfig(boolean success, int invokeReason) {
        if (nativeHandle == 0) {
            return;
        }
        queryLineConfigImpl(nativeHandle, success, invokeReason);
    }

    /**
     * The Java List object itself is handed to native code, and nothing here checks it for null or
     * empty.
     */
    public void queryConferenceMemberList(List<String> lineCallIds) {
        if (nativeHandle == 0) {
            return;
        }
        queryConferenceMemberListImpl(nativeHandle, lineCallIds);
    }

    public void onCallStatusUpdate(String callId, int status) {
        if (nativeHandle == 0) {
            return;
        }
        onCallStatusUpdateImpl(nativeHandle, callId, status);
    }

    /**
     * false means either that native code said no or that there is no manager at all, so false
     * alone does not show that the manager exists.
     */
    public boolean isSpeedDialEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return isSpeedDialEnabledImpl(nativeHandle);
    }

    @Nullable
    public CmmSIPLine getLineById(String lineId) {
        if (nativeHandle == 0) {
            return null;
        }
        // A 0 handle from native code means no such line and becomes null. Each non-zero result is
        // wrapped in a new CmmSIPLine, so two lookups of the same line give two distinct wrapper
        // objects.
        long handle = getLineByIdImpl(nativeHandle, lineId);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPLine(handle);
    }

    @Nullable
    public PhoneProtos.CmmSIPLine getLineInfo(String lineId) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getLineInfoImpl(nativeHandle, lineId);
        // Null and empty arrays are both treated as absent before parsing is tried. Parsing an
        // empty array would yield a default message with every field unset instead of null.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPLine.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public CmmSIPLine getPrimaryLine() {
        if (nativeHandle == 0) {
            return null;
        }
        // Same 0-means-absent rule as getLineById; primary, default and own line are three
        // separate native queries.
        long handle = getPrimaryLineImpl(nativeHandle);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPLine(handle);
    }

    @Nullable
    public CmmSIPLine getDefaultLine() {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getDefaultLineImpl(nativeHandle);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPLine(handle);
    }

    @Nullable
    public CmmSIPLine getMyLine() {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getMyLineImpl(nativeHandle);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPLine(handle);
    }

    @Nullable
    public String getSelectedLineId() {
        if (nativeHandle == 0) {
            return null;
        }
        // The string comes straight from native code, so null is possible even with a valid
        // handle.
        return getSelectedLineIdImpl(nativeHandle);
    }

    @Nullable
    public List<CmmSIPLine> getMatchedLines(String number) {
        if (nativeHandle == 0) {
            return null;
        }
        // A null array gives null, but an empty array gives an empty list. For example, handles
        // {5, 0, 9} give a list of two lines wrapping 5 and 9, because 0 entries are dropped by
        // the check below.
        long[] handles = getMatchedLinesImpl(nativeHandle, number);
        if (handles == null) {
            return null;
        }
        List<CmmSIPLine> lines = new ArrayList<>();
        for (long handle : handles) {
            if (handle != 0) {
                lines.add(new CmmSIPLine(handle));
            }
        }
        return lines;
    }

    public boolean isLineReady() {
        if (nativeHandle == 0) {
            return false;
        }
        return isLineReadyImpl(nativeHandle);
    }

    public boolean isSipLineEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return isSipLineEnabledImpl(nativeHandle);
    }

    public boolean isPbxFeatureEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return isPbxFeatureEnabledImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.CmmSIPCallRegResultProto getRegResult(String lineId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same empty-or-null-means-absent rule as getLineInfo, applied to the registration result
        // for one line.
        byte[] data = getRegResultImpl(nativeHandle, lineId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPCallRegResultProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean hasRegisteredLine() {
        if (nativeHandle == 0) {
            return false;
        }
        // Like the other boolean queries, false also covers a 0 manager handle.
        return hasRegisteredLineImpl(nativeHandle);
    }

    @Nullable
    public String getRegisteredNumber() {
        if (nativeHandle == 0) {
            return null;
        }
        return getRegisteredNumberImpl(nativeHandle);
    }

    @Nullable
    public String getCurrentAccount() {
        if (nativeHandle == 0) {
            return null;
        }
        return getCurrentAccountImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.CmmSIPUser getUserInfo(String userId) {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getUserInfoImpl(nativeHandle, userId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPUser.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public List<PhoneProtos.CmmSIPUser> getSharedLineUsers() {
        if (nativeHandle == 0) {
            return null;
        }
        // A null list gives null, while an empty list gives an empty result.
        List<byte[]> data = getSharedLineUsersImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.CmmSIPUser> result = new ArrayList<>();
        // Decoding is all or nothing. With three entries and the second one corrupt, the first is
        // discarded and null is returned, not a list of one.
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.CmmSIPUser.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public String getMyUserId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getMyUserIdImpl(nativeHandle);
    }

    @Nullable
    public String getLocalNumber() {
        if (nativeHandle == 0) {
            return null;
        }
        return getLocalNumberImpl(nativeHandle);
    }

    @Nullable
    public String getCompanyNumber() {
        if (nativeHandle == 0) {
            return null;
        }
        return getCompanyNumberImpl(nativeHandle);
    }

    @Nullable
    public List<PhoneProtos.SipCallerIDProto> getCallerIds() {
        if (nativeHandle == 0) {
            return null;
        }
        // Same all-or-nothing decoding as getSharedLineUsers; the overload below differs only in
        // also passing extensionId to native code.
        List<byte[]> data = getCallerIdsImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.SipCallerIDProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.SipCallerIDProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.SipCallerIDProto> getCallerIds(String extensionId) {
        if (nativeHandle == 0) {
            return null;
        }
        List<byte[]> data = getCallerIdsImpl(nativeHandle, extensionId);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.SipCallerIDProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.SipCallerIDProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.IEntityCallerIDProto> getCallerIdList() {
        if (nativeHandle == 0) {
            return null;
        }
        // Same list handling as getCallerIds, but every entry is decoded as IEntityCallerIDProto
        // instead of SipCallerIDProto, so the bytes must be encodings of that message.
        List<byte[]> data = getCallerIdListImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.IEntityCallerIDProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.IEntityCallerIDProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public PhoneProtos.SipCallerIDProto getSipCallerId() {
        if (nativeHandle == 0) {
            return null;
        }
        // A single caller id, decoded by the same null, empty and corrupt rules as getLineInfo.
        byte[] data = getSipCallerIdImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.SipCallerIDProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * The caller id flags below all return false when the handle is 0, so before the manager
     * exists every option reads as off.
     */
    public boolean isManualMode() {
        if (nativeHandle == 0) {
            return false;
        }
        return isManualModeImpl(nativeHandle);
    }

    public boolean isDefaultCallerIdAvailable() {
        if (nativeHandle == 0) {
            return false;
        }
        return isDefaultCallerIdAvailableImpl(nativeHandle);
    }

    public boolean isHideCallerIdSupported() {
        if (nativeHandle == 0) {
            return false;
        }
        return isHideCallerIdSupportedImpl(nativeHandle);
    }

    public boolean isHideCallerIdEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return isHideCallerIdEnabledImpl(nativeHandle);
    }

    public boolean isCallerIdBlocked() {
        if (nativeHandle == 0) {
            return false;
        }
        return isCallerIdBlockedImpl(nativeHandle);
    }

    public boolean isBlockedCallerIdHidden() {
        if (nativeHandle == 0) {
            return false;
        }
        return isBlockedCallerIdHiddenImpl(nativeHandle);
    }

    public boolean isCallerUiHideBlockedNumbers() {
        if (nativeHandle == 0) {
            return false;
        }
        return isCallerUiHideBlockedNumbersImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.SipPhoneIntegration getPhoneIntegration() {
        if (nativeHandle == 0) {
            return null;
        }
        // Empty or null data means no integration settings and gives null.
        byte[] data = getPhoneIntegrationImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.SipPhoneIntegration.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public PhoneProtos.CmmSIPLineCallItem getLineCallItem(String lineCallId) {
        if (nativeHandle == 0) {
            return null;
        }
        // This decodes the line call into a protobuf message, a new object built from the bytes.
        // getCmmLineCallItem below wraps the native handle in CmmSIPLineCallItem instead.
        byte[] data = getLineCallItemImpl(nativeHandle, lineCallId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPLineCallItem.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Nullable
    public CmmSIPLineCallItem getCmmLineCallItem(String lineCallId) {
        if (nativeHandle == 0) {
            return null;
        }
        // A 0 handle means no such line call and gives null.
        long handle = getCmmLineCallItemImpl(nativeHandle, lineCallId);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPLineCallItem(handle);
    }

    @Nullable
    public List<PhoneProtos.CmmSIPLineCallItem> getLineCallItems() {
        if (nativeHandle == 0) {
            return null;
        }
        // All-or-nothing decoding as in getSharedLineUsers, so one bad item drops the whole list.
        List<byte[]> data = getLineCallItemsImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.CmmSIPLineCallItem> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.CmmSIPLineCallItem.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<String> getLineCallIdList() {
        if (nativeHandle == 0) {
            return null;
        }
        // Unlike the other list getters, nothing is decoded or filtered here; whatever list native
        // code returns, null included, goes to the caller.
        return getLineCallIdListImpl(nativeHandle);
    }

    public void removeLineCall(String lineCallId) {
        if (nativeHandle == 0) {
            return;
        }
        // lineCallId is passed unchecked, and nothing on the Java side reports whether a matching
        // call existed.
        removeLineCallImpl(nativeHandle, lineCallId);
    }

    public void switchCall(String lineCallId) {
        if (nativeHandle == 0) {
            return;
        }
        switchCallImpl(nativeHandle, lineCallId);
    }

    /**
     * Both strings reach native code unchecked; false covers a 0 manager handle as well as a
     * mismatch.
     */
    public boolean isLineMatchesNosSIPCall(String lineId, String calledNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        return isLineMatchesNosSIPCallImpl(nativeHandle, lineId, calledNumber);
    }

    public boolean isLineCallAvailable(String lineCallId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isLineCallAvailableImpl(nativeHandle, lineCallId);
    }

    public boolean isLineCallLocal(String lineCallId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isLineCallLocalImpl(nativeHandle, lineCallId);
    }

    /**
     * Native counterparts of the wrappers above. Each takes the manager handle first, and every
     * caller above has already checked that it is non-zero before calling.
     */
    private native void initLineMgrSinkImpl(long handle, long sinkHandle);
    private native void releaseLineMgrSinkImpl(long handle);
    private native void resetLinesImpl(long handle);
    private native void reloadLinesImpl(long handle);
    private native void prepareNewCallImpl(long handle);
    private native void unRegistrarImpl(long handle);
    private native void unRegistrarImpl(long handle, String lineId);
    private native void queryLineConfigImpl(long handle, boolean success, int invokeReason);
    private native void queryConferenceMemberListImpl(long handle, List<String> lineCallIds);
    private native void onCallStatusUpdateImpl(long handle, String callId, int status);
    private native boolean isSpeedDialEnabledImpl(long handle);
    /**
     * Native methods returning long give an object handle, and the wrappers read 0 as absent.
     */
    private native long getLineByIdImpl(long handle, String lineId);
    /**
     * Native methods returning byte[] give one encoded message, and the wrappers read null or an
     * empty array as absent.
     */
    private native byte[] getLineInfoImpl(long handle, String lineId);
    private native long getPrimaryLineImpl(long handle);
    private native long getDefaultLineImpl(long handle);
    private native long getMyLineImpl(long handle);
    private native String getSelectedLineIdImpl(long handle);
    private native long[] getMatchedLinesImpl(long handle, String number);
    private native boolean isLineReadyImpl(long handle);
    private native boolean isSipLineEnabledImpl(long handle);
    private native boolean isPbxFeatureEnabledImpl(long handle);
    private native byte[] getRegResultImpl(long handle, String lineId);
    private native boolean hasRegisteredLineImpl(long handle);
    private native String getRegisteredNumberImpl(long handle);
    private native String getCurrentAccountImpl(long handle);
    private native byte[] getUserInfoImpl(long handle, String userId);
    /**
     * Each list element is one separately encoded message, decoded in order by the wrapper.
     */
    private native List<byte[]> getSharedLineUsersImpl(long handle);
    private native String getMyUserIdImpl(long handle);
    private native String getLocalNumberImpl(long handle);
    private native String getCompanyNumberImpl(long handle);
    private native List<byte[]> getCallerIdsImpl(long handle);
    private native List<byte[]> getCallerIdsImpl(long handle, String extensionId);
    private native List<byte[]> getCallerIdListImpl(long handle);
    private native byte[] getSipCallerIdImpl(long handle);
    private native boolean isManualModeImpl(long handle);
    private native boolean isDefaultCallerIdAvailableImpl(long handle);
    private native boolean isHideCallerIdSupportedImpl(long handle);
    private native boolean isHideCallerIdEnabledImpl(long handle);
    private native boolean isCallerIdBlockedImpl(long handle);
    private native boolean isBlockedCallerIdHiddenImpl(long handle);
    private native boolean isCallerUiHideBlockedNumbersImpl(long handle);
    private native byte[] getPhoneIntegrationImpl(long handle);
    private native byte[] getLineCallItemImpl(long handle, String lineCallId);
    private native long getCmmLineCallItemImpl(long handle, String lineCallId);
    private native List<byte[]> getLineCallItemsImpl(long handle);
    private native List<String> getLineCallIdListImpl(long handle);
    private native void removeLineCallImpl(long handle, String lineCallId);
    private native void switchCallImpl(long handle, String lineCallId);
    private native boolean isLineMatchesNosSIPCallImpl(long handle, String lineId, String calledNumber);
    private native boolean isLineCallAvailableImpl(long handle, String lineCallId);
    private native boolean isLineCallLocalImpl(long handle, String lineCallId);
}
