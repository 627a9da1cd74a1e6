/*
 * Shared helpers for custom-emoji loading. They convert ZMsgProtos custom-emoji records into
 * IMProtos sticker records, remap a status code, and define load-status constants along with their
 * text. They also provide small base types: HolderHandler binds an EmojiTask to an ActivityHolder,
 * and BaseSpanTarget binds an EmojiLoadListener to a CustomEmojiSpan. The two no-op objects
 * satisfy SpanLifecycle where nothing needs pausing or releasing.
 */
package us.zoom.zmsg.util.customemoji

import com.belrozo.videobox.emoji.CustomEmojiSpan
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class CustomEmojiConverters {

    companion object {
        const val TAG: String = "CustomEmojiHelper"
        const val ENABLE_LOGGING = false

        @JvmStatic
        fun toStickerInfo(emoji: ZMsgProtos.ZCustomEmojiInfo?): IMProtos.StickerInfo? {
            emoji ?: return null
            return with(IMProtos.StickerInfo.newBuilder()) {
                setFileId(emoji.fileId)
                setEmojiName(emoji.name)
                setOwnerId(emoji.ownerId)
                setCmkState(emoji.cmkState)
                setCmkCode(emoji.cmkCode)
                build()
            }
        }

        @JvmStatic
        fun toStickerInfoList(emoji: ZMsgProtos.ZCustomEmojiInfoList?): IMProtos.StickerInfoList? {
            emoji ?: return null
            return with(IMProtos.StickerInfoList.newBuilder()) {
                emoji.emojisList?.forEach { addStickers(toStickerInfo(it)) }
                build()
            }
        }

        @JvmStatic
        fun convertCode(emojiCode: Int): Int {
            return when (emojiCode) {
                0 -> 1

                1 -> 3

                2 -> 5

                else -> 0
            }
        }
    }

    abstract class HolderHandler(private val holder: ZoomCustomEmojiHelper.ActivityHolder) :
        EmojiTask {

        fun getHolder(): ZoomCustomEmojiHelper.ActivityHolder {
            return holder
        }
    }

    object NoOpLoadListener : SpanLifecycle {

        override fun pause() {}

        override fun release() {}

        /**
         * Reports success without doing anything; NoOpLoadHandler below behaves identically.
         */
        override fun resume(): Boolean {
            return true
        }
    }

    object NoOpLoadHandler : SpanLifecycle {

        override fun pause() {}
        override fun release() {}

        override fun resume(): Boolean {
            return true
        }
    }

    abstract class BaseSpanTarget(private val span: CustomEmojiSpan) : EmojiLoadListener {

        override fun onDestroy() {

        }

        fun getSpan(): CustomEmojiSpan {
            return span
        }
    }

    class EmojiErrorCodes {
        companion object {
            const val STATUS_NONE = 0
            const val STATUS_DOWNLOADING = 1
            const val STATUS_LOCAL_READY = 2
            const val STATUS_DELETED = 3
            const val STATUS_SUCCESS = 4
            const val STATUS_FAILED = 5
            const val STATUS_LIMIT_EXCEEDED = 6

            @JvmStatic
            fun getStatusText(code: Int): String {
                return when (code) {
                    STATUS_DOWNLOADING -> {
                        "sdk is downloading"
                    }
                    STATUS_LOCAL_READY -> {
                        "success local resource"
                    }
                    STATUS_DELETED -> {
                        "fail emoji is deleted"
                    }
                    STATUS_SUCCESS -> {
                        "success"
                    }
                    STATUS_FAILED -> {
                        "failed"
                    }
                    STATUS_LIMIT_EXCEEDED -> {
                        "exceed_jobs_maximum_limit"
                    }
                    else -> {
                        "unknown"
                    }
                }
            }
        }
    }
}
