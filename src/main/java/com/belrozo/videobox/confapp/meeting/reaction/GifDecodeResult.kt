/*
 * Holds decoded GIF frames with optional per-frame delays, and can thin them to fewer, evenly
 * spaced frames. equals and hashCode are overridden so that the delays array is compared by
 * content rather than by reference.
 */
package com.belrozo.videobox.confapp.meeting.reaction

import android.graphics.Bitmap

data class GifDecodeResult(
    val bitmapList: List<Bitmap>,
    val delays: IntArray?
) {
    /**
     * Picks [targetFrameCount] evenly spaced frames (and their delays) from this result.
     */
    fun extractFrames(targetFrameCount: Int): GifDecodeResult {
        val total = bitmapList.size
        // A target at or above the frame count returns this same instance unchanged.
        if (targetFrameCount >= total) {
            // frames size can not be larger than gif actual size
            return this
        }
        // Indexes run from 0 to total - 1 in even steps: total 10 and target 4 give delta 3.0 and
        // indexes 0, 3, 6, 9. With target 1 the divisor is 0.0, and 0 times the infinite delta is
        // NaN, which toInt turns into index 0.
        val delta = (total - 1) / (targetFrameCount - 1).toDouble()
        return ArrayList<Int>(targetFrameCount)
            .apply { for (i in 0 until targetFrameCount) add((i * delta).toInt()) }
            .let { indexes ->
                GifDecodeResult(
                    ArrayList<Bitmap>(indexes.size).apply {
                        for (i in indexes) {
                            add(bitmapList[i])
                        }
                    },
                    delays?.let { frameDelays ->
                        ArrayList<Int>(indexes.size).apply {
                            for (i in indexes) {
                                add(frameDelays[i])
                            }
                        }.toIntArray()
                    }
                )
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GifDecodeResult

        if (bitmapList != other.bitmapList) return false
        if (delays != null) {
            if (other.delays == null) return false
            if (!delays.contentEquals(other.delays)) return false
        } else if (other.delays != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmapList.hashCode()
        result = 31 * result + (delays?.contentHashCode() ?: 0)
        return result
    }
}
