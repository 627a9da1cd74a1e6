package us.zoom.presentmode.viewer.repository

import us.zoom.presentmode.viewer.datasource.ShareZoomDataSource
import us.zoom.presentmode.viewer.render.combine.CombineRenderUnits

/**
 * The viewer's render units by type code (RenderUnitType codes; the creator keeps the map
 * current) and the size of the share unit.
 */
class RenderInfoRepository(
    private val renderUnits: Map<Int, List<CombineRenderUnits>>,
    private val shareZoomDataSource: ShareZoomDataSource
) {

    fun getRenderUnits(typeCode: Int): List<CombineRenderUnits> = renderUnits[typeCode].orEmpty()

    /** The share unit's width and height in pixels, null before the view is measured. */
    fun getShareUnitSize(): Pair<Int, Int>? =
        shareZoomDataSource.viewSize?.let { (width, height) -> width.toInt() to height.toInt() }
}
