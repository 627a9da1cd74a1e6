/*
 * Renders the title bar center area: the base component inflates the layout and binds click
 * actions, then onBindView lets the concrete CenterInfoState fill in the text and icon.
 */
package us.zoom.zapp.customview.titlebar.components.centerunit

import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.Logger2
import us.zoom.zapp.customview.titlebar.action.ActionListener
import us.zoom.zapp.customview.titlebar.components.base.BaseUnitComponent
import us.zoom.zapp.customview.titlebar.components.base.ComponentState

/**
 * This is app info component on a TitleBar.
 * For showing a text or text + icon, like "xxx app".
 */
class CenterInfoComponent(actionListener: ActionListener) : BaseUnitComponent(actionListener) {

    /**
     * The smart casts pick the matching bindView; the log line runs for either state type.
     */
    override fun onBindView(view: View, parent: ViewGroup, newStyle: ComponentState) {
        if(newStyle is CenterInfoState.CenterInfoTextState) {
            newStyle.bindView(view)
        } else if(newStyle is CenterInfoState.CenterInfoIconState) {
            newStyle.bindView(view)
        }
        Logger2.info(TAG, "ZappCenterInfoComponent onChangeNewStyle." )

    }

    /**
     * Gate used by attach and update; any state outside CenterInfoState is logged and ignored.
     */
    override fun isValidState(state: ComponentState): Boolean {
        return state is CenterInfoState
    }

    companion object {

        private const val TAG: String = "ZappCenterInfoComponent"

    }
}
