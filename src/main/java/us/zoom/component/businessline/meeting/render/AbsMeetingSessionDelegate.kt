package us.zoom.component.businessline.meeting.render

import android.graphics.Rect
import us.zoom.common.render.BaseRenderer
import us.zoom.common.render.i420.I420BitmapMaskType
import us.zoom.common.render.i420.I420VideoMask
import us.zoom.common.render.units.RenderUnitManager
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.render.Renderer
import us.zoom.core.helper.Logger2

/**
 * Base implementation of render session delegate for meeting rendering.
 * 
 * This class extends the base renderer functionality and provides meeting-specific
 * rendering operations. It delegates all rendering calls for meeting render units
 * to the underlying native renderer, passing the unit's conference instance.
 * Units that are not meeting render units are ignored.
 * 
 * @property nativeDelegate The underlying native renderer implementation
 *                          that handles the actual rendering operations.
 */
class AbsMeetingSessionDelegate(
    private val nativeDelegate: Renderer
) : BaseRenderer() {

    companion object {
        /**
         * Tag for logging purposes.
         */
        private const val TAG = "ZmAbsMeetingSessionDelegate"
    }

    /**
     * Transforms the rendering instance to a new meeting configuration.
     * 
     * Clears and destroys the renderer of the unit's current instance, then prepares
     * a renderer for the same render info on the new instance.
     * 
     * @param renderUnit The render unit to transform
     * @param newConfInstInfo The new instance identifier for the target instance
     * @return `true` if the new renderer was prepared, `false` otherwise
     */
    fun transformInstance(renderUnit: BaseMeetingRenderUnit, newConfInstInfo: ConfInstInfo): Boolean {
        val originalConfInst = renderUnit.confInstInfo ?: return false
        // The same render info handle is reused. It is destroyed on the old instance and prepared
        // on the new one; no new render info is created.
        val originRenderInfo = renderUnit.renderInfo

        // Remove the current rendering context
        clearRender(renderUnit)
        // The destroy result is only logged. The return value depends only on preparing the new
        // renderer.
        val res = nativeDelegate.destroyRenderer(originalConfInst, originRenderInfo)
        Logger2.info(TAG, "instTransform called, destroy old renderer, res=$res")

        // Create new rendering context for the target instance
        val res2 = nativeDelegate.prepareRenderer(newConfInstInfo, originRenderInfo)
        Logger2.info(TAG, "instTransform called, prepare new renderer, res=$res2")

        // Restore the unit's place in the stacking order
        RenderUnitManager.getInstance().findUnitAbove(renderUnit)?.let {
            // The unit is put directly under the unit found above it, by that unit's index. If no
            // unit is above, the stacking order is left as it is. The unit still holds the old
            // instance here (the caller updates it on success), so the new instance is passed.
            nativeDelegate.insertUnder(newConfInstInfo, originRenderInfo, it.unitIndex)
        }
        return res2
    }

    /**
     * Adds an image to the rendering unit.
     * 
     * @param unit The render unit where the image should be added
     * @param index Identifier of the image
     * @param pixels Image pixel data
     * @param bmpWidth Width of the image
     * @param bmpHeight Height of the image
     * @param alpha Alpha value
     * @param mask Mask value
     * @param left Left position of the image
     * @param top Top position of the image
     * @param right Right position of the image
     * @param bottom Bottom position of the image
     * @param zOrder Z-order for image layering
     * @param isAlphaFilter Whether alpha filtering is applied
     * @return Native result, or 0 if the unit has no meeting instance
     */
    override fun addPic(
        unit: ZmBaseRenderUnit,
        index: Int,
        pixels: IntArray?,
        bmpWidth: Int,
        bmpHeight: Int,
        alpha: Int,
        mask: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        zOrder: Int,
        isAlphaFilter: Boolean
    ): Long {
        // Every override here follows the same pattern. Units that are not BaseMeetingRenderUnit
        // get a neutral result (0, false or no call), and the unit's current confInstInfo together
        // with its renderInfo selects the native renderer.
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return 0L
        val originalInstConf = renderUnit.confInstInfo ?: return 0L
        val originRenderInfo = renderUnit.renderInfo
        return nativeDelegate.addPic(
            originalInstConf, originRenderInfo, index, pixels, bmpWidth, bmpHeight, alpha,
            mask, left, top, right, bottom, zOrder, isAlphaFilter
        )
    }

    /**
     * Notifies the renderer that an associated surface's size changed.
     * 
     * @param unit The render unit whose surface size changed
     * @param width New width of the associated surface
     * @param height New height of the associated surface
     */
    override fun associatedSurfaceSizeChanged(unit: ZmBaseRenderUnit, width: Int, height: Int) {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return
        val originalInstConf = renderUnit.confInstInfo ?: return
        nativeDelegate.glViewSizeChanged(originalInstConf, renderUnit.renderInfo, width, height)
    }

    /**
     * Brings the rendering unit to the top of the z-order.
     * 
     * @param unit The render unit to bring to top
     * @return `true` if successful, `false` otherwise
     */
    override fun bringToTop(unit: ZmBaseRenderUnit): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false
        return nativeDelegate.bringToTop(originalInstConf, renderUnit.renderInfo)
    }

    /**
     * Clears the rendering for the unit.
     * 
     * @param unit The render unit to clear
     */
    override fun clearRender(unit: ZmBaseRenderUnit) {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return
        val originalInstConf = renderUnit.confInstInfo ?: return
        nativeDelegate.clearRenderer(originalInstConf, renderUnit.renderInfo)
    }

    /**
     * Clears rendering resources for the unit.
     * 
     * @param unit The render unit whose resources to clear
     */
    override fun clearRenderRes(unit: ZmBaseRenderUnit) {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return
        val originalInstConf = renderUnit.confInstInfo ?: return
        nativeDelegate.clearRendererRes(originalInstConf, renderUnit.renderInfo)
    }

    /**
     * Clears the video mask from the rendering unit.
     * 
     * @param unit The render unit to clear video mask from
     * @return `true` if successful, `false` otherwise
     */
    override fun clearVideoMask(unit: ZmBaseRenderUnit): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false
        return nativeDelegate.clearVideoMask(originalInstConf, renderUnit.renderInfo)
    }

    /**
     * Initializes the rendering for the unit.
     * 
     * Creates the render info, prepares the renderer and sets its background color to 0.
     * If preparing fails, the created render info is released.
     * 
     * @param unit The render unit to initialize
     * @return Render info handle, or 0 if failed
     */
    override fun initRender(unit: ZmBaseRenderUnit): Long {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return 0L
        val originalInstConf = renderUnit.confInstInfo ?: return 0L
        val ret = nativeDelegate.createRendererInfo(
            originalInstConf, renderUnit.isKeyUnit, renderUnit.needPostProcess(),
            renderUnit.groupIndex, renderUnit.viewWidth, renderUnit.viewHeight,
            renderUnit.renderUnitArea.left, renderUnit.renderUnitArea.top,
            renderUnit.renderUnitArea.right, renderUnit.renderUnitArea.bottom,
            renderUnit.unitIndex
        )
        // A 0 handle from createRenderInfo is returned as it is, and no renderer is prepared for
        // it.
        if (ret != 0L) {
            val ret2 = nativeDelegate.prepareRenderer(originalInstConf, ret)
            // If preparing fails, the render info is released here so no handle is left without a
            // renderer. The caller sees 0, the same as when creation fails.
            if (!ret2) {
                nativeDelegate.destroyRendererInfo(originalInstConf, ret)
                return 0L // Initialization incomplete
            } else {
                // Each new renderer starts with background color 0 until the unit sets its own.
                nativeDelegate.setRendererBackgroundColor(originalInstConf, ret, 0)
            }
        }
        return ret
    }

    /**
     * Inserts the rendering unit under another unit.
     * 
     * @param unit The render unit to position
     * @param targetUnit The target unit to position under
     * @return `true` if successful, `false` otherwise
     */
    override fun insertUnder(unit: ZmBaseRenderUnit, targetUnit: ZmBaseRenderUnit): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false

        // The target is given to the native side only by its unitIndex, not by its render info or
        // instance.
        return nativeDelegate.insertUnder(originalInstConf, renderUnit.renderInfo, targetUnit.unitIndex)
    }

    /**
     * Checks if video mask is cached.
     * 
     * @param unit The render unit to check
     * @param type The video mask type to check
     * @return `true` if the mask is cached, `false` otherwise
     */
    override fun isVideoMaskCached(unit: ZmBaseRenderUnit, type: I420BitmapMaskType): Boolean {
        // The mask cache is keyed only by mask type, so the unit and its instance play no part in
        // the answer.
        return nativeDelegate.isVideoMaskCached(type.index)
    }

    /**
     * Releases the rendering unit and its resources.
     * 
     * @param unit The render unit to release
     * @return `true` if the unit has a meeting instance, `false` otherwise
     */
    override fun releaseRender(unit: ZmBaseRenderUnit): Boolean {
        // Teardown runs in reverse of initRender. The renderer is cleared and destroyed before the
        // render info it was prepared from is released. Native results are not checked, so true
        // only means the unit was a meeting unit.
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false
        val originRenderInfo = renderUnit.renderInfo
        nativeDelegate.clearRenderer(originalInstConf, originRenderInfo)
        nativeDelegate.clearRendererRes(originalInstConf, originRenderInfo)
        nativeDelegate.destroyRenderer(originalInstConf, originRenderInfo)
        nativeDelegate.destroyRendererInfo(originalInstConf, originRenderInfo)
        return true
    }

    /**
     * Removes an image from the rendering unit.
     * 
     * @param unit The render unit to remove image from
     * @param index Identifier of the image to remove
     * @param zOrder Z-order of the image to remove
     * @return `true` if successful, `false` otherwise
     */
    override fun removeRenderImage(unit: ZmBaseRenderUnit, index: Int, zOrder: Int): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false

        return nativeDelegate.removePic(originalInstConf, renderUnit.renderInfo, index, zOrder)
    }

    /**
     * Sets the aspect ratio mode for the rendering unit.
     * 
     * @param unit The render unit to configure
     * @param aspectMode The aspect ratio mode to set
     * @return `true` if successful, `false` otherwise
     */
    override fun setAspectMode(unit: ZmBaseRenderUnit, aspectMode: Int): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false
        return nativeDelegate.setAspectMode(originalInstConf, renderUnit.renderInfo, aspectMode)
    }

    /**
     * Sets whether to remove renderer background.
     * 
     * When enabled, an empty video mask is set; otherwise the video mask is cleared.
     * 
     * @param unit The render unit to configure
     * @param enable Whether to remove the background
     * @return `true` if successful, `false` otherwise
     */
    override fun setRemoveRendererBackground(unit: ZmBaseRenderUnit, enable: Boolean): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false
        val originRenderInfo = renderUnit.renderInfo
        // The return value reflects only this native call, not the mask call that follows.
        val ret = nativeDelegate.setRemoveRendererBackground(originalInstConf, originRenderInfo, enable)
        // Enabling installs a NONE mask, which setVideoMask applies without saving data. Disabling
        // clears any mask.
        if (enable) {
            setVideoMask(unit, I420VideoMask(I420BitmapMaskType.NONE), 0)
        } else {
            clearVideoMask(unit)
        }
        return ret
    }

    /**
     * Sets the renderer background color.
     * 
     * @param unit The render unit to configure
     * @param color Background color
     */
    override fun setRendererBackgroudColor(unit: ZmBaseRenderUnit, color: Int) {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return
        val originalInstConf = renderUnit.confInstInfo ?: return
        nativeDelegate.setRendererBackgroundColor(originalInstConf, renderUnit.renderInfo, color)
    }

    /**
     * Sets the video mask for the rendering unit.
     * 
     * @param unit The render unit to configure
     * @param mask The video mask to apply
     * @param transparency Transparency value for the mask
     * @return `true` if successful, `false` otherwise
     */
    override fun setVideoMask(unit: ZmBaseRenderUnit, mask: I420VideoMask, transparency: Int): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false
        val originRenderInfo = renderUnit.renderInfo
        // The native side receives the type index, not the mask object.
        val maskType = mask.type.index
        // Save the mask data first (but not for NONE)
        if (mask.type != I420BitmapMaskType.NONE && mask.isValid &&
            !nativeDelegate.saveVideoMaskCached(maskType, mask.width, mask.height, mask.data)) {
            // Only a failed save of a valid, non-NONE mask aborts the call. NONE and invalid masks
            // skip saving and are applied by type with no new data.
            Logger2.info(TAG, "setVideoMask called, save video mask failed")
            return false
        }
        // Apply the video mask
        return nativeDelegate.setVideoMask(originalInstConf, originRenderInfo, maskType, transparency)
    }

    /**
     * Updates the position of a previously added image.
     * 
     * @param unit The render unit containing the image
     * @param index Identifier of the image to update
     * @param zOrder Z-order of the image to update
     * @param pos New position of the image
     * @return `true` if successful, `false` otherwise
     */
    override fun updateRenderImage(unit: ZmBaseRenderUnit, index: Int, zOrder: Int, pos: Rect): Boolean {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return false
        val originalInstConf = renderUnit.confInstInfo ?: return false

        return nativeDelegate.movePic(
            originalInstConf, renderUnit.renderInfo, index, pos.left, pos.top, pos.right, pos.bottom
        )
    }

    /**
     * Updates the rendering unit information.
     * 
     * This method updates the rendering configuration based on the current
     * state of the render unit.
     * 
     * @param unit The render unit to update
     */
    override fun updateRenderInfo(unit: ZmBaseRenderUnit) {
        val renderUnit = unit as? BaseMeetingRenderUnit ?: return
        val originalInstConf = renderUnit.confInstInfo ?: return
        // Key flag, post-process flag and group index are fixed at createRenderInfo. This call
        // only refreshes the view size, the area and the unit index.
        nativeDelegate.updateRendererInfo(
            originalInstConf, renderUnit.renderInfo, renderUnit.viewWidth, renderUnit.viewHeight,
            renderUnit.renderUnitArea.left, renderUnit.renderUnitArea.top,
            renderUnit.renderUnitArea.right, renderUnit.renderUnitArea.bottom,
            renderUnit.unitIndex
        )
    }
}
