/*
 * Implemented by the split view to receive list selections along with the provider used to find
 * the logged-in user.
 */
package ca.qualalor.oncallhealthandroid.roster

import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.models.Contact

interface RosterTabFragmentDelegate {
    fun didSelectContact(contact: Contact, userProvider: UserProvider)
}
