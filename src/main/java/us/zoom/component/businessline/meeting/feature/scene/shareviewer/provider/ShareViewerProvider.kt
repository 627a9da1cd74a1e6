/*
 * Implements RenderProvider by handing the rendering library the proxy objects for each unit kind.
 * The share, content, destination-area and wallpaper getters return ExtensionUnitProxy,
 * VideoContentUnitProxy, ShareContentUnitProxy and WallpaperUnitProxy. The renderer is a
 * PresentModeRenderViewProxy. Every call builds a new instance, and nothing is cached or shared
 * between callers.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider

import android.content.Context
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ExtensionUnitProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.PresentModeRenderViewProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ShareContentUnitProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.VideoContentUnitProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.WallpaperUnitProxy
import us.zoom.presentmode.common.api.provider.RenderProvider

internal class ShareViewerProvider : RenderProvider {

    /**
     * The share render factory is an ExtensionUnitProxy, while the destination-area factory below
     * is the ShareContentUnitProxy.
     */
    override fun getShareRenderFactory(): ExtensionUnitProxy {
        return ExtensionUnitProxy()
    }

    override fun getContentRenderFactory(): VideoContentUnitProxy {
        return VideoContentUnitProxy()
    }

    override fun getDestAreaFactory(): ShareContentUnitProxy {
        return ShareContentUnitProxy()
    }


    override fun getWallpaperFactory(): WallpaperUnitProxy {
        return WallpaperUnitProxy()
    }

    /**
     * The GL view callback and the Android context are passed straight into the new
     * PresentModeRenderViewProxy.
     */
    override fun createRenderer(
        delegate: RenderProvider.GlViewCallback,
        context: Context
    ): PresentModeRenderViewProxy {
        return PresentModeRenderViewProxy(delegate, context)
    }
}
