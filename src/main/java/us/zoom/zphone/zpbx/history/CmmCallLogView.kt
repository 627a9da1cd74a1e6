/*
 * Wraps a native call-log view, identified by a long handle, with Kotlin methods for loading,
 * indexed reads, counts, filter and draft queries, refresh requests and event-sink registration.
 * Each public method first checks the handle and returns a neutral value (false, 0, null or an
 * empty list) when it is 0L. Otherwise it calls the matching external method with the handle.
 * Results that come back as byte arrays are parsed as PhoneProtos messages and converted to
 * CallHistoryEntry or CallLogFilter objects. Any exception from the native call or from parsing is
 * logged under TAG and replaced by the same neutral value, so callers never see it.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.Logger2

/**
 * The handle is fixed at construction, and a value of 0L turns every method below into a no-op
 * that returns its default.
 */
class CmmCallLogView(val mNativeHandler: Long) {
    companion object {
        const val TAG = "CmmCallLogService"
    }

    /**
     * Returns the native result, or false when the handle is 0L or the call throws, so a false
     * result does not tell these cases apart.
     */
    fun requestRefreshCallLog(): Boolean {
        if (this.mNativeHandler == 0L) {
            return false
        } else {
            try {
                return requestRefreshCallLogImpl(this.mNativeHandler)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[requestRefreshCallLog]exception")
                return false
            }
        }
    }

    /**
     * count defaults to 50 and is passed unchanged to the native side; the result comes from
     * loadImpl, or is 0 for a zero handle or an exception.
     */
    fun load(count: Int = 50): Int {
        if (this.mNativeHandler == 0L) {
            return 0
        } else {
            try {
                return loadImpl(this.mNativeHandler, count)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[load()]exception")
                return 0
            }
        }
    }

    /**
     * An empty byte array from the native side means there is no entry at index and yields null.
     * Other bytes are parsed as a CmmCallLogProto and converted with toCallLog, and a parse
     * failure is caught below and also yields null.
     */
    fun get(index: Int): CallHistoryEntry? {
        if (this.mNativeHandler == 0L) {
            return null
        } else {
            try {
                val imp = getImpl(this.mNativeHandler, index)
                if (imp != null && imp.size == 0) {
                    return null
                } else {
                    val callLogProto = PhoneProtos.CmmCallLogProto.parseFrom(imp)
                    return callLogProto.toCallLog()
                }
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[get($index)]exception")
                return null
            }
        }
    }

    fun getCount(): Int {
        if (this.mNativeHandler == 0L) {
            return 0
        } else {
            try {
                return getCountImpl(this.mNativeHandler)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[getCount()]exception")
                return 0
            }
        }
    }

    /**
     * Null or empty call IDs are rejected before native code is reached, so callID is never empty
     * when isDraftExistImpl runs.
     */
    fun isDraftExist(callID: String?): Boolean {
        if (this.mNativeHandler != 0L && !callID.isNullOrEmpty()) {
            try {
                return isDraftExistImpl(this.mNativeHandler, callID)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[isDraftExist($callID)]exception")
                return false
            }
        } else {
            return false
        }
    }

    fun requestCallLogData(): Boolean {
        if (this.mNativeHandler == 0L) {
            return false
        } else {
            try {
                return requestCallLogDataImpl(this.mNativeHandler)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[requestCallLogData()]exception")
                return false
            }
        }
    }

    /**
     * Uses the same empty-array rule as get: zero bytes mean no filter and give null, while other
     * bytes are parsed into a CmmCallLogFilterParamProto and wrapped in CallLogFilter.
     */
    fun getFilterParam(): CallLogFilter? {
        if (this.mNativeHandler == 0L) {
            return null
        } else {
            try {
                val imp = getFilterParamImpl(this.mNativeHandler)
                return if (imp != null && imp.size == 0) {
                    null
                } else {
                    val filter = PhoneProtos.CmmCallLogFilterParamProto.parseFrom(imp)
                    CallLogFilter(filter)
                }
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[getFilterParam()]exception")
                return null
            }
        }
    }

    /**
     * Because of short-circuiting, sink.init() runs only when the sink is not yet initialized.
     * Registration goes ahead only if the sink is initialized or init returns a nonzero handle;
     * otherwise nothing is registered and nothing is logged.
     */
    fun setEventSink(sink: CmmCallLogViewSinkUI) {
        if (this.mNativeHandler == 0L) {
            return
        } else if (sink.initialized() || sink.init() != 0L) {
            try {
                setEventSinkImpl(this.mNativeHandler, sink.mNativeHandler)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[setEventSink()]exception")
            }
        }
    }

    /**
     * Unlike setEventSink, this never calls init on the sink, so an uninitialized sink is simply
     * left alone.
     */
    fun removeEventSink(sink: CmmCallLogViewSinkUI) {
        if (this.mNativeHandler == 0L) {
            return
        } else if (sink.initialized()) {
            try {
                removeEventSinkImpl(this.mNativeHandler, sink.mNativeHandler)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[removeEventSink()]exception")
            }
        }
    }

    fun hasWebDataRemained(): Boolean {
        if (this.mNativeHandler == 0L) {
            return false
        } else {
            try {
                return this.hasWebDataRemainedImpl(this.mNativeHandler)
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[hasWebDataRemained]exception")
                return false
            }
        }
    }

    /**
     * Always returns a fresh mutable list, which stays empty for a zero handle, a null or empty
     * payload, or an exception while parsing.
     */
    fun getAllCallLogs(): List<CallHistoryEntry> {
        val ret = mutableListOf<CallHistoryEntry>()
        if (this.mNativeHandler == 0L) {
            return ret
        } else {
            try {
                var list: PhoneProtos.CmmCallLogProtoList? = null
                // The whole view arrives as one serialized CmmCallLogProtoList, and list stays
                // null unless the bytes are non-empty and parse.
                getAllCallLogsInViewImpl(this.mNativeHandler).let {
                    if (it != null && it.isNotEmpty()) {
                        list = PhoneProtos.CmmCallLogProtoList.parseFrom(it)
                    }
                }
                list?.let {
                    ret.addAll(it.toCallLogList())
                }
            } catch (ex: Exception) {
                Logger2.error(TAG, ex, "[getAllCallLogsInView]exception")
            }
            return ret
        }
    }

    /**
     * Each external declaration below receives mNativeHandler as handler. The ones returning
     * ByteArray give serialized PhoneProtos messages that the public methods parse.
     */
    private external fun getAllCallLogsInViewImpl(handler: Long): ByteArray?

    private external fun getCountImpl(handler: Long): Int

    private external fun getFilterParamImpl(handler: Long): ByteArray?

    private external fun getImpl(
        handler: Long,
        index: Int,
    ): ByteArray?

    private external fun hasWebDataRemainedImpl(handler: Long): Boolean

    private external fun isDraftExistImpl(
        handler: Long,
        callID: String?,
    ): Boolean

    private external fun loadImpl(
        handler: Long,
        count: Int,
    ): Int

    private external fun removeEventSinkImpl(
        handler: Long,
        sink: Long,
    )

    private external fun requestCallLogDataImpl(handler: Long): Boolean

    private external fun requestRefreshCallLogImpl(handler: Long): Boolean

    private external fun setEventSinkImpl(handler: Long, sink: Long)
}
