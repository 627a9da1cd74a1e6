package us.zoom.presentmode.viewer.repository

import us.zoom.presentmode.viewer.datasource.LocalInfoDataSource
import us.zoom.presentmode.viewer.datasource.ProviderDataSource
import us.zoom.presentmode.viewer.datasource.ShareZoomDataSource
import us.zoom.presentmode.viewer.render.data.RenderId

/**
 * What the extension unit follows: the shown share source and the area the share content is drawn
 * in (its zoomed destination area).
 */
class ExtensionUnitRepository(
    private val localInfoDataSource: LocalInfoDataSource,
    private val providerDataSource: ProviderDataSource,
    private val shareZoomDataSource: ShareZoomDataSource
) {

    private var templateReloading = false

    fun setTemplateReloading(reloading: Boolean) {
        templateReloading = reloading
    }

    /** Not while the template reloads: its units are being made again. */
    fun canUpdateUnitSize(): Boolean = !templateReloading

    fun getShareSourceId(): Long =
        providerDataSource.provider?.getShareSourceInfo()?.second ?: RenderId.NO_SOURCE

    /** A single-share template has no wallpaper layout for a watermark to move in. */
    fun shouldIgnoreWatermarkChange(): Boolean = localInfoDataSource.isSingleShare

    fun getExtensionSize(): Pair<Int, Int>? =
        shareZoomDataSource.destArea?.let { it.scaleWidth to it.scaleHeight }

    fun getExtensionPosition(): Pair<Int, Int> =
        shareZoomDataSource.destArea?.let { it.left to it.top } ?: (0 to 0)
}
