package com.belrozo.videobox.confapp.meeting.reaction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.nio.ByteBuffer
import us.zoom.component.businessline.meeting.utils.EmojiSendingUtil
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

/** Helpers for dynamic (animated) emoji reactions. */
object DynamicEmojiHelper {

    /** Side of the square frames an animation is sent in. */
    private const val FRAME_SIZE = 192

    /**
     * Set by the reaction panel: true after an animated-emoji entry was tapped, false after a
     * normal one, so the emoji picked next is sent as an animation on the video or as a reaction.
     */
    var shouldSendDynamicEmojis: Boolean = false

    /** Plays the built-in animated emoji of [emojiType] in [skinTone] on my video. */
    fun sendDynamicEmoji(emojiType: Int, skinTone: Int): Boolean =
        EmojiSendingUtil.sendEmoji(emojiType, skinTone)

    /** Plays [emoji] (emoji text) on my video as a one-frame animation. */
    fun sendDynamicEmoji(emoji: String): Boolean {
        val bitmap = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = FRAME_SIZE * 0.75f
            textAlign = Paint.Align.CENTER
        }
        val baseline = FRAME_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f
        Canvas(bitmap).drawText(emoji, FRAME_SIZE / 2f, baseline, paint)
        return sendDynamicEmoji(listOf(bitmap), IntArray(1), 1)
    }

    /** Plays [frameCount] of [bitmaps], each shown for its entry of [delays] in ms, on my video. */
    fun sendDynamicEmoji(bitmaps: List<Bitmap>, delays: IntArray, frameCount: Int): Boolean {
        if (bitmaps.isEmpty()) {
            return false
        }
        val frames = Array(bitmaps.size) { index ->
            val source = bitmaps[index]
            val frame = if (source.width != FRAME_SIZE || source.height != FRAME_SIZE) {
                Bitmap.createScaledBitmap(source, FRAME_SIZE, FRAME_SIZE, true)
            } else {
                source
            }
            IntArray(FRAME_SIZE * FRAME_SIZE).also {
                frame.getPixels(it, 0, FRAME_SIZE, 0, 0, FRAME_SIZE, FRAME_SIZE)
            }
        }
        val container = MeetingSDKMgr.getSdkContainer()
        return container.video.getVideoControl()
            .playAnimation(container.meeting.getRoomConfInstInfo(), frames, delays, frameCount)
    }

    /**
     * Decodes every frame of the GIF in [buffer] into its own bitmap, with each frame's delay in
     * milliseconds. A GIF that cannot be read gives no frames and no delays.
     */
    fun decodeGifToBitmapLists(context: Context, buffer: ByteBuffer): GifDecodeResult {
        val bytes = ByteArray(buffer.remaining())
        buffer.duplicate().get(bytes)
        val decoder = StandardGifDecoder(GifBitmapProvider(Glide.get(context).bitmapPool))
        try {
            if (decoder.read(bytes) != GifDecoder.STATUS_OK) {
                return GifDecodeResult(emptyList(), null)
            }
            val frameCount = decoder.frameCount
            val bitmaps = ArrayList<Bitmap>(frameCount)
            val delays = ArrayList<Int>(frameCount)
            for (i in 0 until frameCount) {
                decoder.advance()
                val frame = decoder.nextFrame ?: continue
                bitmaps.add(frame.copy(Bitmap.Config.ARGB_8888, false))
                delays.add(decoder.getDelay(i))
            }
            return GifDecodeResult(bitmaps, delays.toIntArray())
        } finally {
            decoder.clear()
        }
    }
}
