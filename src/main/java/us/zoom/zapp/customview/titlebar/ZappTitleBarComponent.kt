/*
 * Builds the title bar each time inflate is called. It finds the layout's title bar slot, clears
 * it, inflates the bar and its unit container into it, sets each unit's visibility from the style,
 * and hands each unit view to its component. The three components are made once, share the
 * instance's title bar view model, and are attached again on every inflate. getTitleBarBottom
 * reads the last slot drawn into.
 */
package us.zoom.zapp.customview.titlebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmZappTitleBarContainerBinding
import us.zoom.videomeetings.databinding.ZmZappTitleBarViewBinding
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.customview.titlebar.components.centerunit.CenterInfoComponent
import us.zoom.zapp.customview.titlebar.components.endunit.ZappMoreActionComponent
import us.zoom.zapp.customview.titlebar.components.startunit.ZmZappNavigationComponent
import us.zoom.zapp.customview.titlebar.style.TitleBarStyle
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappFragmentHost
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel

/**
 * The title bar of a zapp screen: puts the start, center and end unit components into the screen's
 * title bar slot and sends their clicks to the instance's [ZappTitleBarViewModel].
 */
class ZappTitleBarComponent(host: ZappFragmentHost, zappAppInst: ZappAppInst) {

    private val titleBarViewModel: ZappTitleBarViewModel =
        ZappViewModels.getViewModel(zappAppInst, ZappTitleBarViewModel::class.java)

    private val startComponent = ZmZappNavigationComponent(titleBarViewModel)

    private val centerComponent = CenterInfoComponent(titleBarViewModel)

    private val endComponent = ZappMoreActionComponent(titleBarViewModel)

    private var titleBarSlot: ViewGroup? = null

    /**
     * Draws [style] into the title bar slot of [containerGroup]; nothing is drawn when the layout has
     * no such slot.
     */
    fun inflate(containerGroup: ViewGroup, style: TitleBarStyle) {
        val slot = containerGroup.findViewById<ViewGroup>(R.id.zapp_common_title_bar) ?: return
        val inflater = LayoutInflater.from(containerGroup.context)
        // Clearing first keeps a repeated inflate from stacking a second bar into the same slot.
        slot.removeAllViews()
        val container = ZmZappTitleBarViewBinding.inflate(inflater, slot).container
        val units = ZmZappTitleBarContainerBinding.inflate(inflater, container)
        // Remembered only after a slot is found, so getTitleBarBottom returns 0 until the first
        // inflate that finds one.
        titleBarSlot = slot
        val visibility = style.unitsVisibilityState
        units.startUnit.visibility = if (visibility.startUnitVisible) View.VISIBLE else View.GONE
        units.centerUnit.visibility = if (visibility.centerUnitTitleVisible) View.VISIBLE else View.GONE
        units.endUnit.visibility = if (visibility.endUnitVisible) View.VISIBLE else View.GONE
        startComponent.attach(units.startUnit, style.startUnitStyleState)
        centerComponent.attach(units.centerUnit, style.centerUnitStyleState)
        endComponent.attach(units.endUnit, style.endUnitStyleState)
    }

    /**
     * The slot's bottom in its parent's coordinates as last laid out; 0 before any slot was found,
     * and also 0 before layout has run.
     */
    fun getTitleBarBottom(): Int = titleBarSlot?.bottom ?: 0
}
