package us.zoom.zapp.helper

import android.content.Intent
import us.zoom.bridge.ServiceBridge
import us.zoom.business.model.SelectContactsParamter
import us.zoom.module.api.contacts.IContactsService
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The contact picker of the zapp screens: opens it, and reads the buddies it returns under
 * "selectedItems" (as the other pickers' callers read them).
 */
object ZappBuddyHelper {

    private const val RESULT_SELECTED_ITEMS = "selectedItems"

    /**
     * Opens the contact picker for the fragment; its result reaches the fragment's
     * onActivityResult under requestCode.
     */
    @JvmStatic
    fun showBuddyPicker(fragment: ZMFragment, singleChoice: Boolean, requestCode: Int) {
        val contactsService = ServiceBridge.getInstance().getService(IContactsService::class.java) ?: return
        val targetId = fragment.fragmentResultTargetId
        FragmentResultHelper.register(fragment, targetId)
        val param = SelectContactsParamter().apply {
            title = fragment.getString(R.string.zm_zapp_send_invite_341906)
            isSingleChoice = singleChoice
            includeMe = false
            includeRobot = false
            mFilterZoomRooms = true
        }
        contactsService.showSelectContacts(fragment, param, null, targetId, requestCode)
    }

    /**
     * The buddies the picker returned; null when it returned none.
     */
    @JvmStatic
    fun getSelectedBuddies(data: Intent): ArrayList<ZmBuddyMetaInfo>? {
        @Suppress("UNCHECKED_CAST")
        val items = data.getSerializableExtra(RESULT_SELECTED_ITEMS) as? ArrayList<ZmBuddyMetaInfo>
        return items?.takeIf { it.isNotEmpty() }
    }

    /**
     * The buddy a single-choice picker returned; null when it returned none.
     */
    @JvmStatic
    fun getSelectedBuddyInfo(data: Intent): ZmBuddyMetaInfo? = getSelectedBuddies(data)?.firstOrNull()
}
