/*
 * Holds a unit's position and size; the field comments call x and y ratios.
 */
package us.zoom.presentmode.common.data

data class UnitPosition(
    /** 位置X坐标比例 */
    val x: Float,
    /** 位置Y坐标比例 */
    val y: Float,
    /** 宽 */
    val width: Float,
    /** 高 */
    val height: Float
) {

    override fun toString(): String =
        "[UnitPos] coordinate:($x,$y), size:($width,$height)"
}
