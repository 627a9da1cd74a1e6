/*
 * Loads cloud-integration contacts into the selection list. With filter text it runs two searches
 * through the integration helper, turns each result into a list item and signals loading done
 * right away. With no filter it only sends a request for cloud contacts, and the items arrive
 * later through addCloudContacts, which also signals loading done. Every filter change reloads,
 * and shouldIncludeBuddy rejects every buddy.
 */
package us.zoom.zimmsg.contacts.select

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.module.api.contacts.IContactsService
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.bridge.ServiceBridge
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class CloudContactsLoader(config: ContactSelectConfig) : BaseContactsLoader(config) {

    override fun shouldIncludeBuddy(
        messenger: ZoomMessenger,
        jid: String?,
        buddy: ZoomBuddy,
        item: ZmBuddyMetaInfo,
        allowStranger: Boolean
    ): Boolean = false

    override fun loadContacts() {
        // If either the helper or the contacts service is missing, the method returns without
        // calling notifyLoaded.
        val helper = ZmContactApp.getInstance().getContactsIntegrationServiceHelper() ?: return
        val contactsService =
            ServiceBridge.getInstance().getService(IContactsService::class.java) ?: return

        // Local snapshot, so the emptiness check and both searches use the same value.
        val filterText = filterText
        if (!filterText.isNullOrEmpty()) {
            helper.searchContacts(filterText.toString())?.infosList?.forEach { data ->
                ZmBuddyMetaInfo.fromCloudContactInfo(data, MessengerModule.getInstance())?.let { localItem ->
                    selectionListener.onItemAdded(MMSelectContactsListItem(localItem))
                }
            }

            helper.searchCloudContacts(filterText.toString())?.infosList?.forEach { data ->
                ZmBuddyMetaInfo.fromCloudContactInfo(data, MessengerModule.getInstance())?.let { localItem ->
                    selectionListener.onItemAdded(MMSelectContactsListItem(localItem))
                }
            }
            notifyLoaded()
        } else {
            // Nothing is added and notifyLoaded is not called here; the load stays open until
            // addCloudContacts receives the feed.
            helper.requestCloudContacts(contactsService.getCloudContactType())
        }
    }

    override fun onFilterChanged(filter: String?, oldFilter: String?) {
        reload()
    }

    fun addCloudContacts(contactLists: IMProtos.CmmIntegrationContactFeedList?) {
        // A null feed adds nothing and does not call notifyLoaded.
        contactLists?.let { data ->
            data.infosList.forEach { info ->
                ZmBuddyMetaInfo.fromCloudContactInfo(info, MessengerModule.getInstance())?.let {
                    selectionListener.onItemAdded(MMSelectContactsListItem(it))
                }
            }
            notifyLoaded()
        }
    }

    override fun onSelectedJid(jid: String) {
    }
}
