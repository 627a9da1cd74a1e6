/*
 * Switches background erasure on or off, either plainly or with a mask buffer of a given width and
 * height, and reports whether it is applied.
 */
package us.zoom.feature.videoeffects.api

interface EraseBackgroundDataSource {
    fun enableEraseBackground(): Boolean

    fun disableEraseBackground(): Boolean

    fun enableEraseBackgroundWithMask(width: Int, height: Int, imgBuffer: IntArray): Boolean

    fun disableEraseBackgroundWithMask(): Boolean

    fun isEBApplied(): Boolean
}
