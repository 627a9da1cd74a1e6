/*
 * Turns the erase-background effect on and off, picking one of two data-source paths by the
 * isEBEnabled flag. When that flag is false, a mask drawable is decoded into an ARGB pixel array
 * held by MaskHolder and passed to the mask variant of enable. The flag should give the same
 * answer at enable and disable so the matching disable variant runs. Data-source results are
 * logged and returned unchanged.
 */
package us.zoom.feature.videoeffects.data.erasebackground

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.videomeetings.R

class EraseBackgroundRepository(
    val utils: EffectUtils,
    val veDataSource: VideoEffectsDataSource,
    val ebDataSource: EraseBackgroundDataSource,
) {

    companion object {
        private const val TAG = "ZmEraseBackgroundRepository"
    }

    /**
     * Caches the decoded mask so the drawable is decoded once. pixelsReady stays false after a
     * failed load, so the next enable tries again.
     */
    private class MaskHolder(
        val utils: EffectUtils,
        val drawableId: Int,
    ) {

        var maskWidth = 0
        var maskHeight = 0
        var pixels = IntArray(0)
        var pixelsReady = false

        fun loadMask() {
            val bmp = utils.loadBitmap(drawableId) ?: return
            val width = bmp.width
            val height = bmp.height
            // A missing or zero-sized bitmap leaves width, height and pixels at their defaults, so
            // the mask call receives 0, 0 and an empty array.
            if (width == 0 || height == 0) {
                return
            }
            maskWidth = width
            maskHeight = height
            try {
                pixels = IntArray(width * height)
            } catch (e: OutOfMemoryError) {
                bmp.recycle()
                return
            }
            // The stride equals the width, so pixel (x, y) lands at index y * width + x; a 4x3
            // mask fills 12 entries.
            bmp.getPixels(pixels, 0, width, 0, 0, width, height)
            bmp.recycle()
            pixelsReady = true
        }
    }

    private val maskHolder = MaskHolder(utils, R.drawable.zm_ic_erase_background_mask)

    fun enableEraseBackground(): Boolean {
        val ret = if (veDataSource.isEBEnabled()) {
            ebDataSource.enableEraseBackground().also { ret ->
                Logger2.d(TAG, "enableEraseBackground(), ret = [$ret]")
            }
        } else {
            if (!maskHolder.pixelsReady) {
                maskHolder.loadMask()
            }
            ebDataSource.enableEraseBackgroundWithMask(maskHolder.maskWidth, maskHolder.maskHeight, maskHolder.pixels).also { ret ->
                Logger2.d(TAG, "enableEraseBackgroundWithMask(), ret = [$ret]")
            }
        }
        return ret
    }

    fun disableEraseBackground(): Boolean {
        val ret = if (veDataSource.isEBEnabled()) {
            ebDataSource.disableEraseBackground().also { ret ->
                Logger2.d(TAG, "disableEraseBackground(), ret = [$ret]")
            }
        } else {
            ebDataSource.disableEraseBackgroundWithMask().also { ret ->
                Logger2.d(TAG, "disableEraseBackgroundWithMask(), ret = [$ret]")
            }
        }
        return ret
    }

    fun isEbApplied(): Boolean {
        return ebDataSource.isEBApplied().also {ret ->
            Logger2.d(TAG, "isEBApplied() ret = [$ret]")
        }
    }
}
