package us.zoom.common.ps.render

import android.graphics.Rect
import us.zoom.common.ps.jnibridge.PSMgr
import us.zoom.common.ps.jnibridge.PSRenderMgr
import us.zoom.common.ps.render.unit.PSRenderUnit
import us.zoom.common.render.BaseRenderer
import us.zoom.common.render.i420.I420BitmapMaskType
import us.zoom.common.render.i420.I420VideoMask
import us.zoom.common.render.units.ZmBaseRenderUnit

/**
 * 该类用于封装PSRenderMgr中的render相关方法，提供统一的渲染操作接口。
 */
object PSRenderer : BaseRenderer() {
    
    /**
     * 创建渲染实例。
     *
     * @param baseUnit 渲染单元。
     * @return 渲染实例ID。
     */
    override fun initRender(baseUnit: ZmBaseRenderUnit): Long {
        // Without a render manager no native renderer can exist, so 0 is returned as the
        // no-renderer id.
        val renderMgr = PSMgr.getRenderMgr()
        if (renderMgr == null) {
            return 0L
        }
        // Only a PSRenderUnit carries renderType; any other unit kind gets 0 and is never created
        // natively.
        val renderID = if (baseUnit is PSRenderUnit) {
            val renderUnit = baseUnit
            // Area left, top, width and height place the unit inside the viewWidth by viewHeight
            // view; the unit index is passed last.
            renderMgr.nativeCreateRender(
                renderUnit.renderType, renderUnit.isKeyUnit,
                renderUnit.needPostProcess(), renderUnit.groupIndex,
                renderUnit.viewWidth, renderUnit.viewHeight,
                renderUnit.renderUnitArea.left,
                renderUnit.renderUnitArea.top,
                renderUnit.renderUnitArea.width,
                renderUnit.renderUnitArea.height,
                renderUnit.unitIndex
            )
        } else {
            0L
        }
        // The background is set only for a renderer that was actually created; color 0 is fully
        // transparent as an ARGB value.
        if (0L != renderID) {
            renderMgr.nativeSetRendererBackgroundColor(renderID, 0)
        }
        return renderID
    }

    /**
     * 清除指定渲染实例的资源。
     *
     * @param unit 渲染单元。
     */
    override fun clearRenderRes(unit: ZmBaseRenderUnit) {
        // Every call below identifies the native renderer by getRenderInfo(). With no render
        // manager each call does nothing, Boolean calls return false and addPic returns 0.
        val renderMgr = PSMgr.getRenderMgr()
        renderMgr?.nativeClearRenderRes(unit.renderInfo)
    }

    /**
     * 设置背景颜色。
     *
     * @param unit 渲染单元。
     * @param color 背景颜色。
     */
    override fun setRendererBackgroudColor(unit: ZmBaseRenderUnit, color: Int) {
        val renderMgr = PSMgr.getRenderMgr()
        renderMgr?.nativeSetRendererBackgroundColor(unit.renderInfo, color)
    }

    /**
     * 释放渲染实例。
     *
     * @param unit 渲染单元。
     * @return 是否释放成功。
     */
    override fun releaseRender(unit: ZmBaseRenderUnit): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        return renderMgr?.nativeDestroyRender(unit.renderInfo) ?: false
    }
    
    /**
     * 插入渲染单元到另一个渲染单元之下。
     *
     * @param unit 渲染单元。
     * @param targetUnit 目标渲染单元。
     * @return 是否插入成功。
     */
    override fun insertUnder(unit: ZmBaseRenderUnit, targetUnit: ZmBaseRenderUnit): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        // The target is identified by its unit index, while the moved unit is identified by its
        // render info.
        return renderMgr?.nativeInsertUnder(unit.renderInfo, targetUnit.unitIndex) ?: false
    }

    /**
     * 将渲染单元置于最上层。
     *
     * @param unit 渲染单元。
     * @return 是否置于顶层成功。
     */
    override fun bringToTop(unit: ZmBaseRenderUnit): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        return renderMgr?.nativeBringToTop(unit.renderInfo) ?: false
    }

    /**
     * 更新渲染实例的信息。
     *
     * @param unit 渲染单元。
     */
    override fun updateRenderInfo(unit: ZmBaseRenderUnit) {
        val renderMgr = PSMgr.getRenderMgr()
        // Sends the same geometry fields as creation, read fresh from the unit, so call it after
        // the view size or unit area changes.
        renderMgr?.nativeUpdateRendererInfo(
            unit.renderInfo, unit.viewWidth, unit.viewHeight,
            unit.renderUnitArea.left, unit.renderUnitArea.top, unit.renderUnitArea.width,
            unit.renderUnitArea.height, unit.unitIndex
        )
    }

    /**
     * 设置宽高比模式。
     *
     * @param unit 渲染单元。
     * @param aspectMode 宽高比模式。
     * @return 是否设置成功。
     */
    override fun setAspectMode(unit: ZmBaseRenderUnit, aspectMode: Int): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        return renderMgr?.nativeSetAspectMode(unit.renderInfo, aspectMode) ?: false
    }

    /**
     * 设置是否移除渲染背景。
     *
     * @param unit 渲染单元。
     * @param enable 是否移除背景。
     * @return 是否设置成功。
     */
    override fun setRemoveRendererBackground(unit: ZmBaseRenderUnit, enable: Boolean): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        return renderMgr?.nativeSetRemoveRendererBackground(unit.renderInfo, enable) ?: false
    }

    /**
     * 清除渲染实例的内容。
     *
     * @param unit 渲染单元。
     */
    override fun clearRender(unit: ZmBaseRenderUnit) {
        val renderMgr: PSRenderMgr? = PSMgr.getRenderMgr()
        renderMgr?.nativeClearRender(unit.renderInfo)
    }

    /**
     * 添加图片。
     *
     * @param unit 渲染单元。
     * @param index 图片索引。
     * @param pixels 像素数组。
     * @param bmpWidth 位图宽度。
     * @param bmpHeight 位图高度。
     * @param alpha 透明度。
     * @param mask 遮罩。
     * @param left 左边界。
     * @param top 上边界。
     * @param right 右边界。
     * @param bottom 下边界。
     * @param zOrder 层级。
     * @param isAlphaFilter 是否进行透明度过滤。
     * @return native返回值，无渲染管理器时为0。
     */
    override fun addPic(
        unit: ZmBaseRenderUnit,
        index: Int,
        pixels: IntArray,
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
        val renderMgr = PSMgr.getRenderMgr()
        // 0 also means there was no render manager, so callers cannot tell that case apart from a
        // native 0.
        return renderMgr?.nativeAddPic(
            unit.renderInfo, index,
            pixels, bmpWidth, bmpHeight, alpha, mask,
            left, top, right,
            bottom, zOrder, isAlphaFilter
        ) ?: 0L
    }

    /**
     * 移除指定的渲染图片。
     *
     * @param unit 渲染单元。
     * @param index 图片索引。
     * @param zOrder 层级。
     * @return 是否移除成功。
     */
    override fun removeRenderImage(unit: ZmBaseRenderUnit, index: Int, zOrder: Int): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        return renderMgr?.nativeRemovePic(unit.renderInfo, index, zOrder) ?: false
    }

    /**
     * 移动指定的渲染图片。
     *
     * @param unit 渲染单元。
     * @param index 图片索引。
     * @param zOrder 层级。
     * @param pos 图片位置。
     * @return 是否更新成功。
     */
    override fun updateRenderImage(unit: ZmBaseRenderUnit, index: Int, zOrder: Int, pos: Rect): Boolean {
        val renderMgr = PSMgr.getRenderMgr()
        // pos is passed as edges (left, top, right, bottom), not as width and height like the unit
        // area.
        return renderMgr?.nativeMovePic(
            unit.renderInfo, index, zOrder, pos.left, pos.top,
            pos.right, pos.bottom
        ) ?: false
    }

    /**
     * 关联的Surface大小变化。
     *
     * @param unit 渲染单元。
     * @param width 宽度。
     * @param height 高度。
     */
    override fun associatedSurfaceSizeChanged(unit: ZmBaseRenderUnit, width: Int, height: Int) {
        val renderMgr = PSMgr.getRenderMgr()
        renderMgr?.nativeGlViewSizeChanged(unit.renderInfo, width, height)
    }

    /**
     * 清除视频遮罩，不支持，始终返回false。
     *
     * @param unit 渲染单元。
     * @return 是否清除成功。
     */
    override fun clearVideoMask(unit: ZmBaseRenderUnit): Boolean {
        // This renderer has no video mask support, so the three mask methods report false.
        return false
    }

    /**
     * 检查视频遮罩是否缓存，不支持，始终返回false。
     *
     * @param unit 渲染单元。
     * @param type 视频遮罩类型。
     * @return 是否缓存。
     */
    override fun isVideoMaskCached(unit: ZmBaseRenderUnit, type: I420BitmapMaskType): Boolean {
        return false
    }

    /**
     * 设置视频遮罩，不支持，始终返回false。
     *
     * @param unit 渲染单元。
     * @param mask 视频遮罩。
     * @param transparency 透明度。
     * @return 是否设置成功。
     */
    override fun setVideoMask(unit: ZmBaseRenderUnit, mask: I420VideoMask, transparency: Int): Boolean {
        return false
    }
}
