package ca.qualalor.oncallhealthandroid.roster.ui.main

import ca.qualalor.oncallhealthandroid.models.Contact

/**
 * Tells the contact screen that the profile page saved or deleted its contact.
 */
interface ContactProfileDelegate {
    fun didUpdateContact(contact: Contact)
    fun didDeleteContact()
}
