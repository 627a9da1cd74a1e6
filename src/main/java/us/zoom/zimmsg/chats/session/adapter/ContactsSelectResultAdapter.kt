/*
 * Handles the contact picked in a selection dialog when a file is shared to it. It reads the file
 * type and size from the "resultData" bundle in the fragment's arguments, then checks the
 * messenger's file-type permission and size limit for that contact. Only when both pass does it
 * return the choice to the calling activity and dismiss. A failed check opens a navigator screen
 * and leaves the dialog open.
 */
package us.zoom.zimmsg.chats.session.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zimmsg.chats.session.BaseSelectContactsResultAdapter
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl

class ContactsSelectResultAdapter(fragment: ZMDialogFragment) : BaseSelectContactsResultAdapter(fragment) {
    override fun onSelectResult(obj: Any?, jid: String, isGroup: Boolean) {
        // If the bundle or the messenger instance is missing, the method returns silently and
        // nothing is dismissed.
        val bundle = fragment.arguments?.getBundle("resultData") ?: return
        val fileType = bundle.getString("params_file_type")
        val fileSize = bundle.getInt("params_file_size")
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        var isExternal = false
        // A jid with no known buddy is treated as internal.
        val buddyWithJID = zoomMessenger.getBuddyWithJID(jid)
        if (buddyWithJID != null && buddyWithJID.isExternalContact) {
            isExternal = true
        }
        val fileAuthority = MessengerModule.getInstance().checkFileAuthority(fileType, jid)
        // Any authority code other than 7 blocks the share. The contact decides whether the
        // external or the internal file screen opens.
        if (fileAuthority != 7) {
            if (isExternal) {
                NavigationServiceImpl.getInstance().getFileNavigator()
                    .openExternalFileChat(fragment.activity, fileType)
            } else {
                NavigationServiceImpl.getInstance().getFileNavigator()
                    .openFileChat(fragment.activity, fileType)
            }
            return
        }
        if ((if (isExternal) {
            zoomMessenger.maxRawFileSizeInByte4Ext
        } else {
            zoomMessenger.maxRawFileSizeInByte
        }).toLong() < fileSize) {
            if (isExternal) {
                NavigationServiceImpl.getInstance().getFileNavigator()
                    .showExternalFileSizeLimit(fragment.activity)
            } else {
                NavigationServiceImpl.getInstance().getFileNavigator()
                    .showFileSizeLimit(fragment.activity)
            }
            return
        }
        finishWithResult(jid, isGroup)
    }

    private fun finishWithResult(jid: String, isGroup: Boolean) {
        val intent = Intent()
        // The whole resultData bundle is merged in after these two extras, so the caller gets the
        // original file parameters along with the choice.
        intent.putExtra("selectedItem", jid)
        intent.putExtra("isgroup", isGroup)
        val arguments = fragment.arguments
        if (arguments != null) {
            val bundle = arguments.getBundle("resultData")
            if (bundle != null) {
                intent.putExtras(bundle)
            }
        }
        fragment.activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK, intent)
            if (ZmDeviceUtils.isTabletNew(
                    ZmBaseApplication.getAppContext()
                )
            ) {
                val bundle = Bundle(arguments)
                bundle.putString("selectedItem", jid)
                fragment.setTabletFragmentResult(bundle)
            }
        }
        // Runs even when the fragment has no activity, in which case no result is set.
        fragment.dismiss()
    }
}
