package com.belrozo.videobox.confapp.meeting.reaction

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.nio.ByteBuffer

/** Helpers for dynamic (animated) emoji reactions. */
object DynamicEmojiHelper {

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
