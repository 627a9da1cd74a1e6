/*
 * Defines the leading title bar states, each fixing a layout resource and one button-to-action
 * pair handed to BaseComponentState. The three back styles share the back button id and differ
 * only in layout, and each lets the caller swap the action, with Back as the default. The close
 * style is a single shared object bound to the close button and Close.
 */
package us.zoom.zapp.customview.titlebar.components.startunit

import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.action.ViewActionPair
import us.zoom.zapp.customview.titlebar.components.base.BaseComponentState
import us.zoom.zapp.customview.titlebar.components.base.ComponentState

sealed class StartUnitState private constructor(
    private val layoutId: Int,
    private val actionList: MutableList<ViewActionPair>
) : BaseComponentState(layoutId, actionList) {

    /**
     * The action given here, Back unless overridden, is what the back button reports.
     */
    class BackStyleDarkNavigationState(val action: TitleBarAction = TitleBarAction.Back) :
        StartUnitState(
            layoutId = R.layout.zm_zapp_back_style_navigation_dark_view,
            actionList = arrayListOf(
                ViewActionPair(
                    viewId = R.id.zm_zapp_back_button,
                    action = action,
                )
            )
        )

    class BackStyleNavigationState(val action: TitleBarAction = TitleBarAction.Back) :
        StartUnitState(
            layoutId = R.layout.zm_zapp_back_style_navigation_view,
            actionList = arrayListOf(
                ViewActionPair(
                    viewId = R.id.zm_zapp_back_button,
                    action = action,
                )
            )
        )

    /**
     * Shares the back button id with the other back styles, so only the inflated layout differs.
     */
    class BackStyleNavigationBarState(val action: TitleBarAction = TitleBarAction.Back) :
        StartUnitState(
            layoutId = R.layout.zm_zapp_back_style_navigation_dark_view_4_navigation_bar,
            actionList = arrayListOf(
                ViewActionPair(
                    viewId = R.id.zm_zapp_back_button,
                    action = action,
                )
            )
        )

    /**
     * Close style navigation state.
     */
    object CloseStyleNavigationState : StartUnitState(
        layoutId = R.layout.zm_zapp_close_style_navigation_view,
        actionList = arrayListOf(
            ViewActionPair(
                viewId = R.id.zm_zapp_close_button,
                action = TitleBarAction.Close,
            )
        )
    )

    /**
     * Null or an end unit state is never the same as a start unit state; within this family the
     * base comparison decides.
     */
    override fun isSameState(anotherState: ComponentState?): Boolean {
        return anotherState is StartUnitState && super.isSameState(anotherState)
    }
}
