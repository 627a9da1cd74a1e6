package us.zoom.zapp.customview.titlebar.components.base

import us.zoom.zapp.customview.titlebar.action.ViewActionPair

/**
 * The state of a title bar component.
 */
interface ComponentState {

    /**
     * To get the layout id of the view.
     *
     * @return layout id
     */
    fun getLayoutId(): Int

    /**
     * To check whether this state is the same as the other state.
     * Call this function when updating the view.
     * If they have the same state, the view can be not updated.
     *
     * @param anotherState another state
     *
     * @return true if they are same style, otherwise false;
     */
    fun isSameState(anotherState: ComponentState?): Boolean

    /**
     * To get a list of ViewActionPair for a component to bind actions to its buttons.
     *
     * @return the ViewActionPair list; null, if there is no action;
     */
    fun getActionList(): List<ViewActionPair>?
}
