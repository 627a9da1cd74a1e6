package us.zoom.zapp.customview.titlebar.action

import java.util.Objects

/**
 * Bind [viewId] (i.e. Button id) to an action on a titlebar.
 * 1. Multiple buttons can be bound to one action.
 * 2. One button can not be bound to multiple actions.
 */
data class ViewActionPair(
    val viewId: Int,
    val action: TitleBarAction
) {

    /**
     * Two pairs are equal only when both the view id and the action match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewActionPair) return false
        return viewId == other.viewId && action == other.action
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal pairs always give equal
        // hashes.
        return Objects.hash(viewId, action)
    }

    override fun toString(): String {
        return "viewId:$viewId, action:$action."
    }
}
