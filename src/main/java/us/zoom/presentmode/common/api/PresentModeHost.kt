/*
 * Declares the host contract for present mode, which pairs a Surface that shows the full-screen
 * content with a Controller that drives it. Each side can reach the other through the host: the
 * surface's default getController and the controller's default getSurface both call back into
 * getHost(). A caller feeds content in through the controller's provider setters, then starts
 * sharing and refreshes or closes it. The surface reports progress to the PresentModeListener
 * objects registered on it.
 */
package us.zoom.presentmode.common.api

import androidx.fragment.app.Fragment
import us.zoom.presentmode.common.api.provider.GestureProvider
import us.zoom.presentmode.common.api.provider.RenderProvider
import us.zoom.presentmode.common.api.provider.ShareSourceProvider
import us.zoom.presentmode.common.api.provider.ViewListProvider
import us.zoom.presentmode.common.api.provider.WallpaperProvider

interface PresentModeHost {
    fun getController(): PresentModeController

    fun getSurface(): PresentModeSurface

    /**
     *  Description：演示全屏内容承载组件 Surface
     */
    interface PresentModeSurface {

        fun getFragment(): Fragment

        /** 所属的host */
        fun getHost(): PresentModeHost

        /**
         * The default delegates to the host, so the surface and controller a host returns stay
         * consistent without extra fields.
         */
        fun getController(): PresentModeController = getHost().getController()

        /**
         * 当前界面展示内容标识符
         */
        fun getSourceId(): Long

        /**
         * Takes a horizontal delta only; the Boolean result is left to the implementation to
         * define.
         */
        fun scroll(dx: Float): Boolean

        /**
         *  查询给定的点是否处于当前的surface中
         */
        fun isHit(x: Float, y: Float): Boolean

        fun addListener(listener: PresentModeListener)

        fun removeListener(listener: PresentModeListener)

        /**
         *  获取经过缩放的点，从屏幕坐标到内容区域坐标
         */
        fun getScaledPosition(x: Float, y: Float): Pair<Float, Float>

    }

    interface PresentModeController {

        fun getHost(): PresentModeHost

        /**
         * Mirrors the surface's default and resolves the surface through the same host.
         */
        fun getSurface(): PresentModeSurface = getHost().getSurface()

        /**
         * Carries the share source's width and height as well as its id, unlike startShare.
         */
        fun startShareWithSize(
            instType: Int,
            shareSourceId: Long,
            shareSourceWidth: Float,
            shareSourceHeight: Float
        )

        fun startShare(instType: Int, shareSourceId: Long)

        fun setWallpaper(wallpaperId: String, path: String)

        fun showImage(path: String)

        fun setVisible(isVisible: Boolean)

        /**
         * The five provider setters supply the views, gestures, wallpaper, renderers and share
         * source that the controller draws on.
         */
        fun setViewProvider(provider: ViewListProvider)

        fun setGestureProvider(provider: GestureProvider)

        fun setWallpaperProvider(provider: WallpaperProvider)

        fun setRenderProvider(provider: RenderProvider)

        fun setShareSourceProvider(provide: ShareSourceProvider)

        fun refresh()

        fun close()
    }

}
