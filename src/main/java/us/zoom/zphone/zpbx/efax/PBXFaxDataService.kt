/*
 * Wraps a native fax data store, reached through a handle, with Kotlin methods that return drafts,
 * history, cover templates, counts and limits. Most queries need a nonzero handle and loaded local
 * data. The native side answers with protobuf bytes, which are parsed and mapped to UI models. A
 * null reply, an empty reply and a parse failure all become null, and numeric queries return -1
 * when the store is not ready. registerDataStorageSink connects the shared sink so the store can
 * signal when all fax data is loaded; unregisterDataStorageSink detaches it.
 */
package us.zoom.zphone.zpbx.efax

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2
import us.zoom.zphone.zpbx.ui.efax.FaxCoverInfo
import us.zoom.zphone.zpbx.ui.efax.FaxFilterParams
import us.zoom.zphone.zpbx.ui.efax.FaxHistoryItem
import us.zoom.zphone.zpbx.ui.efax.FaxSession
import us.zoom.zphone.zpbx.ui.efax.PbxFaxInput
import us.zoom.zphone.zpbx.ui.efax.toFaxCover
import us.zoom.zphone.zpbx.ui.efax.toFaxDraft
import us.zoom.zphone.zpbx.ui.efax.toFaxHistoryItem
import us.zoom.zphone.zpbx.ui.efax.toFilterProto
import us.zoom.zphone.zpbx.ui.efax.toInputProto

/**
 * With a zero nativeHandle every method becomes a no-op that returns its null, -1, false or Unit
 * fallback.
 */
class PBXFaxDataService(private val nativeHandle: Long) {

    /**
     * Re-evaluated on every access, so readiness follows the native load state. A zero handle
     * short-circuits before any native call is made.
     */
    private val isReady: Boolean get() = nativeHandle != 0L && this.isLocalDataLoaded()

    /**
     * Order matters here. The store's sink pointer is set to 0 before the sink is uninitialized,
     * so the store does not keep a released handle. Nothing happens if the sink was never
     * initialized.
     */
    fun unregisterDataStorageSink() {
        if (nativeHandle == 0L) {
            return
        }
        val sinkUI = IPBXFaxDataStorageSinkUI.getInstance()
        if (!sinkUI.initialized()) {
            return
        }
        setDataStorageSinkImpl(nativeHandle, 0L)
        sinkUI.nativeUninit()
    }

    /**
     * A missing draft (null or empty bytes) and a parse failure both give null.
     */
    fun getFaxDraftById(id: String): FaxSession? {
        if (!this.isReady) return null
        val byteArray = getFaxDraftItemBeanByIDImpl(nativeHandle, id)
        return byteArray.takeIf { it != null && it.isNotEmpty() }?.let {
            try {
                PhoneProtos.CmmFaxDraftItemProto.parseFrom(it).toFaxDraft()
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException("PBXFaxDataService", e, "[getFaxDraftItemByID] exception")
                // This return leaves getFaxDraftById itself, non-locally from inside the let
                // lambda, which here has the same effect as yielding null.
                return null
            }
        }
    }

    fun saveDraft(input: PbxFaxInput): FaxSession? {
        if (!this.isReady) return null
        // The input is serialized to proto bytes for the native save, and the reply bytes are
        // parsed into the returned session.
        val byteFaxDraftItem = saveDraftImpl(nativeHandle, input.toInputProto().toByteArray())
        return byteFaxDraftItem.takeIf { it != null && it.isNotEmpty() }?.let {
            try {
                PhoneProtos.CmmFaxDraftItemProto.parseFrom(it).toFaxDraft()
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException("PBXFaxDataService", e, "[saveDraft] exception")
                return null
            }
        }
    }

    fun getAllDrafts(): List<FaxSession>? {
        if (!this.isReady) return null
        val byteAllDraftItem = getAllDraftImpl(nativeHandle)
        // A list proto with no entries serializes to zero bytes, so an empty draft list arrives as
        // null rather than as an empty list.
        if (byteAllDraftItem == null || byteAllDraftItem.isEmpty()) return null
        return try {
            val proto = PhoneProtos.CmmFaxDraftItemListProto.parseFrom(byteAllDraftItem)
            val list = arrayListOf<FaxSession>()
            // The mapping keeps the order of drafts in the native reply.
            for (faxDraft in proto.faxDraftsList) {
                list.add(faxDraft.toFaxDraft())
            }
            list
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException("PBXFaxDataService", e, "[getAllDraft] exception")
            null
        }
    }

    fun filterDrafts(filters: FaxFilterParams): List<FaxSession>? {
        if (!this.isReady) return null
        // The filters travel as a serialized proto, and the matching is done natively.
        val byteDraftItem = filterDraftImpl(
            nativeHandle,
            filters.toFilterProto().toByteArray()
        )
        if (byteDraftItem == null || byteDraftItem.isEmpty()) return null
        return try {
            val proto = PhoneProtos.CmmFaxDraftItemListProto.parseFrom(byteDraftItem)
            val list = arrayListOf<FaxSession>()
            for (faxDraft in proto.faxDraftsList) {
                list.add(faxDraft.toFaxDraft())
            }
            list
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException("PBXFaxDataService", e, "[filterDraft] exception")
            null
        }
    }

    /**
     * This version sends the full filter params as a proto, while filterHistory sends a plain list
     * of ints.
     */
    fun filterHistoryV2(filters: FaxFilterParams): List<FaxHistoryItem>? {
        if (!this.isReady) return null
        val byteHistoryItem = filterHistoryImplV2(
            nativeHandle,
            filters.toFilterProto().toByteArray()
        )
        if (byteHistoryItem == null || byteHistoryItem.isEmpty()) return null
        return try {
            val proto = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(byteHistoryItem)
            val list = arrayListOf<FaxHistoryItem>()
            for (faxDraft in proto.faxHistorysList) {
                list.add(faxDraft.toFaxHistoryItem())
            }
            list
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException("PBXFaxDataService", e, "[filterHistory] exception")
            null
        }
    }

    fun filterHistory(filters: List<Int>): List<FaxHistoryItem>? {
        if (!this.isReady) return null
        // The int list is handed to native code unchanged.
        val byteHistoryItem = filterHistoryImpl(nativeHandle, filters)
        if (byteHistoryItem == null || byteHistoryItem.isEmpty()) return null
        return try {
            val proto = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(byteHistoryItem)
            val list = arrayListOf<FaxHistoryItem>()
            for (faxDraft in proto.faxHistorysList) {
                list.add(
                    faxDraft.toFaxHistoryItem()
                )
            }
            list
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException("PBXFaxDataService", e, "[filterHistory] exception")
            null
        }
    }

    fun getAllHistory(): List<FaxHistoryItem>? {
        if (!this.isReady) return null
        val byteAllHistoryItem = getAllHistoryImpl(nativeHandle)
        // Uses the same takeIf/let shape as the single-item getters, so empty bytes or a parse
        // error give null.
        return byteAllHistoryItem.takeIf { it != null && it.isNotEmpty() }?.let {
            try {
                val proto = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(it)
                val list = arrayListOf<FaxHistoryItem>()
                for (faxHistory in proto.faxHistorysList) {
                    list.add(faxHistory.toFaxHistoryItem())
                }
                list
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException("PBXFaxDataService", e, "[getAllHistory] exception")
                null
            }
        }
    }

    fun getFaxHistoryById(id: String): FaxHistoryItem? {
        if (!this.isReady) return null
        val byteHistoryItem = getFaxHistoryItemByIDImpl(nativeHandle, id)
        return byteHistoryItem.takeIf { it != null && it.isNotEmpty() }?.let {
            try {
                PhoneProtos.CmmFaxHistoryItemProto.parseFrom(it).toFaxHistoryItem()
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException("PBXFaxDataService", e, "[getFaxHistoryItemByID] exception")
                null
            }
        }
    }

    /**
     * Unlike getFaxDraftById, this wraps a native object handle instead of parsing bytes; a handle
     * of 0 yields null.
     */
    fun getFaxDraftItemById(id: String): PBXFaxDraftItem? {
        if (!this.isReady) return null
        val draftItem = getFaxDraftItemByIDImpl(nativeHandle, id)
        return draftItem.takeIf { it != 0L }?.let {
            PBXFaxDraftItem(draftItem)
        }
    }

    /**
     * Needs only a nonzero handle, not loaded local data, so cover templates can be read before
     * fax data finishes loading.
     */
    fun getCoverTemplateById(id: String): FaxCoverInfo? {
        if (nativeHandle == 0L) return null
        val byteCoverItem = getCoverTemplatesByIDImpl(nativeHandle, id)
        return byteCoverItem.takeIf { it != null && it.isNotEmpty() }?.let {
            try {
                PhoneProtos.CmmFaxCoverProto.parseFrom(it).toFaxCover()
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException("PBXFaxDataService", e, "[getCoverTemplatesByID] exception")
                null
            }
        }
    }

    fun getAllCoverTemplates(): List<FaxCoverInfo>? {
        if (nativeHandle == 0L) return null
        val byteCoverItem = getAllCoverTemplatesImpl(nativeHandle)
        // As with the draft and history lists, a reply with no templates comes back as null rather
        // than as an empty list.
        if (byteCoverItem == null || byteCoverItem.isEmpty()) return null
        return try {
            val proto = PhoneProtos.CmmFaxCoverListProto.parseFrom(byteCoverItem)
            val list = arrayListOf<FaxCoverInfo>()
            for (info in proto.faxCoversList) {
                list.add(
                    info.toFaxCover()
                )
            }
            list
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException("PBXFaxDataService", e, "[getAllCoverTemplates] exception")
            null
        }
    }

    /**
     * -1 means "not ready" and is distinct from a real count of 0.
     */
    fun getDraftCount(): Int {
        if (!isReady) {
            return -1
        }
        return getDraftCountImpl(nativeHandle)
    }

    fun getUnreadCount(): Int {
        if (!isReady) {
            return -1
        }
        return getUnreadCountImpl(nativeHandle)
    }

    /**
     * Returns false when not ready, which callers cannot tell apart from "no older faxes".
     */
    fun hasMoreOldFaxes(): Boolean {
        if (!isReady) {
            return false
        }
        return hasMoreOldFaxsImpl(nativeHandle)
    }

    /**
     * All limits use -1 for "not ready". If compared directly, for example recipients <= limit, a
     * -1 would reject every input, so callers check for it first.
     */
    fun getRecipientsLimit(): Int {
        if (!isReady) {
            return -1
        }
        return getRecipientsLimitImpl(nativeHandle)
    }

    fun getFileSizeLimit(): Int {
        if (!isReady) {
            return -1
        }
        return getFileSizeLimitImpl(nativeHandle)
    }

    fun getFileQuantityLimit(): Int {
        if (!isReady) {
            return -1
        }
        return getFileQuantityLimitImpl(nativeHandle)
    }

    /**
     * Returns whatever path the native side gives, which may also be null.
     */
    fun getDataFolder(): String? {
        if (!isReady) {
            return null
        }
        return getDataFolderImpl(nativeHandle)
    }

    fun deleteFaxDrafts(ids: List<String>): Boolean
        = isReady && deleteFaxDraftImpl(nativeHandle, ids)

    /**
     * Needs only a nonzero handle; isReady builds on this check.
     */
    fun isLocalDataLoaded(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isLocalDataLoadedImpl(nativeHandle)
    }

    /**
     * Initializes the shared sink on first use. If the sink was not initialized and init() returns
     * 0, the method returns and the store gets no sink.
     */
    fun registerDataStorageSink() {
        if (nativeHandle == 0L) {
            return
        }
        val sinkUI = IPBXFaxDataStorageSinkUI.getInstance()
        if (!sinkUI.initialized() && sinkUI.init() == 0L) {
            return
        }
        // Calling this again re-sends the same handle, because getInstance always returns the one
        // shared sink.
        setDataStorageSinkImpl(nativeHandle, sinkUI.mNativeHandler)
    }

    /**
     * Native bindings. Each takes the store handle, and the list and item queries return
     * serialized protobuf bytes or null.
     */
    private external fun getDataFolderImpl(nativeHandle: Long): String?
    private external fun getDraftCountImpl(nativeHandle: Long): Int
    private external fun getUnreadCountImpl(nativeHandle: Long): Int
    private external fun hasMoreOldFaxsImpl(nativeHandle: Long): Boolean
    private external fun getFileSizeLimitImpl(nativeHandle: Long): Int
    private external fun getFileQuantityLimitImpl(nativeHandle: Long): Int
    private external fun getRecipientsLimitImpl(nativeHandle: Long): Int
    private external fun getAllCoverTemplatesImpl(nativeHandle: Long): ByteArray?
    private external fun getCoverTemplatesByIDImpl(nativeHandle: Long, id: String): ByteArray?
    private external fun getFaxHistoryItemByIDImpl(nativeHandle: Long, id: String): ByteArray?
    private external fun filterHistoryImpl(nativeHandle: Long, filter: List<Int>): ByteArray?
    private external fun filterHistoryImplV2(nativeHandle: Long, filter: ByteArray): ByteArray?
    private external fun getAllHistoryImpl(nativeHandle: Long): ByteArray?
    private external fun filterDraftImpl(nativeHandle: Long, filter: ByteArray): ByteArray?
    private external fun getAllDraftImpl(nativeHandle: Long): ByteArray?
    private external fun saveDraftImpl(nativeHandle: Long, faxInput: ByteArray): ByteArray?
    private external fun getFaxDraftItemByIDImpl(nativeHandle: Long, id: String): Long
    private external fun isLocalDataLoadedImpl(nativeHandle: Long): Boolean
    private external fun setDataStorageSinkImpl(nativeHandle: Long, sinkUiNative: Long)
    private external fun getFaxDraftItemBeanByIDImpl(nativeHandle: Long, id: String): ByteArray?
    private external fun deleteFaxDraftImpl(nativeHandle: Long, id: List<String>): Boolean
}
