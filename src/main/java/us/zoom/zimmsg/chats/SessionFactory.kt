/*
 * Maps a request code to a SessionBase built around the given fragment: 153 yields a
 * ContactsSelectResultAdapter, and every other code yields null.
 */
package us.zoom.zimmsg.chats

import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zimmsg.chats.session.SessionBase
import us.zoom.zimmsg.chats.session.adapter.ContactsSelectResultAdapter

class SessionFactory {

    companion object {

        @JvmStatic
        fun createSession(requestCode: Int, fragment: ZMDialogFragment): SessionBase? {
            return when(requestCode) {
                153 ->{
                    ContactsSelectResultAdapter(fragment)
                }
                else -> {
                    null
                }
            }
        }
    }
}
