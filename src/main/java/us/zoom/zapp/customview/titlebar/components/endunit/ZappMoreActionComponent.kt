/*
 * Title bar component for the trailing unit: it accepts only EndUnitState values and, on binding,
 * applies operation icon visibility to the view.
 */
package us.zoom.zapp.customview.titlebar.components.endunit

import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.Logger2
import us.zoom.zapp.customview.titlebar.action.ActionListener
import us.zoom.zapp.customview.titlebar.components.base.BaseUnitComponent
import us.zoom.zapp.customview.titlebar.components.base.ComponentState

/**
 * Zapp more action component.
 */
class ZappMoreActionComponent(
    actionListener: ActionListener
) : BaseUnitComponent(actionListener) {


    companion object {
        private const val TAG = "ZappMoreActionComponent"
    }

    /**
     * Other end unit states carry no visibility flags, so they bind with no view changes; the log
     * call runs in both cases.
     */
    override fun onBindView(view: View, parent: ViewGroup, newStyle: ComponentState) {
        if (newStyle is EndUnitState.OperationEndUnitState) {
            newStyle.bindActionViews(view)
        }
        Logger2.e(TAG, "ZappMoreActionComponent onChangeNewStyle.")
    }

    override fun isValidState(state: ComponentState): Boolean {
        return state is EndUnitState
    }
}
