/*
 * Builds one entry of a fax action menu from an action code and a label, optionally with a text
 * colour. During construction it passes the icon drawable for that code to setPosition. The
 * companion holds the action codes, which getIconRes maps to icons, and string resource ids for
 * menu labels. A label and an action are chosen separately by the caller.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.uicommon.model.MenuItem2
import us.zoom.videomeetings.R

class FaxMoreDialogItem : MenuItem2 {

    constructor(
        action: Int,
        label: String,
    ) : super(action, label, true) {
        // Runs after the superclass constructor. getIconRes therefore sees the code as passed, and
        // an unknown code sends -1 to setPosition.
        setPosition(getIconRes(action))
    }

    constructor(
        action: Int,
        label: String,
        textColor: Int,
    ) : super(action, label, textColor, true) {
        setPosition(getIconRes(action))
    }

    /**
     * Maps each of the sixteen codes from 1 to 16 to its own drawable, and anything else gives -1.
     * For example, ACTION_TRASH (16) gives the trash icon, while ACTION_UNSPECIFIED (0) gives -1.
     */
    fun getIconRes(action: Int): Int = when (action) {
        ACTION_ADD -> R.drawable.zm_fax_more_dialog_icon_plus
        ACTION_PROFILE -> R.drawable.zm_fax_more_dialog_icon_profile
        ACTION_PHONE -> R.drawable.zm_fax_more_dialog_icon_phone
        ACTION_SMS -> R.drawable.zm_fax_more_dialog_icon_sms
        ACTION_COPY -> R.drawable.zm_fax_more_dialog_icon_copy
        ACTION_BOOKMARK -> R.drawable.zm_fax_more_dialog_icon_bookmark
        ACTION_CHAT -> R.drawable.zm_fax_more_dialog_icon_chat
        ACTION_MARK_AS_READ -> R.drawable.zm_fax_more_dialog_icon_mark_as_read
        ACTION_REMOVE_BOOKMARK -> R.drawable.zm_fax_more_dialog_icon_remove_bookmark
        ACTION_BLOCK -> R.drawable.zm_fax_more_dialog_icon_block
        ACTION_UNBLOCK -> R.drawable.zm_fax_more_dialog_icon_unblock
        ACTION_EDIT -> R.drawable.zm_fax_more_dialog_icon_edit
        ACTION_DELETE -> R.drawable.zm_fax_more_dialog_icon_delete
        ACTION_ERASER -> R.drawable.zm_fax_more_dialog_icon_eraser
        ACTION_SYNC -> R.drawable.zm_fax_more_dialog_icon_sync
        ACTION_TRASH -> R.drawable.zm_fax_more_dialog_icon_trash
        else -> -1
    }

    /**
     * Codes are distinct Int values from 0 to 16 and are compared by value in getIconRes. A new
     * code needs its own branch there, or its item gets -1.
     */
    companion object {
        const val ACTION_UNSPECIFIED = 0
        const val ACTION_PHONE = 1
        const val ACTION_SMS = 2
        const val ACTION_BOOKMARK = 3
        const val ACTION_CHAT = 4
        const val ACTION_COPY = 5
        const val ACTION_ADD = 6
        const val ACTION_PROFILE = 7
        const val ACTION_BLOCK = 8
        const val ACTION_DELETE = 9
        const val ACTION_MARK_AS_READ = 10
        const val ACTION_UNBLOCK = 11
        const val ACTION_REMOVE_BOOKMARK = 12
        const val ACTION_EDIT = 13
        const val ACTION_ERASER = 14
        const val ACTION_SYNC = 15
        const val ACTION_TRASH = 16

        /**
         * Label resource ids are not paired with action codes here. The same action, such as
         * ACTION_DELETE, can be shown with deleteRes or deleteForeverRes depending on the caller.
         */
        val callLabelRes = R.string.zm_sip_phone_call_284954
        val sentTextMessagesRes = R.string.zm_pbx_fax_history_more_dialog_sent_text_messages_866916
        val followUpFilterRes = R.string.zm_sip_voicemail_filter_follow_up_332852
        val markUnreadRes = R.string.zm_sip_mark_session_as_unread_117773
        val copyNumberRes = R.string.zm_sip_copy_number_85339
        val createContactRes = R.string.zm_mm_contact_menu_item_create_title_836058
        val addToExistingRes = R.string.zm_mm_contact_menu_item_add_to_existing_title_836058
        val blockNumberRes = R.string.zm_sip_block_number_button_125232
        val deleteRes = R.string.zm_btn_delete
        val markReadRes = R.string.zm_sip_mark_session_as_read_117773
        val unblockRes = R.string.zm_pbx_fax_details_more_dialog_unblock_866916
        val removeFollowUpRes = R.string.zm_pbx_fax_history_more_dialog_remove_follow_up_866916
        val editRes = R.string.zm_btn_edit
        val discardRes = R.string.zm_btn_discard_706351
        val recoverRes = R.string.zm_pbx_trash_btn_recover_232709
        val deleteForeverRes = R.string.zm_pbx_fax_history_deleted_delete_forever_866916
        val restoreRes = R.string.zm_pbx_fax_details_more_dialog_restore_914484
    }
}
