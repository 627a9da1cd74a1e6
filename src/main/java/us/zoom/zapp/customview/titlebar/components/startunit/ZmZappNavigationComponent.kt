/*
 * Title bar component for the leading unit: it accepts only StartUnitState values and, when
 * accessibility is enabled, makes the back and close buttons focusable in touch mode after
 * binding.
 */
package us.zoom.zapp.customview.titlebar.components.startunit

import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.ActionListener
import us.zoom.zapp.customview.titlebar.components.base.BaseUnitComponent
import us.zoom.zapp.customview.titlebar.components.base.ComponentState

class ZmZappNavigationComponent(
    actionListener: ActionListener
) : BaseUnitComponent(actionListener) {
    companion object {
        private const val TAG = "ZmZappNavigationComponent"
    }

    override fun onBindView(view: View, parent: ViewGroup, newStyle: ComponentState) {
        Logger2.e(TAG, "ZmZappNavigationComponent onChangeNewStyle.")
        // A layout holds the back button or the close button; whichever lookup finds nothing
        // returns null and is skipped.
        if (AccessibilityUtils.isAccessibilityEnabled(view.context)) {
            view.findViewById<View>(R.id.zm_zapp_back_button)?.isFocusableInTouchMode = true
            view.findViewById<View>(R.id.zm_zapp_close_button)?.isFocusableInTouchMode = true
        }
    }

    override fun isValidState(state: ComponentState): Boolean {
        return state is StartUnitState
    }
}
