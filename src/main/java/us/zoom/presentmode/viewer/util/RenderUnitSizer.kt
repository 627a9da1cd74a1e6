package us.zoom.presentmode.viewer.util

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit

/**
 * Lays a unit out at the extension's position and size, kept within the share unit when its size
 * is known.
 */
class RenderUnitSizer {

    private var extensionSize: Pair<Int, Int>? = null
    private var shareUnitSize: Pair<Int, Int>? = null
    private var extensionPosition: Pair<Int, Int> = 0 to 0

    fun setExtensionSize(size: Pair<Int, Int>?) {
        extensionSize = size
    }

    fun setShareUnitSize(size: Pair<Int, Int>) {
        shareUnitSize = size
    }

    fun setExtensionPosition(position: Pair<Int, Int>) {
        extensionPosition = position
    }

    /** Without an extension size the unit takes the share unit's size; with neither it stays. */
    fun applyTo(unit: ZmBaseRenderUnit) {
        val (width, height) = extensionSize ?: shareUnitSize ?: return
        val maxWidth = shareUnitSize?.first ?: width
        val maxHeight = shareUnitSize?.second ?: height
        unit.updateRenderInfo(
            RenderUnitArea(extensionPosition.first, extensionPosition.second, minOf(width, maxWidth), minOf(height, maxHeight))
        )
    }
}
