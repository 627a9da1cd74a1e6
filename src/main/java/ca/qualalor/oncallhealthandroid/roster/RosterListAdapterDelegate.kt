/*
 * Receives a tapped contact with its new and previous row positions.
 */
package ca.qualalor.oncallhealthandroid.roster

import ca.qualalor.oncallhealthandroid.models.Contact

interface RosterListAdapterDelegate {
    fun didSelectContact(contact: Contact, selectedRow: Int?, lastSelectedRow: Int?)
}
