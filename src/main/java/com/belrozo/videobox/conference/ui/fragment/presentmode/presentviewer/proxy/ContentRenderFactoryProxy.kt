/*
 * Wraps a VideoContentUnitProxy and delegates the whole ContentRenderFactory interface to it,
 * except createUnit and release, which also keep only the latest created unit in the units
 * combine.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy

import android.view.View
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine.MeetingRenderUnitsCombine
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.VideoContentUnitProxy
import us.zoom.presentmode.common.api.provider.RenderProvider

/**
 * The present viewer's content factory: it renders through a VideoContentUnitProxy and keeps each
 * unit it creates in the units combine until released, so conference commands reach it.
 */
class ContentRenderFactoryProxy(
    private val unitsCombine: MeetingRenderUnitsCombine,
    private val proxy: VideoContentUnitProxy = VideoContentUnitProxy()
) : RenderProvider.ContentRenderFactory by proxy {

    private var unit: ZmBaseRenderUnit? = null

    override fun createUnit(
        attachView: View,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        isBgTransparent: Boolean,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>
    ): ZmBaseRenderUnit {
        // Only the last unit is tracked: the previous one leaves the combine before the new one is
        // made, so two createUnit calls leave one unit in it.
        unit?.let { unitsCombine.removeUnit(it) }
        return proxy.createUnit(attachView, confInstType, groupIndex, zIndex, isBgTransparent, screenSize, unitSize, offSet)
            .also {
                unit = it
                unitsCombine.addUnit(it)
            }
    }

    override fun release() {
        // Takes the unit out of the combine before the wrapped proxy releases it.
        unit?.let { unitsCombine.removeUnit(it) }
        unit = null
        proxy.release()
    }
}
