/*
 * Supplies the presenter-layout renderer with layout templates and wallpaper files.
 * getWallpaperData first checks the default conference context for the presenter-layout switch. It
 * then fetches a layout proto for the given instance type and share source, and buildPresentLayout
 * turns that proto into a template of positioned render units. getWallpaperPair looks up a
 * wallpaper record, and when the record has an id but no path it starts a download through
 * downloadPresenterLayoutWallpaper. The status sink proxy passed in at construction is used only
 * on that download path.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.provider

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy.WallpaperStatusSinkProxy
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.ShareViewerManager
import us.zoom.presentmode.common.api.provider.WallpaperProvider
import us.zoom.presentmode.common.data.MultiUnitCompositeTemplate
import us.zoom.presentmode.common.data.RenderUnitData
import us.zoom.presentmode.common.data.UnitPosition

class PresentInfoProvider(
    private val wallpaperStatusSinkProxy: WallpaperStatusSinkProxy,
) : WallpaperProvider {

    companion object {
        private const val TAG = "PresentInfoProvider"
    }

    /**
     * Returns null in three cases: there is no default conference context, presenter layout is
     * switched off, or no layout proto exists for this instance type and share source. Otherwise
     * the proto is converted with shareSourceId carried along.
     */
    override fun getWallpaperData(instType: Int, shareSourceId: Long): MultiUnitCompositeTemplate? {
        val defaultConfContext = ConfInstMgr.getInstance().defaultConfContext
        if (defaultConfContext == null || !defaultConfContext.isPresenterLayoutEnabled) {
            Logger2.warn(TAG, "[getTemplateLayout] present model is disabled.")
            return null
        }
        Logger2.info(TAG, "[getTemplateLayout] instType:$instType, shareSourceId:$shareSourceId")
        val presentLayoutProto =
            ShareViewerManager.di.shareViewerStatusUseCase.getPresentLayout(instType, shareSourceId) ?: return null
        return buildPresentLayout(presentLayoutProto, shareSourceId)
    }

    override fun downloadPresenterLayoutWallpaper(wallpaperId: String): Boolean {
        Logger2.info(TAG, "[downloadPresenterLayoutWallpaper] wallpaperId:$wallpaperId")
        // The sink proxy's download map is refreshed before the download is started, and the
        // Boolean returned is whatever the start call reports.
        wallpaperStatusSinkProxy.refreshDownLoadPresentWallPaperMap()
        return MeetingCommonUtils.startDownloadPresenterWallpaper(wallpaperId)
    }

    override fun getWallpaperPair(wallpaperId: String): Pair<String, String>? {
        Logger2.info(TAG, "[getPresentLayoutWallPaperById] wallpaperId:$wallpaperId")
        val presentLayoutWallPaper = MeetingCommonUtils.getPresenterLayoutWallpaperProto(wallpaperId) ?: return null
        // pair is non-null only when the record has a non-blank id and a blank path. For example,
        // id "a" with path "" triggers a download, while id "a" with path "/x" or a blank id does
        // not.
        val pair =
            Pair(presentLayoutWallPaper.wallpaperId, presentLayoutWallPaper.path).takeIf { it.first.isNotBlank() && it.second.isBlank() }
        pair?.let {
            val downloadStatus = downloadPresenterLayoutWallpaper(pair.first)
            Logger2.warn(TAG, "[getPresentLayoutWallPaperById] path is blank, auto start download. Download status:$downloadStatus")
        }
        // The record's id and path are returned even when the path is still blank, so callers must
        // cope with an empty path.
        return Pair(presentLayoutWallPaper.wallpaperId, presentLayoutWallPaper.path)
    }

    /**
     * 构建演示模式数据结构
     */
    private fun buildPresentLayout(presentLayoutProto: ConfAppProtos.PresentLayoutProto, shareSourceId: Long): MultiUnitCompositeTemplate {
        // One RenderUnitData is added per proto item, in proto order, so an empty item list yields
        // a template with no units.
        val renderUnitDataList = mutableListOf<RenderUnitData>()
        for (presentLayoutItem in presentLayoutProto.itemListList) {
            val unitPosition =
                UnitPosition(
                    x = presentLayoutItem.itemRect.x,
                    y = presentLayoutItem.itemRect.y,
                    width = presentLayoutItem.itemRect.width,
                    height = presentLayoutItem.itemRect.height
                )
            RenderUnitData(
                typeIndex = presentLayoutItem.itemType,
                rect = unitPosition,
                zIndex = presentLayoutItem.zIndex,
                wallPaperId = presentLayoutItem.wallpaperId,
                // 类型为 1 的项使用当前共享源 id
                sourceId = if (presentLayoutItem.itemType == 1)
                    shareSourceId else
                    presentLayoutItem.sourceId,
                isBgTransparent = presentLayoutItem.isBgTransparent,
            ).also { renderUnitDataList.add(it) }
        }
        // Version and aspect ratio are copied from the proto unchanged.
        return MultiUnitCompositeTemplate(
            version = presentLayoutProto.version,
            ratio = presentLayoutProto.aspectRatio,
            units = renderUnitDataList
        )
    }

    /**
     * Returns true only when instType equals 2; shareSourceId is not consulted.
     */
    override fun hasWallpaper(instType: Int, shareSourceId: Long): Boolean = instType == 2
}
