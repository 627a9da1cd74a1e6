/*
 * Defines how present mode gets its GL rendering. createRenderer binds a GlViewCallback to a
 * RenderViewHolder that owns the render view and its prepare, resume, stop and release lifecycle.
 * Four optional factories, all returning null by default, build render units for wallpaper,
 * destination area, shared content and general content. Each factory creates a unit for a view and
 * layout, then takes source and layout updates, then is stopped and released. The subtypes add
 * setters for their own input.
 */
package us.zoom.presentmode.common.api.provider

import android.content.Context
import android.view.View
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmAbsRenderView

interface RenderProvider {

    /** 获取整体的壁纸 unit */
    fun getWallpaperFactory(): WallpaperRenderFactory? = null

    fun getDestAreaFactory(): DestAreaRenderFactory? = null

    /** 获取共享内容的 unit */
    fun getShareRenderFactory(): ShareRenderFactory? = null

    fun getContentRenderFactory(): ContentRenderFactory? = null

    /**
     * The callback is how the holder reports GL view creation, size changes, resume, clear and
     * destruction back to the caller.
     */
    fun createRenderer(delegate: GlViewCallback, context: Context) : RenderViewHolder

    interface RenderViewHolder{

        fun getRenderView(): ZmAbsRenderView?

        fun prepare()

        fun resume()

        /**
         * clearRender is passed through so the caller decides whether the drawn content is wiped
         * when rendering stops.
         */
        fun stopRunning(clearRender: Boolean)

        fun release()
    }

    interface GlViewCallback {

        fun onGlViewCreated()

        fun onGlViewSizeChanged(glViewWidth: Int, glViewHeight: Int)

        fun onSurfaceResized(width: Int, height: Int)

        fun onResume()

        fun clear(clearRender: Boolean)

        fun onGlViewDestroyed()
    }

    interface RenderUnitFactory {

        /**
         *  创建具体render unit
         */
        fun createUnit(
            attachView: View,
            confInstType: Int,
            groupIndex: Int,
            zIndex: Int,
            isBgTransparent: Boolean,
            screenSize: Pair<Int, Int>,
            unitSize: Pair<Int, Int>,
            offSet: Pair<Int, Int>
        ): ZmBaseRenderUnit


        /**
         * isShareSource tells the factory whether sourceId names a share source.
         */
        fun updateSource(
            confInstType: Int,
            sourceId: Long,
            isShareSource: Boolean
        )

        fun updateLayout(
            screenSize: Pair<Int, Int>, unitSize: Pair<Int, Int>,
            offSet: Pair<Int, Int>, isBgTransparent: Boolean
        )


        fun stopRunning(clearRender: Boolean)

        fun release()

    }

    interface WallpaperRenderFactory : RenderUnitFactory {

        fun setWallpaperPath(path: String)
    }

    interface DestAreaRenderFactory : RenderUnitFactory {

        fun changeDestArea(left: Int, top: Int, scaleWidth: Int, scaleHeight: Int)
    }

    interface ShareRenderFactory : RenderUnitFactory {

        fun start()

        fun setShareSource(shareSourceId: Long)
    }

    /**
     * Adds no members of its own and relies only on the base factory contract.
     */
    interface ContentRenderFactory : RenderUnitFactory {
    }
}
