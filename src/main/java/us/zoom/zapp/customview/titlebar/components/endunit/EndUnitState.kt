/*
 * Describes the trailing part of the title bar: each state gives BaseComponentState a layout
 * resource and a list of view-id-to-action pairs. OperationEndUnitState picks a dark or light
 * layout from isDark, wires three buttons to Help, Search2 and More, and keeps visibility flags
 * that bindActionViews applies to a bound view.
 */
package us.zoom.zapp.customview.titlebar.components.endunit

import android.view.View
import us.zoom.setVisible
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.action.ViewActionPair
import us.zoom.zapp.customview.titlebar.components.base.BaseComponentState
import us.zoom.zapp.customview.titlebar.components.base.ComponentState

/**
 * End unit state.
 */
sealed class EndUnitState private constructor(
    private val layoutId: Int,
    private val actionList: MutableList<ViewActionPair>
) : BaseComponentState(layoutId, actionList) {

    /**
     * Operation end unit state.
     */
    class OperationEndUnitState(
        val visibilityState: OperationIconVisibilityState,
        isDark: Boolean = false
    ) : EndUnitState(
        layoutId = if (isDark) R.layout.zm_zapp_multi_operation_style_more_action_dark_view else R.layout.zm_zapp_multi_operation_style_more_action_view,
        actionList = arrayListOf(
            ViewActionPair(
                viewId = R.id.zm_zapp_aic_button,
                action = TitleBarAction.Help,
            ),
            ViewActionPair(
                viewId = R.id.zm_zapp_send_button,
                action = TitleBarAction.Search2,
            ),
            ViewActionPair(
                viewId = R.id.zm_zapp_more_button,
                action = TitleBarAction.More,
            )
        )
    ) {

        /**
         * Sets each button's visibility from its matching flag; a button absent from parent's
         * layout is skipped by the null-safe call.
         */
        fun bindActionViews(parent: View) {
            parent.findViewById<View>(R.id.zm_zapp_aic_button)?.apply {
                setVisible(visibilityState.isAicIconVisible)
            }
            parent.findViewById<View>(R.id.zm_zapp_send_button)?.apply {
                setVisible(visibilityState.isSendIconVisible)
            }
            parent.findViewById<View>(R.id.zm_zapp_more_button)?.apply {
                setVisible(visibilityState.isMoreIconVisible)
            }
        }

        /**
         * Differing flags, compared with data-class equality on all three fields, make the states
         * different at once; only matching flags reach the base comparison.
         */
        override fun isSameState(anotherState: ComponentState?): Boolean {
            return if (anotherState is OperationEndUnitState) {
                if (visibilityState != anotherState.visibilityState) {
                    false
                } else {
                    super.isSameState(anotherState)
                }
            } else {
                false
            }
        }
    }


    /**
     * Null or a start unit state is never the same; otherwise the base comparison decides.
     */
    override fun isSameState(anotherState: ComponentState?): Boolean {
        return anotherState is EndUnitState && super.isSameState(anotherState)
    }
}
