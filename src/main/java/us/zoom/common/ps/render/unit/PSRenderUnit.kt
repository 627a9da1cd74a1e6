/*
 * Declares a render unit that adds a render type to the base unit's layout values and binds the
 * unit to PSRenderer, which reads renderType when it creates the native render.
 */
package us.zoom.common.ps.render.unit

import us.zoom.common.ps.render.PSRenderer
import us.zoom.common.render.units.ZmBaseRenderUnit

open class PSRenderUnit(
    val renderType: Int,
    isKeyUnit: Boolean,
    needPostProcess: Boolean,
    groupIndex: Int,
    unitIndex: Int,
    viewWidth: Int,
    viewHeight: Int
) : ZmBaseRenderUnit(
    isKeyUnit,
    needPostProcess,
    groupIndex,
    unitIndex,
    viewWidth,
    viewHeight,
    PSRenderer
) {
    companion object {
        private const val TAG = "ZmPSBaseRenderUnit"
    }

}
