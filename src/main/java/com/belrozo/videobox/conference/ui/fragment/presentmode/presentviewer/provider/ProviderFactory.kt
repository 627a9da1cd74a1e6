/*
 * Hands the present-mode renderer its view holder and one factory for each kind of render unit:
 * destination areas, share content, content and wallpaper. Every getter builds a new proxy object
 * per call, so a caller that needs one shared instance has to keep the value it gets back. The
 * content factory is the only one that depends on state held here. It receives the
 * MeetingRenderUnitsCombine passed to the constructor, so every content factory from one
 * ProviderFactory works over the same combine object.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.provider

import android.content.Context
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine.MeetingRenderUnitsCombine
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy.ContentRenderFactoryProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ExtensionUnitProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.PresentModeRenderViewProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.ShareContentUnitProxy
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.WallpaperUnitProxy
import us.zoom.presentmode.common.api.provider.RenderProvider
import us.zoom.presentmode.common.api.provider.RenderProvider.ContentRenderFactory
import us.zoom.presentmode.common.api.provider.RenderProvider.DestAreaRenderFactory
import us.zoom.presentmode.common.api.provider.RenderProvider.GlViewCallback
import us.zoom.presentmode.common.api.provider.RenderProvider.RenderViewHolder
import us.zoom.presentmode.common.api.provider.RenderProvider.ShareRenderFactory
import us.zoom.presentmode.common.api.provider.RenderProvider.WallpaperRenderFactory

class ProviderFactory(
    private val activeUserUnitsCombine: MeetingRenderUnitsCombine,
) : RenderProvider {

    /**
     * Wraps the GL view callback and context in a fresh holder, and nothing is cached between
     * calls.
     */
    override fun createRenderer(delegate: GlViewCallback, context: Context): RenderViewHolder {
        return PresentModeRenderViewProxy(delegate, context)
    }

    override fun getDestAreaFactory(): DestAreaRenderFactory {
        return ShareContentUnitProxy()
    }

    override fun getShareRenderFactory(): ShareRenderFactory {
        return ExtensionUnitProxy()
    }

    /**
     * Each content factory created here shares the single combine given to this factory's
     * constructor.
     */
    override fun getContentRenderFactory(): ContentRenderFactory {
        return ContentRenderFactoryProxy(activeUserUnitsCombine)
    }

    override fun getWallpaperFactory(): WallpaperRenderFactory {
        return WallpaperUnitProxy()
    }
}
