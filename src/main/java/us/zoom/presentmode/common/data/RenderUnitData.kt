/*
 * Describes one render unit in a template by type, position, z-order, wallpaper id, content source
 * and background transparency.
 */
package us.zoom.presentmode.common.data

data class RenderUnitData(
    /** 类型 */
    val typeIndex: Int,
    /** 位置信息 */
    val rect: UnitPosition,
    /** Z序 */
    val zIndex: Int,
    /** 背景壁纸ID */
    val wallPaperId: String,
    /** 内容ID */
    val sourceId: Long,
    /** 是否透明背景*/
    val isBgTransparent: Boolean,
    val specificSize: Pair<Float, Float>? = null
) {

    override fun toString(): String =
        "[UnitStructData] type:$typeIndex, pos:$rect, z:$zIndex, backsplashGuid:$wallPaperId, sourceId=${sourceId}, isTransparentBackground:${isBgTransparent}, specificSize:$specificSize"
}
