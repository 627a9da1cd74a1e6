/*
 * Actions the more menu can trigger; NONE means no action.
 */
package us.zoom.zphone.zpbx.ui.history

enum class MoreMenuAction {
    NONE, EDIT, TRASH_FILTER
}
