/*
 * Bridges a native call-history, voicemail, recording and call-note repository into Java. List
 * queries receive a java.util.List of byte arrays, one serialized protobuf per record, and rebuild
 * them as typed messages; item lookups receive native handles and wrap them in
 * CmmSIPCallHistoryItem, CmmSIPVoiceMailItem or CmmSIPRecordingItem objects. Writes that take a
 * protobuf argument serialize it with toByteArray first and refuse a null argument. Sync request
 * methods only return a native boolean, while the state they influence is read through separate
 * is...Syncing, is...Fetching and hasMore... queries; local paging pairs a load by last or pivot
 * id and count with a hasMoreLocal... check on the same id.
 */
package us.zoom.zphone.zpbx.server;

import android.util.Pair;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

/**
 * Wraps the native call repository (call history, voicemails, recordings, call notes). Every call returns a default without touching native code while the handle is 0.
 */
public class ISIPCallRepositoryController {
    /**
     * Native pointer passed first to every native method; assigned only in the constructor.
     */
    private long nativeHandle;

    /**
     * Stores the handle unchecked; no native call happens during construction.
     */
    public ISIPCallRepositoryController(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * One of four independent fetching flags (call history, voicemail, recording, summary), each
     * read from its own native method.
     */
    public boolean isCallHistoryFetching() {
        if (nativeHandle == 0) {
            return false;
        }
        return isCallHistoryFetchingImpl(nativeHandle);
    }

    public boolean isVoicemailFetching() {
        if (nativeHandle == 0) {
            return false;
        }
        return isVoicemailFetchingImpl(nativeHandle);
    }

    public boolean isRecordingFetching() {
        if (nativeHandle == 0) {
            return false;
        }
        return isRecordingFetchingImpl(nativeHandle);
    }

    public boolean isSummaryFetching() {
        if (nativeHandle == 0) {
            return false;
        }
        return isSummaryFetchingImpl(nativeHandle);
    }

    /**
     * Fire-and-forget: no result is returned, so callers observe progress through the fetching and
     * syncing flags.
     */
    public void refreshCallHistory() {
        if (nativeHandle == 0) {
            return;
        }
        refreshCallHistoryImpl(nativeHandle);
    }

    public void clearCallHistoryCache() {
        if (nativeHandle == 0) {
            return;
        }
        clearCallHistoryCacheImpl(nativeHandle);
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> getCallHistoryList(String offset, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Unlike single-message getters, a list reply is not tested for emptiness: an empty native
        // list yields an empty ArrayList, so null here means no handle, no native list, or a parse
        // failure.
        List<byte[]> data = getCallHistoryListImpl(nativeHandle, offset, count);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                // Records keep the native order; an empty element array is not skipped and parses
                // into a record with every field at its default.
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public void clearVoicemailCache() {
        if (nativeHandle == 0) {
            return;
        }
        clearVoicemailCacheImpl(nativeHandle);
    }

    /**
     * idList is handed to native code as the same Java List, unchecked; false covers both no
     * handle and a native refusal.
     */
    public boolean deleteCallHistoryList(List<String> idList) {
        if (nativeHandle == 0) {
            return false;
        }
        return deleteCallHistoryListImpl(nativeHandle, idList);
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> getCallHistoryListByIds(List<String> idList) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same parse-all-or-null conversion as getCallHistoryListByIds' sibling list queries.
        List<byte[]> data = getCallHistoryListByIdsImpl(nativeHandle, idList);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public int getCallHistoryCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // 0 is also the no-handle default, so it cannot signal an empty history on its own.
        return getCallHistoryCountImpl(nativeHandle);
    }

    @Nullable
    public String getPreviewImagePath(String id, int index, String type, String extension) {
        if (nativeHandle == 0) {
            return null;
        }
        // All four arguments are forwarded positionally; the two Strings type and extension are
        // easy to swap without a compile error.
        return getPreviewImagePathImpl(nativeHandle, id, index, type, extension);
    }

    @Nullable
    public CmmSIPRecordingItem getRecordingItem(String callIndexId) {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getRecordingItemImpl(nativeHandle, callIndexId);
        // Handle 0 means no recording; any other value becomes a new CmmSIPRecordingItem on every
        // call.
        if (handle == 0) {
            return null;
        }
        return new CmmSIPRecordingItem(handle);
    }

    @Nullable
    public List<PhoneProtos.CmmCallHistoryFilterDataProto> getFilterDataList() {
        if (nativeHandle == 0) {
            return null;
        }
        // Filter entries use the same List of byte arrays and parse-all-or-null rule, typed as
        // CmmCallHistoryFilterDataProto.
        List<byte[]> data = getFilterDataListImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.CmmCallHistoryFilterDataProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.CmmCallHistoryFilterDataProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> getAllCallHistoryList() {
        if (nativeHandle == 0) {
            return null;
        }
        // Same conversion as getCallHistoryList, but with no paging arguments.
        List<byte[]> data = getAllCallHistoryListImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<String> getCheckedVoicemailShareIds() {
        if (nativeHandle == 0) {
            return null;
        }
        // Native code returns Strings directly, so no parsing or failure path exists here.
        return getCheckedVoicemailShareIdsImpl(nativeHandle);
    }

    public int getNewVoicemailCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // One of several count getters that all return 0 with no handle.
        return getNewVoicemailCountImpl(nativeHandle);
    }

    public int getUnreadCallHistoryCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getUnreadCallHistoryCountImpl(nativeHandle);
    }

    public boolean isSpamNumber(String phoneNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        // A null phone number is not rejected here; the answer comes entirely from native code.
        return isSpamNumberImpl(nativeHandle, phoneNumber);
    }

    public boolean isVoicemailRead(String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isVoicemailReadImpl(nativeHandle, callIndexId);
    }

    public boolean isVoicemailDeleted(String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        return isVoicemailDeletedImpl(nativeHandle, callIndexId);
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> getVoicemailHistoryList() {
        if (nativeHandle == 0) {
            return null;
        }
        // Voicemail lists use the same all-or-null parsing, typed as PBXVoiceMailHistoryProto.
        List<byte[]> data = getVoicemailHistoryListImpl(nativeHandle);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public int getPendingSyncCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // Same default-0 rule as the other counts.
        return getPendingSyncCountImpl(nativeHandle);
    }

    @Nullable
    public Pair<Long, Long> getSyncTimeRange() {
        if (nativeHandle == 0) {
            return null;
        }
        // The Pair is returned exactly as native code builds it; this class neither reads nor
        // validates its two Long values.
        return getSyncTimeRangeImpl(nativeHandle);
    }

    @Nullable
    public List<PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto> getVoicemailSharedRelationships() {
        if (nativeHandle == 0) {
            return null;
        }
        // Unlike the List replies elsewhere in this class, relationships arrive as one wrapper
        // byte array, so a zero-length test applies; a valid wrapper with no entries yields an
        // empty list.
        byte[] data = getVoicemailSharedRelationshipsImpl(nativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPVoiceMailSharedRelationshipProtoList.parseFrom(data).getRelationshipListList();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean canDownloadVoicemail(String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        // Per-item check keyed by callIndexId; contrast canDownloadVoicemailHistory, which takes
        // no id.
        return canDownloadVoicemailImpl(nativeHandle, callIndexId);
    }

    public boolean requestDownloadMediaFile(String fileId, int type, String reqId) {
        if (nativeHandle == 0) {
            return false;
        }
        // fileId, type and reqId are forwarded positionally; the boolean only says whether native
        // code accepted the request.
        return requestDownloadMediaFileImpl(nativeHandle, fileId, type, reqId);
    }

    public boolean requestAttachmentDownload(String fileId, int ownerType) {
        if (nativeHandle == 0) {
            return false;
        }
        // ownerType is an int code passed through without validation.
        return requestAttachmentDownloadImpl(nativeHandle, fileId, ownerType);
    }

    public boolean updateCallHistoryStatus(String fileId, int ownerType) {
        if (nativeHandle == 0) {
            return false;
        }
        // Same argument shape as requestAttachmentDownload but a separate native method.
        return updateCallHistoryStatusImpl(nativeHandle, fileId, ownerType);
    }

    @Nullable
    public String getCallRecordingPath(String id) {
        if (nativeHandle == 0) {
            return null;
        }
        // Returns a native path string; null can come from the missing handle or from native code.
        return getCallRecordingPathImpl(nativeHandle, id);
    }

    @Nullable
    public String getVoicemailAudioPath(String id) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same null rule as getCallRecordingPath.
        return getVoicemailAudioPathImpl(nativeHandle, id);
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> filterCallHistoryListById(List<String> idList) {
        if (nativeHandle == 0) {
            return null;
        }
        // Filters by id through a separate native method, with the standard all-or-null parsing.
        List<byte[]> data = filterCallHistoryListByIdImpl(nativeHandle, idList);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public CmmSIPVoiceMailItem getVoicemailItem(String callIndexId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Each call wraps the handle in a new CmmSIPVoiceMailItem; 0 maps to null.
        long handle = getVoicemailItemImpl(nativeHandle, callIndexId);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPVoiceMailItem(handle);
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> getCallHistoryByLine(String offset, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same offset and count paging shape as getCallHistoryList, served by a line-specific
        // native method.
        List<byte[]> data = getCallHistoryByLineImpl(nativeHandle, offset, count);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> getVoicemailHistoryByFilter(String extensionId, int filterType) {
        if (nativeHandle == 0) {
            return null;
        }
        // extensionId and filterType are passed unchecked; results use the voicemail parse rule.
        List<byte[]> data = getVoicemailHistoryByFilterImpl(nativeHandle, extensionId, filterType);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public int getSyncedCallCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        // Count getters here (synced calls, recordings, voicemails) each return 0 with no handle.
        return getSyncedCallCountImpl(nativeHandle);
    }

    public int getCallRecordingCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getCallRecordingCountImpl(nativeHandle);
    }

    public int getVoicemailCount() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getVoicemailCountImpl(nativeHandle);
    }

    public boolean isLineCallHistorySyncing() {
        if (nativeHandle == 0) {
            return false;
        }
        // Two separate syncing flags, for line-scoped history and for loading more history.
        return isLineCallHistorySyncingImpl(nativeHandle);
    }

    public boolean isMoreCallHistorySyncing() {
        if (nativeHandle == 0) {
            return false;
        }
        return isMoreCallHistorySyncingImpl(nativeHandle);
    }

    public boolean hasCallHistoryForLine(String lineNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        // lineNumber is forwarded as given; null is not rejected in Java.
        return hasCallHistoryForLineImpl(nativeHandle, lineNumber);
    }

    @Nullable
    public CmmSIPCallHistoryItem getCallHistoryItem(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        // index is not range-checked; a 0 handle from native code becomes null.
        long handle = getCallHistoryItemImpl(nativeHandle, index);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPCallHistoryItem(handle);
    }

    public int getVoicemailCountByLine(String extensionId) {
        if (nativeHandle == 0) {
            return 0;
        }
        // Native-backed count; see also getVoicemailCountByLineInternal, which takes the same
        // argument but calls a different native method.
        return getVoicemailCountByLineImpl(nativeHandle, extensionId);
    }

    public boolean isVoicemailSyncing() {
        if (nativeHandle == 0) {
            return false;
        }
        return isVoicemailSyncingImpl(nativeHandle);
    }

    @Nullable
    public CmmSIPVoiceMailItem getVoicemailByNumber(String phoneNumber) {
        if (nativeHandle == 0) {
            return null;
        }
        // Lookup by phone number instead of id, with the same 0-to-null rule.
        long handle = getVoicemailByNumberImpl(nativeHandle, phoneNumber);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPVoiceMailItem(handle);
    }

    public boolean canDownloadVoicemailHistory() {
        if (nativeHandle == 0) {
            return false;
        }
        // Takes no id, unlike canDownloadVoicemail.
        return canDownloadVoicemailHistoryImpl(nativeHandle);
    }

    public boolean isCallHistoryEmpty() {
        if (nativeHandle == 0) {
            return false;
        }
        // With no handle this answers false, the same as for a repository holding records, so it
        // cannot be used to detect the missing handle.
        return isCallHistoryEmptyImpl(nativeHandle);
    }

    public boolean saveCallHistoryRecord(String phoneNumber, int branchType, String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        // branchType is an int code forwarded unchanged along with the two Strings.
        return saveCallHistoryRecordImpl(nativeHandle, phoneNumber, branchType, callIndexId);
    }

    public boolean removeCallHistoryByIds(List<String> idList) {
        if (nativeHandle == 0) {
            return false;
        }
        // Separate native path from deleteCallHistoryList, with the same argument type and
        // false-on-no-handle rule.
        return removeCallHistoryByIdsImpl(nativeHandle, idList);
    }

    public int getVoicemailCountByLineInternal(String extensionId) {
        if (nativeHandle == 0) {
            return 0;
        }
        // Same signature as getVoicemailCountByLine, backed by its own native method.
        return getVoicemailCountByLineInternalImpl(nativeHandle, extensionId);
    }

    public boolean isRecordingDownloaded(String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        // Per-item flag keyed by callIndexId.
        return isRecordingDownloadedImpl(nativeHandle, callIndexId);
    }

    public boolean isSpamNumberOrEmpty(String phoneNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        // Separate native check from isSpamNumber, taking the same argument.
        return isSpamNumberOrEmptyImpl(nativeHandle, phoneNumber);
    }

    public boolean isBlockedNumber(String phoneNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        // Returns false without a handle, which reads the same as not blocked.
        return isBlockedNumberImpl(nativeHandle, phoneNumber);
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> filterVoicemailHistoryListByIdNew(List<String> idList) {
        if (nativeHandle == 0) {
            return null;
        }
        // One of two voicemail filters by id; each uses its own native method and the same parse
        // rule.
        List<byte[]> data = filterVoicemailHistoryListByIdNewImpl(nativeHandle, idList);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> filterVoicemailHistoryListById(List<String> idList) {
        if (nativeHandle == 0) {
            return null;
        }
        // Older-named sibling of filterVoicemailHistoryListByIdNew, with identical Java-side
        // handling.
        List<byte[]> data = filterVoicemailHistoryListByIdImpl(nativeHandle, idList);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public boolean removeVoicemailRecords(List<String> callIndexIdList, boolean deleted) {
        if (nativeHandle == 0) {
            return false;
        }
        // The deleted flag is forwarded to native code as given.
        return removeVoicemailRecordsImpl(nativeHandle, callIndexIdList, deleted);
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> getVoicemailHistoryListById(List<String> idList) {
        if (nativeHandle == 0) {
            return null;
        }
        // Third id-based voicemail query, again with all-or-null parsing.
        List<byte[]> data = getVoicemailHistoryListByIdImpl(nativeHandle, idList);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public void clearMissedCalls() {
        if (nativeHandle == 0) {
            return;
        }
        // void; the unread count getters are the way to observe the effect.
        clearMissedCallsImpl(nativeHandle);
    }

    public boolean addCallRecord(String peerExtensionId, int branchType) {
        if (nativeHandle == 0) {
            return false;
        }
        // peerExtensionId and branchType go to native code unchecked.
        return addCallRecordImpl(nativeHandle, peerExtensionId, branchType);
    }

    @Nullable
    public CmmSIPCallHistoryItem getCallHistoryItemByKey(String key) {
        if (nativeHandle == 0) {
            return null;
        }
        // Key-based lookup; getCallHistoryItemByKeyInternal offers the same shape through another
        // native method.
        long handle = getCallHistoryItemByKeyImpl(nativeHandle, key);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPCallHistoryItem(handle);
    }

    public boolean requestSyncCallHistoryPageInternal(boolean lazyMode, boolean delay, int limit, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // The limit and invokeReason ints are forwarded unchecked; compare
        // requestSyncCallHistoryPage, which has no limit.
        return requestSyncCallHistoryPageInternalImpl(nativeHandle, lazyMode, delay, limit, invokeReason);
    }

    public boolean setVoicemailCheckedInternal(String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        // Returns a boolean and takes no checked flag, unlike setVoicemailChecked.
        return setVoicemailCheckedInternalImpl(nativeHandle, callIndexId);
    }

    public boolean requestSyncMoreCallHistory(boolean syncPast, boolean lazyMode, int delayMillis, int reason) {
        if (nativeHandle == 0) {
            return false;
        }
        // delayMillis and reason are passed positionally after the two booleans.
        return requestSyncMoreCallHistoryImpl(nativeHandle, syncPast, lazyMode, delayMillis, reason);
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> getVoicemailHistoryByLine(String phoneNumber, int filterType) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same conversion as getVoicemailHistoryByFilter, keyed by phone number.
        List<byte[]> data = getVoicemailHistoryByLineImpl(nativeHandle, phoneNumber, filterType);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public boolean markVoicemailsRead(List<String> callIndexIdList, boolean isRead) {
        if (nativeHandle == 0) {
            return false;
        }
        // One call covers the whole list; the single boolean reports the native outcome for all of
        // them.
        return markVoicemailsReadImpl(nativeHandle, callIndexIdList, isRead);
    }

    @Nullable
    public PhoneProtos.CmmSIPMediaFileItemProto getMediaFileItem(String indexId, int mediaType) {
        if (nativeHandle == 0) {
            return null;
        }
        // A single media item comes back as one byte array, so the zero-length test applies before
        // parsing.
        byte[] data = getMediaFileItemImpl(nativeHandle, indexId, mediaType);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean requestCallHistorySyncByLine(String lineId, String lineNumber, long syncTime, boolean delay, boolean filterMissed, boolean filterRecording, boolean filterSummary, boolean sortByDateBefore, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // The four booleans after delay are positional (missed, recording, summary,
        // sortByDateBefore); swapping two compiles silently and changes the request.
        return requestCallHistorySyncByLineImpl(nativeHandle, lineId, lineNumber, syncTime, delay, filterMissed, filterRecording, filterSummary, sortByDateBefore, invokeReason);
    }

    @Nullable
    public CmmSIPVoiceMailItem getVoicemailItemByIndex(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        // Index-based voicemail lookup; getVoicemailItemAt exists alongside it with the same
        // shape.
        long handle = getVoicemailItemByIndexImpl(nativeHandle, index);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPVoiceMailItem(handle);
    }

    @Nullable
    public CmmSIPCallHistoryItem getCallHistoryItemByKeyInternal(String callHistoryKey) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same 0-to-null wrapping as getCallHistoryItemByKey.
        long handle = getCallHistoryItemByKeyInternalImpl(nativeHandle, callHistoryKey);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPCallHistoryItem(handle);
    }

    public boolean setTranscriptLanguage(PhoneProtos.CmmSIPCallTranscriptLangParam param) {
        if (nativeHandle == 0) {
            return false;
        }
        // The null check prevents toByteArray from being called on null; because the handle test
        // runs first, a null param with no handle also returns false.
        if (param == null) {
            return false;
        }
        return setTranscriptLanguageImpl(nativeHandle, param.toByteArray());
    }

    public void clearAllVoicemails() {
        if (nativeHandle == 0) {
            return;
        }
        // void and unconditional once a handle exists.
        clearAllVoicemailsImpl(nativeHandle);
    }

    public void deleteVoicemailItem(String callIndexId) {
        if (nativeHandle == 0) {
            return;
        }
        // callIndexId is forwarded unchecked; nothing reports whether the item existed.
        deleteVoicemailItemImpl(nativeHandle, callIndexId);
    }

    @Nullable
    public CmmSIPVoiceMailItem getVoicemailItemAt(int index) {
        if (nativeHandle == 0) {
            return null;
        }
        // Separate native method from getVoicemailItemByIndex, with identical Java-side handling.
        long handle = getVoicemailItemAtImpl(nativeHandle, index);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPVoiceMailItem(handle);
    }

    public void clearAllCallNotes() {
        if (nativeHandle == 0) {
            return;
        }
        // Clears every note; clearCallNote removes a single note by call id.
        clearAllCallNotesImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.CallNoteProto getCallNote(String callId) {
        if (nativeHandle == 0) {
            return null;
        }
        // A single note comes back as one byte array, so empty and unparsable replies both become
        // null.
        byte[] data = getCallNoteImpl(nativeHandle, callId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.CallNoteProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public void clearCallNote(String callId) {
        if (nativeHandle == 0) {
            return;
        }
        clearCallNoteImpl(nativeHandle, callId);
    }

    public boolean isVoicemailPending(String callIndexId) {
        if (nativeHandle == 0) {
            return false;
        }
        // Per-item flag; false also covers the missing handle.
        return isVoicemailPendingImpl(nativeHandle, callIndexId);
    }

    public boolean markVoicemailFollowUp(String callIndexId, boolean followUp) {
        if (nativeHandle == 0) {
            return false;
        }
        // The followUp flag is forwarded as given.
        return markVoicemailFollowUpImpl(nativeHandle, callIndexId, followUp);
    }

    @Nullable
    public CmmSIPVoiceMailItem getTrashVoicemailItem(String callIndexId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Looks the item up in trash rather than in the main list, with the same wrapping rule.
        long handle = getTrashVoicemailItemImpl(nativeHandle, callIndexId);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPVoiceMailItem(handle);
    }

    @Nullable
    public String requestVoicemailById(String callIndexId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Returns a native string directly; null can come from either side.
        return requestVoicemailByIdImpl(nativeHandle, callIndexId);
    }

    @Nullable
    public String requestPlayVoicemailUrl(String callIndexId) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same shape as requestVoicemailById through a separate native method.
        return requestPlayVoicemailUrlImpl(nativeHandle, callIndexId);
    }

    public boolean requestCallRecordingSync(String id, int type) {
        if (nativeHandle == 0) {
            return false;
        }
        // The int type is an unchecked code passed positionally.
        return requestCallRecordingSyncImpl(nativeHandle, id, type);
    }

    public boolean unblockPhoneNumberList(PhoneProtos.CmmSIPCallUnblockNumberParamList param) {
        if (nativeHandle == 0) {
            return false;
        }
        // Same null guard as setTranscriptLanguage, applied before serialization.
        if (param == null) {
            return false;
        }
        return unblockPhoneNumberListImpl(nativeHandle, param.toByteArray());
    }

    public boolean requestSyncVoicemailPage(boolean lazyMode, boolean delay, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // Takes no filterId, unlike requestSyncVoicemailRecords and requestSyncVoicemails.
        return requestSyncVoicemailPageImpl(nativeHandle, lazyMode, delay, invokeReason);
    }

    @Nullable
    public CmmSIPCallHistoryItem getCallHistoryItemAt(int cursorIndex) {
        if (nativeHandle == 0) {
            return null;
        }
        // cursorIndex is not range-checked; 0 from native code becomes null.
        long handle = getCallHistoryItemAtImpl(nativeHandle, cursorIndex);
        if (handle == 0) {
            return null;
        }
        return new CmmSIPCallHistoryItem(handle);
    }

    public boolean requestSyncVoicemailRecords(boolean lazyMode, int filterId, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // Argument order is lazyMode, filterId, invokeReason; requestSyncVoicemails puts
        // invokeReason before filterId.
        return requestSyncVoicemailRecordsImpl(nativeHandle, lazyMode, filterId, invokeReason);
    }

    public boolean blockPhoneNumberList(PhoneProtos.CmmSIPCallBlockNumberParamList param) {
        if (nativeHandle == 0) {
            return false;
        }
        // Null param guard, then serialization, as for the unblock call.
        if (param == null) {
            return false;
        }
        return blockPhoneNumberListImpl(nativeHandle, param.toByteArray());
    }

    public boolean removeVoicemailRecord(String id) {
        if (nativeHandle == 0) {
            return false;
        }
        // Single-id variant of removeVoicemailRecords without the deleted flag.
        return removeVoicemailRecordImpl(nativeHandle, id);
    }

    public void setVoicemailChecked(String callIndexId, boolean checked) {
        if (nativeHandle == 0) {
            return;
        }
        // void counterpart of setVoicemailCheckedInternal that also sets the checked value.
        setVoicemailCheckedImpl(nativeHandle, callIndexId, checked);
    }

    public void setFilterChecked(int filterType, boolean checked, String lineNumber) {
        if (nativeHandle == 0) {
            return;
        }
        // filterType and lineNumber are forwarded unchecked.
        setFilterCheckedImpl(nativeHandle, filterType, checked, lineNumber);
    }

    public void updateCallerIdentity(String callerDisplayName, String callerId, String extensionId, boolean enableMultipleParticipant) {
        if (nativeHandle == 0) {
            return;
        }
        // The two leading Strings are adjacent and easy to swap without a compile error.
        updateCallerIdentityImpl(nativeHandle, callerDisplayName, callerId, extensionId, enableMultipleParticipant);
    }

    public boolean unmarkSpamNumberList(PhoneProtos.CmmSIPCallUnblockNumberParamList param) {
        if (nativeHandle == 0) {
            return false;
        }
        // Takes the same CmmSIPCallUnblockNumberParamList type as unblockPhoneNumberList.
        if (param == null) {
            return false;
        }
        return unmarkSpamNumberListImpl(nativeHandle, param.toByteArray());
    }

    public boolean requestSyncRecordsByIds(List<String> ids, int filterId, int limit, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // ids, filterId, limit and invokeReason are passed positionally; the three ints are
        // interchangeable to the compiler.
        return requestSyncRecordsByIdsImpl(nativeHandle, ids, filterId, limit, invokeReason);
    }

    public boolean requestSyncCallHistoryPage(boolean lazyMode, boolean delay, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // Public page sync without the limit argument of the Internal variant.
        return requestSyncCallHistoryPageImpl(nativeHandle, lazyMode, delay, invokeReason);
    }

    public boolean requestSyncCallRecords(boolean lazyMode, int filterId, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // Same argument shape as requestSyncVoicemailRecords but for call records.
        return requestSyncCallRecordsImpl(nativeHandle, lazyMode, filterId, invokeReason);
    }

    public boolean shareVoicemail(String callIndexId, boolean permanent, PhoneProtos.CmmPbxVoicemailShareRecipientList recipientList, boolean sendEmail, int startReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // Only the recipient list is null-checked here; callIndexId is forwarded even if null.
        if (recipientList == null) {
            return false;
        }
        return shareVoicemailImpl(nativeHandle, callIndexId, permanent, recipientList.toByteArray(), sendEmail, startReason);
    }

    public boolean saveCallNote(PhoneProtos.CallNoteProto callNote) {
        if (nativeHandle == 0) {
            return false;
        }
        // Null notes are refused before serialization; a save with no handle also returns false.
        if (callNote == null) {
            return false;
        }
        return saveCallNoteImpl(nativeHandle, callNote.toByteArray());
    }

    @Nullable
    public String getVoicemailTranscript(String callIndexId, boolean withTs, int start, boolean useMillis) {
        if (nativeHandle == 0) {
            return null;
        }
        // The transcript is a native string; the three format arguments are passed through
        // unchanged.
        return getVoicemailTranscriptImpl(nativeHandle, callIndexId, withTs, start, useMillis);
    }

    @Nullable
    public String getRecordingFilePath(String callIndexId, int fileType, boolean isTranscript) {
        if (nativeHandle == 0) {
            return null;
        }
        // fileType and isTranscript are forwarded as given; null signals no handle or no native
        // path.
        return getRecordingFilePathImpl(nativeHandle, callIndexId, fileType, isTranscript);
    }

    @Nullable
    public String requestTranscriptTask(String callIndexId, PhoneProtos.CmmSIPCallTranscriptTaskProto task, int filterId, boolean isRecordingView) {
        if (nativeHandle == 0) {
            return null;
        }
        // A null task returns null, the same value as the no-handle case.
        if (task == null) {
            return null;
        }
        return requestTranscriptTaskImpl(nativeHandle, callIndexId, task.toByteArray(), filterId, isRecordingView);
    }

    public void clearCallRecordsByLine(String lineNumber) {
        if (nativeHandle == 0) {
            return;
        }
        // Line-scoped clear; void, so callers cannot see whether anything was removed.
        clearCallRecordsByLineImpl(nativeHandle, lineNumber);
    }

    public boolean requestSyncTrash(boolean lazyMode, boolean delay, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        // One of three sync requests sharing lazyMode, delay, invokeReason; the voicemail one adds
        // filterId last.
        return requestSyncTrashImpl(nativeHandle, lazyMode, delay, invokeReason);
    }

    public boolean requestSyncTrashVoicemails(boolean lazyMode, boolean delay, int invokeReason) {
        if (nativeHandle == 0) {
            return false;
        }
        return requestSyncTrashVoicemailsImpl(nativeHandle, lazyMode, delay, invokeReason);
    }

    public boolean requestSyncVoicemails(boolean lazyMode, boolean delay, int invokeReason, int filterId) {
        if (nativeHandle == 0) {
            return false;
        }
        // Here filterId follows invokeReason, the reverse of requestSyncVoicemailRecords; both are
        // ints, so swapping compiles.
        return requestSyncVoicemailsImpl(nativeHandle, lazyMode, delay, invokeReason, filterId);
    }

    public boolean isTrashSyncing() {
        if (nativeHandle == 0) {
            return false;
        }
        // Read this flag together with hasMoreTrash to decide whether to request another trash
        // page.
        return isTrashSyncingImpl(nativeHandle);
    }

    public boolean hasMoreTrash() {
        if (nativeHandle == 0) {
            return false;
        }
        // Remote-side paging flags; local paging uses the hasMoreLocal... checks instead.
        return hasMoreTrashImpl(nativeHandle);
    }

    public boolean hasMoreTrashVoicemails() {
        if (nativeHandle == 0) {
            return false;
        }
        return hasMoreTrashVoicemailsImpl(nativeHandle);
    }

    public boolean hasMoreVoicemails() {
        if (nativeHandle == 0) {
            return false;
        }
        return hasMoreVoicemailsImpl(nativeHandle);
    }

    public boolean hasMoreCallHistory(String lineNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        // lineNumber scopes the check to one line and is forwarded unchecked.
        return hasMoreCallHistoryImpl(nativeHandle, lineNumber);
    }

    public boolean isSyncingCallHistory(String lineNumber) {
        if (nativeHandle == 0) {
            return false;
        }
        // Per-line syncing flag, distinct from isLineCallHistorySyncing, which takes no line.
        return isSyncingCallHistoryImpl(nativeHandle, lineNumber);
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> loadCallHistory(String lastId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Local paging: pass the id of the last record already shown and a count; pair with
        // hasMoreLocalHistory on that same id to decide whether to call again.
        List<byte[]> data = loadCallHistoryImpl(nativeHandle, lastId, count);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.PBXCallHistoryProto> loadTrashHistory(String lastId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Same local paging pattern for trash, paired with hasMoreLocalTrash.
        List<byte[]> data = loadTrashHistoryImpl(nativeHandle, lastId, count);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXCallHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXCallHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public boolean hasMoreLocalHistory(String lastId) {
        if (nativeHandle == 0) {
            return false;
        }
        // Uses the same lastId given to loadCallHistory to say whether records remain beyond it.
        return hasMoreLocalHistoryImpl(nativeHandle, lastId);
    }

    public boolean hasMoreLocalTrash(String lastId) {
        if (nativeHandle == 0) {
            return false;
        }
        return hasMoreLocalTrashImpl(nativeHandle, lastId);
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> loadVoicemails(String pivotId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Voicemail paging uses a pivot id, checked by hasMoreLocalVoicemails with the same id.
        List<byte[]> data = loadVoicemailsImpl(nativeHandle, pivotId, count);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    @Nullable
    public List<PhoneProtos.PBXVoiceMailHistoryProto> loadTrashVoicemails(String lastId, int count) {
        if (nativeHandle == 0) {
            return null;
        }
        // Trash voicemail paging, paired with hasMoreLocalTrashVoicemails.
        List<byte[]> data = loadTrashVoicemailsImpl(nativeHandle, lastId, count);
        if (data == null) {
            return null;
        }
        List<PhoneProtos.PBXVoiceMailHistoryProto> result = new ArrayList<>();
        try {
            for (byte[] item : data) {
                result.add(PhoneProtos.PBXVoiceMailHistoryProto.parseFrom(item));
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return result;
    }

    public boolean hasMoreLocalVoicemails(String pivotId) {
        if (nativeHandle == 0) {
            return false;
        }
        // False also covers the missing handle, which ends a paging loop early.
        return hasMoreLocalVoicemailsImpl(nativeHandle, pivotId);
    }

    public boolean hasMoreLocalTrashVoicemails(String lastId) {
        if (nativeHandle == 0) {
            return false;
        }
        return hasMoreLocalTrashVoicemailsImpl(nativeHandle, lastId);
    }

    public void operateTrash(List<String> ids, int operation, int type, int all) {
        if (nativeHandle == 0) {
            return;
        }
        // operation, type and all are three adjacent ints passed positionally; all is an int, not
        // a boolean.
        operateTrashImpl(nativeHandle, ids, operation, type, all);
    }

    public void resetSyncState() {
        if (nativeHandle == 0) {
            return;
        }
        // void with no result; the syncing flags show the state afterwards.
        resetSyncStateImpl(nativeHandle);
    }

    public void clearLocalHistoryCache() {
        if (nativeHandle == 0) {
            return;
        }
        // Clears the local cache that the load... and hasMoreLocal... methods page through.
        clearLocalHistoryCacheImpl(nativeHandle);
    }


    /**
     * Each native method takes the handle first; List of byte arrays returns carry one serialized
     * protobuf per element, byte[] parameters carry serialized protobuf arguments, and long
     * returns are item handles that the wrappers above treat as absent when 0.
     */
    private native boolean isCallHistoryFetchingImpl(long handle);
    private native boolean isVoicemailFetchingImpl(long handle);
    private native boolean isRecordingFetchingImpl(long handle);
    private native boolean isSummaryFetchingImpl(long handle);
    private native void refreshCallHistoryImpl(long handle);
    private native void clearCallHistoryCacheImpl(long handle);
    private native List<byte[]> getCallHistoryListImpl(long handle, String offset, int count);
    private native void clearVoicemailCacheImpl(long handle);
    private native boolean deleteCallHistoryListImpl(long handle, List<String> idList);
    private native List<byte[]> getCallHistoryListByIdsImpl(long handle, List<String> idList);
    private native int getCallHistoryCountImpl(long handle);
    private native String getPreviewImagePathImpl(long handle, String id, int index, String type, String extension);
    private native long getRecordingItemImpl(long handle, String callIndexId);
    private native List<byte[]> getFilterDataListImpl(long handle);
    private native List<byte[]> getAllCallHistoryListImpl(long handle);
    private native List<String> getCheckedVoicemailShareIdsImpl(long handle);
    private native int getNewVoicemailCountImpl(long handle);
    private native int getUnreadCallHistoryCountImpl(long handle);
    private native boolean isSpamNumberImpl(long handle, String phoneNumber);
    private native boolean isVoicemailReadImpl(long handle, String callIndexId);
    private native boolean isVoicemailDeletedImpl(long handle, String callIndexId);
    private native List<byte[]> getVoicemailHistoryListImpl(long handle);
    private native int getPendingSyncCountImpl(long handle);
    private native Pair<Long, Long> getSyncTimeRangeImpl(long handle);
    private native byte[] getVoicemailSharedRelationshipsImpl(long handle);
    private native boolean canDownloadVoicemailImpl(long handle, String callIndexId);
    private native String getCallRecordingPathImpl(long handle, String id);
    private native String getVoicemailAudioPathImpl(long handle, String id);
    private native List<byte[]> filterCallHistoryListByIdImpl(long handle, List<String> idList);
    private native long getVoicemailItemImpl(long handle, String callIndexId);
    private native List<byte[]> getCallHistoryByLineImpl(long handle, String offset, int count);
    private native List<byte[]> getVoicemailHistoryByFilterImpl(long handle, String extensionId, int filterType);
    private native int getSyncedCallCountImpl(long handle);
    private native int getCallRecordingCountImpl(long handle);
    private native int getVoicemailCountImpl(long handle);
    private native boolean isLineCallHistorySyncingImpl(long handle);
    private native boolean isMoreCallHistorySyncingImpl(long handle);
    private native boolean hasCallHistoryForLineImpl(long handle, String lineNumber);
    private native long getCallHistoryItemImpl(long handle, int index);
    private native int getVoicemailCountByLineImpl(long handle, String extensionId);
    private native boolean isVoicemailSyncingImpl(long handle);
    private native long getVoicemailByNumberImpl(long handle, String phoneNumber);
    private native boolean canDownloadVoicemailHistoryImpl(long handle);
    private native boolean isCallHistoryEmptyImpl(long handle);
    private native boolean saveCallHistoryRecordImpl(long handle, String phoneNumber, int branchType, String callIndexId);
    private native boolean removeCallHistoryByIdsImpl(long handle, List<String> idList);
    private native int getVoicemailCountByLineInternalImpl(long handle, String extensionId);
    private native boolean isRecordingDownloadedImpl(long handle, String callIndexId);
    private native boolean isSpamNumberOrEmptyImpl(long handle, String phoneNumber);
    private native boolean isBlockedNumberImpl(long handle, String phoneNumber);
    private native List<byte[]> filterVoicemailHistoryListByIdNewImpl(long handle, List<String> idList);
    private native List<byte[]> filterVoicemailHistoryListByIdImpl(long handle, List<String> idList);
    private native boolean removeVoicemailRecordsImpl(long handle, List<String> callIndexIdList, boolean deleted);
    private native List<byte[]> getVoicemailHistoryListByIdImpl(long handle, List<String> idList);
    private native void clearMissedCallsImpl(long handle);
    private native boolean addCallRecordImpl(long handle, String peerExtensionId, int branchType);
    private native long getCallHistoryItemByKeyImpl(long handle, String key);
    private native boolean requestSyncCallHistoryPageInternalImpl(long handle, boolean lazyMode, boolean delay, int limit, int invokeReason);
    private native boolean setVoicemailCheckedInternalImpl(long handle, String callIndexId);
    private native boolean requestSyncMoreCallHistoryImpl(long handle, boolean syncPast, boolean lazyMode, int delayMillis, int reason);
    private native List<byte[]> getVoicemailHistoryByLineImpl(long handle, String phoneNumber, int filterType);
    private native boolean markVoicemailsReadImpl(long handle, List<String> callIndexIdList, boolean isRead);
    private native byte[] getMediaFileItemImpl(long handle, String indexId, int mediaType);
    private native boolean requestCallHistorySyncByLineImpl(long handle, String lineId, String lineNumber, long syncTime, boolean delay, boolean filterMissed, boolean filterRecording, boolean filterSummary, boolean sortByDateBefore, int invokeReason);
    private native long getVoicemailItemByIndexImpl(long handle, int index);
    private native long getCallHistoryItemByKeyInternalImpl(long handle, String callHistoryKey);
    private native boolean setTranscriptLanguageImpl(long handle, byte[] param);
    private native void clearAllVoicemailsImpl(long handle);
    private native void deleteVoicemailItemImpl(long handle, String callIndexId);
    private native long getVoicemailItemAtImpl(long handle, int index);
    private native void clearAllCallNotesImpl(long handle);
    private native byte[] getCallNoteImpl(long handle, String callId);
    private native boolean unblockPhoneNumberListImpl(long handle, byte[] param);
    private native boolean requestSyncVoicemailPageImpl(long handle, boolean lazyMode, boolean delay, int invokeReason);
    private native long getCallHistoryItemAtImpl(long handle, int cursorIndex);
    private native boolean requestSyncVoicemailRecordsImpl(long handle, boolean lazyMode, int filterId, int invokeReason);
    private native boolean blockPhoneNumberListImpl(long handle, byte[] param);
    private native boolean removeVoicemailRecordImpl(long handle, String id);
    private native void setVoicemailCheckedImpl(long handle, String callIndexId, boolean checked);
    private native void setFilterCheckedImpl(long handle, int filterType, boolean checked, String lineNumber);
    private native void updateCallerIdentityImpl(long handle, String callerDisplayName, String callerId, String extensionId, boolean enableMultipleParticipant);
    private native boolean unmarkSpamNumberListImpl(long handle, byte[] param);
    private native boolean requestSyncRecordsByIdsImpl(long handle, List<String> ids, int filterId, int limit, int invokeReason);
    private native boolean requestSyncCallHistoryPageImpl(long handle, boolean lazyMode, boolean delay, int invokeReason);
    private native boolean requestSyncCallRecordsImpl(long handle, boolean lazyMode, int filterId, int invokeReason);
    private native boolean shareVoicemailImpl(long handle, String callIndexId, boolean permanent, byte[] recipientList, boolean sendEmail, int startReason);
    private native boolean saveCallNoteImpl(long handle, byte[] callNote);
    private native String getVoicemailTranscriptImpl(long handle, String callIndexId, boolean withTs, int start, boolean useMillis);
    private native String getRecordingFilePathImpl(long handle, String callIndexId, int fileType, boolean isTranscript);
    private native String requestTranscriptTaskImpl(long handle, String callIndexId, byte[] task, int filterId, boolean isRecordingView);
    private native void clearCallRecordsByLineImpl(long handle, String lineNumber);
    private native boolean requestSyncTrashImpl(long handle, boolean lazyMode, boolean delay, int invokeReason);
    private native boolean requestSyncTrashVoicemailsImpl(long handle, boolean lazyMode, boolean delay, int invokeReason);
    private native boolean requestSyncVoicemailsImpl(long handle, boolean lazyMode, boolean delay, int invokeReason, int filterId);
    private native boolean isTrashSyncingImpl(long handle);
    private native boolean hasMoreTrashImpl(long handle);
    private native boolean hasMoreTrashVoicemailsImpl(long handle);
    private native boolean hasMoreVoicemailsImpl(long handle);
    private native boolean hasMoreCallHistoryImpl(long handle, String lineNumber);
    private native boolean isSyncingCallHistoryImpl(long handle, String lineNumber);
    private native List<byte[]> loadCallHistoryImpl(long handle, String lastId, int count);
    private native List<byte[]> loadTrashHistoryImpl(long handle, String lastId, int count);
    private native boolean hasMoreLocalHistoryImpl(long handle, String lastId);
    private native boolean hasMoreLocalTrashImpl(long handle, String lastId);
    private native List<byte[]> loadVoicemailsImpl(long handle, String pivotId, int count);
    private native List<byte[]> loadTrashVoicemailsImpl(long handle, String lastId, int count);
    private native boolean hasMoreLocalVoicemailsImpl(long handle, String pivotId);
    private native boolean hasMoreLocalTrashVoicemailsImpl(long handle, String lastId);
    private native void operateTrashImpl(long handle, List<String> ids, int operation, int type, int all);
    private native void resetSyncStateImpl(long handle);
    private native void clearLocalHistoryCacheImpl(long handle);
    private native boolean requestDownloadMediaFileImpl(long handle, String fileId, int type, String reqId);
    private native boolean requestAttachmentDownloadImpl(long handle, String fileId, int ownerType);
    private native boolean updateCallHistoryStatusImpl(long handle, String fileId, int ownerType);
    private native void clearCallNoteImpl(long handle, String callId);
    private native boolean isVoicemailPendingImpl(long handle, String callIndexId);
    private native String requestPlayVoicemailUrlImpl(long handle, String callIndexId);
    private native boolean markVoicemailFollowUpImpl(long handle, String callIndexId, boolean followUp);
    private native long getTrashVoicemailItemImpl(long handle, String callIndexId);
    private native String requestVoicemailByIdImpl(long handle, String callIndexId);
    private native boolean requestCallRecordingSyncImpl(long handle, String id, int type);
}
