/*
 * Menu entry for the add-contacts dialog, pairing a label with one of two action codes.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import us.zoom.uicommon.model.MenuItem2

class ContactsMenuItem(label: String?, action: Int) :
    MenuItem2(action, label) {
    companion object {
        const val ACTION_ADD_BUDDY = 0
        const val ACTION_PHONE_CONTACTS = 1
    }
}
