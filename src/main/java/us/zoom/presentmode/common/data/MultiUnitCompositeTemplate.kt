/*
 * Holds a versioned layout template as a size ratio and its render units.
 */
package us.zoom.presentmode.common.data

data class MultiUnitCompositeTemplate(
    /** 数据版本号 */
    val version: Int,
    /** 大小比例*/
    val ratio: Float,
    /** unit 列表*/
    val units: List<RenderUnitData>
) {

    /**
     * Labels the output with the class name to make it clear in logs.
     */
    override fun toString(): String =
        "[MultiUnitCompositeTemplate] version:$version, ratio:$ratio, units:$units"

}
