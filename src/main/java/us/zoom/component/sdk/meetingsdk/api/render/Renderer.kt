package us.zoom.component.sdk.meetingsdk.api.render

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Renderer interface for controlling video rendering operations.
 */
interface Renderer {
    /**
     * Adds a bitmap given as pixels to a render target.
     */
    fun addPic(
        confInstInfo: ConfInstInfo,
        renderInfo: Long,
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
    ): Long

    /**
     * Creates a new render info with the given view and unit layout.
     */
    fun createRendererInfo(
        confInstInfo: ConfInstInfo,
        isKeyRenderer: Boolean,
        needPostProcess: Boolean,
        groupIndex: Int,
        viewWidth: Int,
        viewHeight: Int,
        unitLeft: Int,
        unitTop: Int,
        unitWidth: Int,
        unitHeight: Int,
        unitIndex: Int
    ): Long

    fun setBackgroundColor(confInstInfo: ConfInstInfo, renderInfo: Long, color: Int)

    /**
     * Takes no ConfInstInfo, unlike most members, so the answer does not depend on a conference
     * instance.
     */
    fun isVideoMaskCached(maskTypeIndex: Int): Boolean

    /**
     * Also takes no ConfInstInfo. If pixels holds one Int per pixel, a 4 by 3 mask needs 12
     * entries.
     */
    fun saveVideoMaskCached(maskTypeIndex: Int, width: Int, height: Int, pixels: IntArray): Boolean

    fun initRenderer(confInstInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun removePic(confInstInfo: ConfInstInfo, renderInfo: Long, index: Int, zOrder: Int): Boolean

    /**
     * The rectangle is given as edges, as in addPic. For example, left 10 and right 110 give
     * a width of 100.
     */
    fun movePic(
        confInstInfo: ConfInstInfo,
        renderInfo: Long,
        index: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): Boolean

    /**
     * Same view and unit layout as createRendererInfo, but for an existing renderInfo. The unit is
     * an origin plus a size, not edges as in movePic.
     */
    fun updateRendererInfo(
        confInstInfo: ConfInstInfo,
        renderInfo: Long,
        viewWidth: Int,
        viewHeight: Int,
        unitLeft: Int,
        unitTop: Int,
        unitWidth: Int,
        unitHeight: Int,
        unitIndex: Int
    ): Boolean

    fun setRemoveRendererBackground(confInstInfo: ConfInstInfo, renderInfo: Long, enable: Boolean): Boolean

    fun setAspectMode(confInstInfo: ConfInstInfo, renderInfo: Long, aspectMode: Int): Boolean

    fun setMaskTransparency(confInstInfo: ConfInstInfo, renderInfo: Long, maskTypeIndex: Int, transparency: Int): Boolean

    /**
     * glViewSizeChanged and refreshRender return Unit, so no outcome is reported for them.
     */
    fun destroyRendererInfo(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean

    fun glViewSizeChanged(
        confInstInfo: ConfInstInfo,
        renderInfo: Long,
        width: Int,
        height: Int
    )

    fun insertUnder(confInstInfo: ConfInstInfo, renderInfo: Long, unitIndex: Int): Boolean

    fun destroyRenderer(confInstInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun startRender(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean

    fun stopRender(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean

    fun isRendering(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean

    fun refreshRender(confInstInfo: ConfInstInfo, renderInfo: Long)

    fun prepareRenderer(confInstInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun clearRenderer(confInstInfo: ConfInstInfo, rendererInfo: Long)

    fun clearRendererRes(confInstInfo: ConfInstInfo, rendererInfo: Long)

    fun setRendererBackgroundColor(confInstInfo: ConfInstInfo, rendererInfo: Long, color: Int)

    fun setVideoMask(confInstInfo: ConfInstInfo, rendererInfo: Long, value1: Int, value2: Int): Boolean

    fun bringToTop(confInstInfo: ConfInstInfo, rendererInfo: Long): Boolean

    fun clearVideoMask(confInstInfo: ConfInstInfo, rendererInfo: Long): Boolean
}
