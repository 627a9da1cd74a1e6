/*
 * Supplies present-mode layout and wallpaper data to the rendering library through
 * WallpaperProvider. getWallpaperData reads a layout proto from ShareViewerManager's use case and
 * converts it in buildPresentLayout into a MultiUnitCompositeTemplate. getWallpaperPair looks up a
 * wallpaper's id and path through ZmShareUtils. When the path is still blank, it starts a download
 * through downloadPresenterLayoutWallpaper. That method initializes the WallpaperSink status sink
 * before asking ZmShareUtils to set the wallpaper.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperSink
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.ShareViewerManager
import us.zoom.presentmode.common.api.provider.WallpaperProvider
import us.zoom.presentmode.common.data.MultiUnitCompositeTemplate
import us.zoom.presentmode.common.data.RenderUnitData
import us.zoom.presentmode.common.data.UnitPosition

/**
 * 从 ShareViewerManager 提供 PresentMode 模板信息供渲染库使用。
 */
internal class PresentModeInfoProvider (
    private val wallpaperSink: WallpaperSink
) : WallpaperProvider {

    companion object {
    private const val TAG = "PresentModeInfoProvide"
    }

    /**
     * Returns null in two cases: when isShareLocalAllowed is false, or when the use case has no
     * layout for this instType and shareSourceId.
     */
    override fun getWallpaperData(instType: Int, shareSourceId: Long): MultiUnitCompositeTemplate? {
        if (!ZmShareUtils.isShareLocalAllowed()) {
            Logger2.warn(TAG, "[getTemplateLayout] present model is disabled.")
            return null
        }
        Logger2.info(TAG, "[getTemplateLayout] instType:${instType}, shareSourceId:${shareSourceId}")

        val presentLayoutProto = ShareViewerManager.di.shareViewerStatusUseCase.getPresentLayout(instType, shareSourceId)
        return presentLayoutProto?.let {
            buildPresentLayout(it, shareSourceId)
        }
    }

    /**
     * 获取渲染库壁纸数据对
     */
    override fun getWallpaperPair(wallpaperId: String): Pair<String, String>? {
        Logger2.info(TAG, "[getPresentLayoutWallPaperById] wallpaperId:${wallpaperId}")
        val presentLayoutWallpaperProto = ZmShareUtils.getPresenterLayoutWallpaper(wallpaperId)
        if (presentLayoutWallpaperProto != null) {
            val wallpaperData = Pair(presentLayoutWallpaperProto.wallpaperId, presentLayoutWallpaperProto.path)
            // Example: id "w1" with path "" starts a download, but the pair ("w1", "") is still
            // returned, so the caller gets a blank path on this call.
            val needDownload = wallpaperData.first.isNotBlank() && wallpaperData.second.isBlank() // 考虑 path 为空触发下载
            if (needDownload) {
                // The download result is only logged, and getWallpaperPair returns the same pair
                // whether or not the download started.
                val downloadStatus = downloadPresenterLayoutWallpaper(wallpaperData.first)
                Logger2.warn(TAG, "[getPresentLayoutWallPaperById] path is blank, auto start download. Download status:$downloadStatus")
            }
            return wallpaperData
        }
        return null
    }

    /**
     * shareSourceId is ignored, and only instType 2 reports a wallpaper.
     */
    override fun hasWallpaper(
        instType: Int,
        shareSourceId: Long
    ): Boolean {
        // 仅 instType 为 2 时有 Wallpaper
        return instType == 2
    }

    override fun downloadPresenterLayoutWallpaper(wallpaperId: String): Boolean {
        // The status sink is initialized before the wallpaper request is issued.
        this.wallpaperSink.initStatusSink()
        return ZmShareUtils.setPresenterWallpaper(wallpaperId)
    }

    private fun buildPresentLayout(
        presentLayoutProto: ConfAppProtos.PresentLayoutProto,
        shareSourceId: Long
    ): MultiUnitCompositeTemplate {
        // Units keep the proto's item order, and stacking is carried separately through zIndex.
        val units = mutableListOf<RenderUnitData>()

        // For items with itemType 1, sourceId is replaced by the caller's shareSourceId. All other
        // items keep their own sourceId. Rect, zIndex, wallpaper id and transparency are copied
        // unchanged.
        presentLayoutProto.itemListList.forEach { item ->
            units.add(
                RenderUnitData(
                    typeIndex = item.itemType,
                    rect = UnitPosition(
                        x = item.itemRect.x,
                        y = item.itemRect.y,
                        width = item.itemRect.width,
                        height = item.itemRect.height
                    ),
                    zIndex = item.zIndex,
                    wallPaperId = item.wallpaperId,
                    sourceId = if(item.itemType == 1) shareSourceId else item.sourceId,
                    isBgTransparent = item.isBgTransparent
                )
            )
        }

        // The template's version and ratio come straight from the proto's version and aspectRatio.
        return MultiUnitCompositeTemplate(
            version = presentLayoutProto.version,
            ratio = presentLayoutProto.aspectRatio,
            units = units
        )
    }
}
