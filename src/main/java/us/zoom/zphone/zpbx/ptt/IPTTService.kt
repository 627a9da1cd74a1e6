/*
 * Wraps a native push-to-talk service reached through a handle, covering channel queries, joining
 * and leaving, talking and mic control, and event-sink wiring. Every public method first checks
 * mNativeHandler, and when it is 0 it returns early without calling native code, with null, false,
 * 0, -1 or 14 where a value is expected. Channel data crosses the boundary as serialized
 * PhoneProtos byte arrays that are parsed here, and push info goes the other way through
 * toByteArray. setEventSink and removePttEventSink share the IPTTServiceEventSinkUI singleton: the
 * first initializes it lazily and the second uninitializes it after detaching it.
 */
package us.zoom.zphone.zpbx.ptt

import androidx.annotation.WorkerThread
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.Logger2

/**
 * mNativeHandler is passed unchanged to each native Impl call, and a value of 0 short-circuits
 * every method.
 */
class IPTTService(val mNativeHandler: Long) {

    companion object {
        const val DEFAULT_RESULT = 0
        const val TAG = "IPTTService"
    }

    @WorkerThread
    fun getChannelCount(): Int  {
        // -1 marks a missing native handle, which keeps it apart from a real count of 0; a loop
        // such as 0 until -1 runs no iterations.
        if (mNativeHandler == 0L) {
            return -1
        }
        return getChannelCountImpl(mNativeHandler)
    }

    @WorkerThread
    fun getChannelByIndex(index: Int) : PhoneProtos.ISIPPTTChannelProto? {
        var proto: PhoneProtos.ISIPPTTChannelProto? = null
        if (mNativeHandler == 0L) {
            return proto
        }
        // A null byte array and an empty one both mean there is no channel at that index; only a
        // non-empty array is parsed.
        val byteArray = getChannelByIndexImpl(mNativeHandler,  index) ?: return proto
        if (byteArray.isEmpty()) {
            return proto
        }
        // A malformed payload is logged and swallowed, so the caller gets null, just as for a
        // missing channel.
        try {
            proto = PhoneProtos.ISIPPTTChannelProto.parseFrom(byteArray)
        } catch (e: Exception) {
            Logger2.error("getChannelByIndex",e, "getCloudPBXInfo")
        }
        return proto
    }

    @WorkerThread
    fun getChannelByID(id: String) : PhoneProtos.ISIPPTTChannelProto? {
        var proto: PhoneProtos.ISIPPTTChannelProto? = null
        if (mNativeHandler == 0L) {
            return proto
        }
        // Handles null, empty and unparsable data the same way as getChannelByIndex, but looks the
        // channel up by id.
        val byteArray = getChannelByIDImpl(mNativeHandler,  id) ?: return proto
        if (byteArray.isEmpty()) {
            return proto
        }
        try {
            proto = PhoneProtos.ISIPPTTChannelProto.parseFrom(byteArray)
        } catch (e: Exception) {
            Logger2.error("getChannelByIndex",e, "getCloudPBXInfo")
        }
        return proto
    }

    @WorkerThread
    private external fun getChannelCountImpl(nativeHandler: Long) : Int

    @WorkerThread
    private external fun getChannelByIndexImpl(nativeHandler: Long, index: Int) : ByteArray?

    @WorkerThread
    private external fun getChannelByIDImpl(nativeHandler: Long, id: String) : ByteArray?


    fun init() {
        if (mNativeHandler == 0L) {
            return
        }
        initImpl(mNativeHandler)
    }

    private external fun initImpl(nativeHandler: Long)

    fun uninit() {
        if (mNativeHandler == 0L) {
            return
        }
        uninitImpl(mNativeHandler)
    }

    private external fun uninitImpl(nativeHandler: Long)

    @WorkerThread
    fun load() {
        if (mNativeHandler == 0L) {
            return
        }

        loadImpl(mNativeHandler)
    }

    private external fun loadImpl(nativeHandler: Long)

    @WorkerThread
    fun release() {
        if (mNativeHandler == 0L) {
            return
        }
        releaseImpl(mNativeHandler)
    }

    private external fun releaseImpl(nativeHandler: Long)

    fun removePttEventSink() {
        if (mNativeHandler == 0L) {
            return
        }
        // Nothing is detached if the sink singleton was never initialized. Otherwise the service
        // drops its reference to the sink first, and only then is the sink's own native side torn
        // down.
        IPTTServiceEventSinkUI.getInstance().run {
            if (!this.initialized()) {
                return@run
            }
            this@IPTTService.removePttEventSinkImpl(
                nativeHandler = this@IPTTService.mNativeHandler,
                sinkUINative = this.mNativeHandler
            )
            this.nativeUninit()
        }
    }

    private external fun removePttEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    fun setEventSink() {
        if (mNativeHandler == 0L) {
            return
        }
        // The shared sink is initialized on first use, and an init result of 0 counts as failure,
        // so the sink is not attached. An already initialized sink is reused, so a second
        // setEventSink call attaches the same sink handle again.
        val sinkUI = IPTTServiceEventSinkUI.getInstance()
        if (!sinkUI.initialized()) {
            val res = sinkUI.init()
            if (res == 0L) {
                return
            }
        }
        setEventSinkImpl(mNativeHandler, sinkUI.mNativeHandler)
    }

    private external fun setEventSinkImpl(nativeHandler: Long, sinkUINative: Long)

    fun pushPttInfo(proto: PhoneProtos.PTTPushInfoProto) {
        if (mNativeHandler == 0L) {
            return
        }
        // The proto is serialized to bytes for the native side, mirroring how channel data comes
        // back as bytes.
        setPTTPushInfoImpl(mNativeHandler, proto.toByteArray())
    }

    private external fun setPTTPushInfoImpl(nativeHandler: Long, arr: ByteArray)

    fun getJoinedChannel(): PhoneProtos.ISIPPTTChannelProto? {
        if (mNativeHandler == 0L) {
            return null
        }
        val byteArray = getJoinedChannelImpl(mNativeHandler) ?: return null
        if (byteArray.isEmpty()) {
            return null
        }
        // Returns straight from the try expression, giving the same null result as the index and
        // id lookups on empty data or a parse failure.
        return try {
            PhoneProtos.ISIPPTTChannelProto.parseFrom(byteArray)
        } catch (e: Exception) {
            Logger2.error("getChannelByIndex",e, "getCloudPBXInfo")
            null
        }
    }

    private external fun getJoinedChannelImpl(nativeHandler: Long): ByteArray?

    @WorkerThread
    fun getChannelStatus(channelId: String): Int {
        if (mNativeHandler == 0L) {
            // Returns 0 when there is no native handle, and callers cannot tell this apart from a
            // status of 0 reported by native code.
            return 0
        }
        return getChannelStatusImpl(mNativeHandler, channelId)
    }

    private external fun getChannelStatusImpl(nativeHandler: Long, channelId: String): Int

    /**
     * 加入某个通道
     */
    @WorkerThread
    fun joinChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return joinChannelImpl(mNativeHandler, channelId)
    }

    private external fun joinChannelImpl(nativeHandler: Long, channelId: String): Boolean

    /**
     * 离开某个通道
     */
    fun leaveChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return leaveChannelImpl(mNativeHandler, channelId)
    }

    private external fun leaveChannelImpl(nativeHandler: Long, channelId: String): Boolean

    /**
     * 获取通道麦克风状态
     */
    @WorkerThread
    fun getMic(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return getMicImpl(mNativeHandler, channelId)
    }

    private external fun getMicImpl(nativeHandler: Long, channelId: String): Boolean

    fun getSpeech(channelId: String, speechId: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return getSpeechImpl(mNativeHandler, channelId, speechId)
    }

    private external fun getSpeechImpl(nativeHandler: Long, channelId: String, speechId: Long): Boolean

    /**
     * 开始说话
     */
    fun startChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return startChannelImpl(mNativeHandler, channelId)
    }

    private external fun startChannelImpl(nativeHandler: Long, channelId: String): Boolean

    /**
     * 停止说话
     */
    fun stopChannel(channelId: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return stopChannelImpl(mNativeHandler, channelId)
    }

    private external fun stopChannelImpl(nativeHandler: Long, channelId: String): Boolean

    /**
     * 返回最大讲话时长
     */
    fun getMaxSpeakingDuration(): Int? {
        // Returns null rather than a number to show that no native handle exists.
        if (mNativeHandler == 0L) {
            return null
        }
        return getMaxSpeakingDurationImpl(mNativeHandler)
    }

    /**
     * Takes the same channelId and speechId pair as getSpeech.
     */
    fun releaseMic(channelId: String, speechId: Long): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return releaseMicImpl(mNativeHandler, channelId, speechId)
    }

    private external fun releaseMicImpl(nativeHandler: Long, channelId: String, speechId: Long): Boolean

    private external fun getMaxSpeakingDurationImpl(nativeHandler: Long): Int


    fun syncPTTChannel(lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Int {
        if (mNativeHandler == 0L) {
            // Without a native handle this returns the fixed code 14, not 0 as getChannelStatus
            // does.
            return 14
        }
        // lazyMode, delayMillis and invokeReason are forwarded unchanged, and the native side
        // decides what they mean.
        return syncPTTChannelImpl(mNativeHandler, lazyMode, delayMillis, invokeReason)
    }
    private external fun syncPTTChannelImpl(nativeHandler: Long, lazyMode: Boolean, delayMillis: Int, invokeReason: Int): Int



}
