/*
 * Receives a roster row tap with the contact, its position and the earlier selection.
 */
package ca.qualalor.oncallhealthandroid.components

import ca.qualalor.oncallhealthandroid.models.Contact

interface RosterRowDelegate {
    fun didTapContact(contact: Contact, position: Int, lastSelectedRow: Int?)
}
