/*
 * Events a RosterPager reports after deleting or updating a contact.
 */
package ca.qualalor.oncallhealthandroid.roster

interface RosterPagerDelegate {
    fun didDeleteContact()
    fun didUpdateContact()
}
