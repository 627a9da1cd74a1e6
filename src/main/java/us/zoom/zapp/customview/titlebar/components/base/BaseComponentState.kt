/*
 * Stores a layout id and an action list fixed at construction, exposing them through final getters
 * that subclasses cannot override.
 */
package us.zoom.zapp.customview.titlebar.components.base

import us.zoom.zapp.customview.titlebar.action.ViewActionPair

/**
 * A [ComponentState] holding a layout id and the actions bound to its views.
 */
abstract class BaseComponentState : ComponentState {

    private val layoutId: Int
    private val actionList: List<ViewActionPair>

    constructor(layoutId: Int, actionList: List<ViewActionPair>) {
        this.layoutId = layoutId
        this.actionList = actionList
    }

    final override fun getLayoutId(): Int {
        return layoutId
    }

    final override fun getActionList(): List<ViewActionPair>? {
        return actionList
    }

    /**
     * List equality compares pairs element by element and in order, so reordered actions count as
     * a different state.
     */
    override fun isSameState(anotherState: ComponentState?): Boolean {
        return anotherState != null && layoutId == anotherState.getLayoutId()
                && actionList == anotherState.getActionList()
    }
}
