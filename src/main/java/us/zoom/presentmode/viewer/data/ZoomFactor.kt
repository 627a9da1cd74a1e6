package us.zoom.presentmode.viewer.data

import kotlin.math.abs

/**
 * The named zoom levels of the share viewer: FIT scales the share to the view (scaling 0 stands for it), ORIGINAL
 * shows it at 100 %; any other scaling is CUSTOM. A scaling within [TOLERANCE] of a level matches it.
 */
enum class ZoomFactor(private val value: Double) {
    FIT(0.0),
    ORIGINAL(1.0),
    CUSTOM(-1.0);

    fun zoomValue(): Double = value

    fun isMatched(scaling: Double): Boolean =
        if (this == CUSTOM) values().none { it != CUSTOM && it.isMatched(scaling) } else abs(scaling - value) < TOLERANCE

    fun findMatched(scaling: Double): ZoomFactor = values().first { it.isMatched(scaling) }

    companion object {
        private const val TOLERANCE = 0.001
    }
}
