package us.zoom.zphone.zpbx.ui.billing

import android.content.Context
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.IMainService
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zphone.PersonalContactSearchHelper
import us.zoom.zphone.utils.ContactMenuUtils

class ContactOptionsLauncher {
    companion object {
        /**
         * Collects the personal and cloud contact options that apply to the number and shows the add contact menu
         */
        fun showContactOptions(context: Context?, peerNumber: String?) {
            // Without a messenger no menu is shown at all, not even the cloud option.
            val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()?:
                return

            val optionList = mutableListOf<Int>()
            // The personal option is offered only when it is enabled and no personal contact has
            // this number yet.
            if (zoomMessenger.personalContactsGetOption() == 1
                && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.hasPersonalContactWithNumber(peerNumber)) {
                // personal contact option
                optionList.add(1001)
            }

            if (ServiceBridge.getInstance().getService(IMainService::class.java)?.enableCloudContact() == true) {
                // cloud contact option
                optionList.add(1000)
            }
            // The list may be empty; personal comes before cloud when both apply.
            ContactMenuUtils.showAddToContactMenu(context, optionList, peerNumber)
        }

        /**
         * Collects the personal and cloud contact options that apply to the number and shows the create contact menu
         */
        fun showContactOptionsForPeer(context: Context?, peerNumber: String?) {
            // Same checks as showContactOptions; only the menu shown at the end differs.
            val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()?:
            return

            val optionList = mutableListOf<Int>()
            if (zoomMessenger.personalContactsGetOption() == 1
                && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.hasPersonalContactWithNumber(peerNumber)) {
                // personal contact option
                optionList.add(1001)
            }

            if (ServiceBridge.getInstance().getService(IMainService::class.java)?.enableCloudContact() == true) {
                // cloud contact option
                optionList.add(1000)
            }

            ContactMenuUtils.showCreateContactMenu(context, optionList, peerNumber)
        }
    }
}
