/*
 * Builds the add-contact menu as a new list on each call: two entries, each pairing a localized
 * label from getStringOrEmpty with an integer code.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import androidx.lifecycle.ViewModel
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.getStringOrEmpty

class AddContactViewModel : ViewModel() {

    fun getAddContactOptions(): List<ContactsMenuItem> {
        val options = mutableListOf<ContactsMenuItem>()
        // Code 0 goes with the email label here, and code 1 goes with the phone-contact label
        // below.
        options.add(
            ContactsMenuItem(
                getStringOrEmpty(
                    R.string.zm_lbl_add_contact_by_email_79032
                ), 0
            )
        )
        options.add(
            ContactsMenuItem(
                getStringOrEmpty(
                    R.string.zm_lbl_add_contact_from_phone_contact_79032
                ), 1
            )
        )
        return options
    }
}
