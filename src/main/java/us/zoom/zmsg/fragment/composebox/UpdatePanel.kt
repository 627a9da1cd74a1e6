/*
 * A ComposePayload carrying one flag, disallowControlActivityTouch, for a panel update.
 */
package us.zoom.zmsg.fragment.composebox

data class UpdatePanel(
    val disallowControlActivityTouch: Boolean
) : ComposePayload
