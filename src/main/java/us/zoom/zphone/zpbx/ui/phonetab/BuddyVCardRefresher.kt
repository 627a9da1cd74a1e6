/*
 * Asks the messenger to refresh contact vCards for phone numbers, at most once per number.
 * refreshVCards dedupes the numbers, skips those already recorded, maps each remaining number to a
 * jid through the phone search helper, and sends one refresh request.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.ZMPhoneSearchHelper

class BuddyVCardRefresher() {
    
    private val requestedJids = HashSet<String>()
    
    fun preloadSearch(jids: List<String>) {
        ZMPhoneSearchHelper.getInstance().addBuddiesToLocal(jids)
    }
    
    fun refreshVCards(numbers: List<String>) {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        
        val uniqueNumbers = numbers.toSet()
        // Example: [a, a, b] with a already recorded leaves {b}.
        val numbersToRequest = uniqueNumbers - requestedJids
        if (numbersToRequest.isEmpty()) {
            return
        }
        
        val allJids = numbersToRequest.mapNotNull { number ->
            ZMPhoneSearchHelper.getInstance().searchMatchedItem(null, number, false)?.jid
                ?.takeIf { it.isNotEmpty() }
        }.toSet()
        
        if (allJids.isNotEmpty()) {
            if (zoomMessenger.refreshBuddyVCards(allJids.toList())) {
                requestedJids.addAll(numbersToRequest)
            }
        } else {
            // Numbers with no jid are recorded too, so they are not looked up again; matched
            // numbers are recorded only when the refresh call returns true.
            requestedJids.addAll(numbersToRequest)
        }
    }
}
