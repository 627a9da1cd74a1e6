/*
 * Wraps an action id and a label as a MenuItem2 row. The companion maps each history-menu action
 * to a resource id by reading the matching FaxMoreDialogItem field on every call, so this menu and
 * the more dialog share one label per action.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.uicommon.model.MenuItem2

/**
 * Row of the fax history long-press menu; the action id is the one onContextMenuAction handles.
 */
class FaxContextMenuItem(action: Int, label: String) : MenuItem2(action, label) {

    companion object {
        fun restoreRes(): Int = FaxMoreDialogItem.restoreRes
        fun deletePermanentlyRes(): Int = FaxMoreDialogItem.deleteForeverRes
        fun callRes(): Int = FaxMoreDialogItem.callLabelRes
        fun messageRes(): Int = FaxMoreDialogItem.sentTextMessagesRes
        fun followUpRes(): Int = FaxMoreDialogItem.followUpFilterRes
        fun unfollowRes(): Int = FaxMoreDialogItem.removeFollowUpRes
        fun markReadRes(): Int = FaxMoreDialogItem.markReadRes
        fun markUnreadRes(): Int = FaxMoreDialogItem.markUnreadRes
        fun copyNumberRes(): Int = FaxMoreDialogItem.copyNumberRes
        fun deleteRes(): Int = FaxMoreDialogItem.deleteRes
        /**
         * The draft entries read differently named fields: editDraftRes returns editRes and
         * deleteDraftRes returns discardRes.
         */
        fun editDraftRes(): Int = FaxMoreDialogItem.editRes
        fun deleteDraftRes(): Int = FaxMoreDialogItem.discardRes
    }
}
