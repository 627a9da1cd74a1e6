/*
 * Stands in for the erase-background data source. It holds no state and touches no renderer, so
 * isEBApplied stays false and each enable or disable call, with or without a mask, reports false.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource

/**
 * Fake implementation of EraseBackgroundDataSource, return default value
 *
 */
class FakeEraseBackgroundDataSource : EraseBackgroundDataSource {

    override fun isEBApplied(): Boolean {
        return false
    }

    override fun enableEraseBackground(): Boolean {
        return false
    }

    override fun disableEraseBackground(): Boolean {
        return false
    }

    override fun enableEraseBackgroundWithMask(
        width: Int,
        height: Int,
        pixels: IntArray
    ): Boolean {
        // The mask's width, height and pixels are never read.
        return false
    }

    override fun disableEraseBackgroundWithMask(): Boolean {
        return false
    }

    companion object {
        private const val SOURCE_NAME = "FakeVFDataSource"
    }
}
