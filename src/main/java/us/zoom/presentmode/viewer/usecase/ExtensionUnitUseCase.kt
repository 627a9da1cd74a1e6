/*
 * Keeps the extension render unit in step with share and template events by reading state from
 * ExtensionUnitRepository and the extension handle found in RenderInfoRepository. Each public
 * event method logs, then runs one or both of two steps: pushing the share source id to the
 * handle, and resizing the unit through a reused RenderUnitSizer. Template reloading is only
 * recorded as a flag in the repository, and the size step does nothing while the repository says
 * sizes cannot be updated. When no extension handle is registered, both steps do nothing.
 */
package us.zoom.presentmode.viewer.usecase

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.viewer.render.combine.CombineRenderUnits
import us.zoom.presentmode.viewer.render.data.RenderUnitType
import us.zoom.presentmode.viewer.repository.ExtensionUnitRepository
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.presentmode.viewer.util.RenderUnitSizer

class ExtensionUnitUseCase(
    private val extensionUnitRepository: ExtensionUnitRepository,
    private val renderInfoRepository: RenderInfoRepository
) : ExtensionUnitContract {

    companion object {
        private const val TAG = "ExtensionUnitUseCase"
    }

    /**
     * Built on first use without synchronization, so it must only be reached from one thread; the
     * same instance is reused across updates.
     */
    private val extensionUnitSizeHelper: Lazy<RenderUnitSizer> =
        lazy(LazyThreadSafetyMode.NONE) {
            RenderUnitSizer()
        }

    private fun findRenderUnit(): ZmBaseRenderUnit? {
        return (findRenderHandle()?.getRenderUnit() as? ZmBaseRenderUnit)
    }

    private fun findRenderHandle(): CombineRenderUnits.ExtensionRenderHandle? {
        // Only the first unit under the default extension code is used; any other type yields
        // null.
        return renderInfoRepository.getRenderUnits(RenderUnitType.Extension.DEFAULT_CODE).firstOrNull() as? CombineRenderUnits.ExtensionRenderHandle
    }

    private fun getExtensionUnitSizeHelper(): RenderUnitSizer {
        return extensionUnitSizeHelper.value
    }

    private fun updateShareSourceId() {
        findRenderHandle()?.also { renderHandle ->
            val shareSourceId = extensionUnitRepository.getShareSourceId()
            Logger2.e(TAG, "[updateExtensionRelativeShareSourceId] shareSourceId:$shareSourceId")
            renderHandle.setShareSourceId(shareSourceId)
        }
    }

    private fun updateExtensionUnitSize() {
        if (!extensionUnitRepository.canUpdateUnitSize()) {
            Logger2.e(TAG, "[updateExtensionUnitSize] ignore")
            return
        }
        findRenderUnit()?.also { unit ->
            Logger2.e(TAG, "[updateExtensionUnitSize]")
            val sizer = getExtensionUnitSizeHelper()

            sizer.setExtensionSize(extensionUnitRepository.getExtensionSize())
            // Skipped when the repository has no share size, so the sizer keeps whatever share
            // size it was given last.
            renderInfoRepository.getShareUnitSize()?.also { pair ->
                sizer.setShareUnitSize(pair)
            }
            sizer.setExtensionPosition(extensionUnitRepository.getExtensionPosition())
            sizer.applyTo(unit)
        } ?: kotlin.run {
            Logger2.e(TAG, "[updateExtensionUnitSize] unit is null")
        }
    }

    fun onWatermarkUnitPositionChanged() {
        Logger2.info(TAG, "[onWaterMarkUnitPositionChanged]")
        if (!extensionUnitRepository.shouldIgnoreWatermarkChange()) {
            updateExtensionUnitSize()
        }
    }

    fun onShareDataSizeChanged() {
        Logger2.info(TAG, "[onShareDataSizeChanged]")

        updateShareSourceId()
        updateExtensionUnitSize()

    }

    fun onTemplateReloaded() {
        Logger2.info(TAG, "[onTemplateReloaded]")

        // Reset first, so the updates below run after the repository has left the reloading state.
        extensionUnitRepository.setTemplateReloading(false)

        updateShareSourceId()
        updateExtensionUnitSize()
    }

    fun onTemplateReloading() {
        Logger2.info(TAG, "[onTemplateReloading]")

        extensionUnitRepository.setTemplateReloading(true)
    }

    fun onUserZoomShareUnit() {
        Logger2.info(TAG, "[onUserZoomShareUnit]")

        updateExtensionUnitSize()
    }

    fun refreshExtension() {
        Logger2.info(TAG, "[refreshExtension]")

        findRenderHandle()?.also {
            it.refresh()
        }

    }

}
