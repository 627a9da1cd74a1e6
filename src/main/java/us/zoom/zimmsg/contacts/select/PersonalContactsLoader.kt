/*
 * Loads personal contacts from the messenger into the selection list. With filter text it runs a
 * local search; otherwise it walks the buddy group of type 76. Each JID is looked up again as a
 * buddy and built into an item, which is kept only if its address-book entry is marked as a
 * personal contact. notifyLoaded runs after either path.
 */
package us.zoom.zimmsg.contacts.select

import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class PersonalContactsLoader(config: ContactSelectConfig) : BaseContactsLoader(config) {

    /**
     * Page size passed to the local search.
     */
    private val pageSize = 200

    override fun shouldIncludeBuddy(
        messenger: ZoomMessenger,
        jid: String?,
        buddy: ZoomBuddy,
        item: ZmBuddyMetaInfo,
        allowStranger: Boolean
    ): Boolean = false

    override fun loadContacts() {
        // Without a messenger the method returns before notifyLoaded.
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        val filterText = filterText
        if (!filterText.isNullOrEmpty()) {
            zoomMessenger.localSearchPersonalContacts(filterText, pageSize)?.forEach { buddyJid ->
                buildContactItem(zoomMessenger, zoomMessenger.getBuddyWithJID(buddyJid), null, false, null)?.let { item ->
                    if (item.addrBookItem?.isPersonalContact == true) {
                        selectionListener.onItemAdded(item)
                    }
                }
            }
        } else {
            zoomMessenger.getBuddyGroupByType(76)
                ?.let { buddyGroup ->
                    for (i in 0 until buddyGroup.buddyCount) {
                        // Null buddies and buddies without a JID are skipped.
                        val buddy = buddyGroup.getBuddyAt(i)
                            ?: continue
                        val buddyJid = buddy.jid
                            ?: continue
                        buildContactItem(zoomMessenger, zoomMessenger.getBuddyWithJID(buddyJid), null, false, null)?.let { item ->
                            if (item.addrBookItem?.isPersonalContact == true) {
                                selectionListener.onItemAdded(item)
                            }
                        }
                    }
                }
        }
        notifyLoaded()
    }

    override fun onFilterChanged(filter: String?, oldFilter: String?) {
        reload()
    }

    override fun onSelectedJid(jid: String) {
    }
}
