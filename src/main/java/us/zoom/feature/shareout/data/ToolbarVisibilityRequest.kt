/*
 * Sealed set of singleton requests to show, hide, toggle, expand, collapse, pin, lock, reset or
 * auto-manage the toolbar; none of them carries data.
 */
package us.zoom.feature.shareout.data

sealed class ToolbarVisibilityRequest {

    object ShowRequest : ToolbarVisibilityRequest()

    object HideRequest : ToolbarVisibilityRequest()

    object ToggleRequest : ToolbarVisibilityRequest()

    object ExpandRequest : ToolbarVisibilityRequest()

    object CollapseRequest : ToolbarVisibilityRequest()

    object PinRequest : ToolbarVisibilityRequest()

    object UnpinRequest : ToolbarVisibilityRequest()

    object LockRequest : ToolbarVisibilityRequest()

    object UnlockRequest : ToolbarVisibilityRequest()

    object ResetRequest : ToolbarVisibilityRequest()

    object AutoRequest : ToolbarVisibilityRequest()

    /**
     * The log prefix names SharePresenterToolbarVisibilityRequest, followed by the simple class
     * name.
     */
    override fun toString(): String {
        return "[SharePresenterToolbarVisibilityRequest]: ${
            this.javaClass.simpleName
        }"
    }

}
