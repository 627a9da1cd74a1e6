/*
 * Two-pane roster layout: the RosterTabFragment list fills the master container, and the detail
 * container holds either an empty-state fragment or a RosterPager for the chosen contact.
 * configure must run first with the host activity. It assigns the container ids and the delegates
 * that every later fragment transaction relies on. Selections from the list arrive through
 * didSelectContact, which may prompt before replacing the pager. Delete and update events from the
 * pager are passed back to the list, and a delete also restores the empty-state fragment.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.SplitView
import ca.qualalor.oncallhealthandroid.components.SplitViewDelegate
import ca.qualalor.oncallhealthandroid.components.SplitViewEmptyViewFragment
import ca.qualalor.oncallhealthandroid.components.SplitViewEmptyViewFragmentDelegate
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.models.Contact

import com.qualalor.oncallformkit.models.User

class RosterSplitView : SplitView, SplitViewDelegate,
    SplitViewEmptyViewFragmentDelegate, RosterTabFragmentDelegate, RosterPagerDelegate {

    constructor (context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Created with the view and kept for its lifetime. It is both the master pane content and the
     * target of list refreshes.
     */
    private val masterFragment = RosterTabFragment()
    /**
     * The pager currently in the detail pane, replaced on each selection. The unsaved-changes
     * check reads its profile fragment.
     */
    private var rosterPager: RosterPager? = null
    /**
     * Null until configure runs, so the ?. chains in selectContact and didDeleteContact skip their
     * transactions before that.
     */
    private var activity: AppCompatActivity? = null

    fun configure(activity: AppCompatActivity) {
        masterFragment.delegate = this
        configure(null, null, null, null)
        binding.header.visibility = View.GONE
        // The containers get fixed ids so the transactions here, in selectContact and in
        // didDeleteContact can target them. The ids must be set before the first transaction
        // below.
        binding.masterFragment.id = R.id.roster_master_fragment
        binding.detailFragment.id = R.id.roster_detail_fragment
        delegate = this

        this.activity = activity
        val emptyFragment = SplitViewEmptyViewFragment.newInstance(R.string.contact_details_empty_window, 0, R.drawable.ic_address_book_solid)
        emptyFragment.delegate = this
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, at the cost that the change may not be restored.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.roster_master_fragment, masterFragment)
            .replace(R.id.roster_detail_fragment, emptyFragment)
            .commitAllowingStateLoss()
    }

    private fun selectContact(contact: Contact, user: User) {
        // A new pager is built for each selection, with its tablet flag set to true.
        rosterPager = RosterPager.newInstance(contact, user, true)
        // Routes the pager's delete and update events back to this view.
        rosterPager?.delegate = this

        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.roster_detail_fragment, rosterPager!!)
            ?.commitAllowingStateLoss()
    }

    /**
     * @param contact The user is selecting a new contact.
     * Check to see if the user has made any unsaved changes in their currently selected contact
     * and ask whether to save them before showing the new one.
     */
    override fun didSelectContact(contact: Contact, userProvider: UserProvider) {
        // With no logged-in user the selection is ignored.
        val user = userProvider.getLoggedInUser()

        if (user != null) {
            // If there is no current pager or profile fragment, nothing is checked and the contact
            // is selected directly.
            rosterPager?.contactProfileFragment?.let {
                // The alert appears only when checkForUnsavedChanges returns false.
                if (!it.checkForUnsavedChanges()) {
                    activity?.displayAlert(resources.getString(R.string.save_check),
                        resources.getString(R.string.save_info),
                        resources.getString(R.string.save),
                        resources.getString(R.string.no), {
                            // Save: updateContact is called, and the new contact is shown right
                            // after, without waiting.
                            rosterPager?.contactProfileFragment?.updateContact()
                            selectContact(contact, user)
                        }, {
                            // No: the new contact is shown without calling updateContact.
                            selectContact(contact, user)
                        })
                    // Selection is left to the alert's buttons, so the direct call below is
                    // skipped.
                    return
                }
            }
            selectContact(contact, user)
        }
    }

    override fun didClickActionButton() {

    }

    override fun didClickLeftToggle() {

    }

    override fun didClickRightToggle() {

    }

    override fun didDeleteContact() {
        // The list refetches and clears its highlight first, then the detail pane is reset to a
        // new empty-state fragment.
        masterFragment.didDeleteContact()
        val emptyFragment = SplitViewEmptyViewFragment.newInstance(R.string.contact_details_empty_window, 0, R.drawable.ic_address_book_solid)

        emptyFragment.delegate = this
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.roster_detail_fragment, emptyFragment)
            ?.commitAllowingStateLoss()
    }

    override fun didUpdateContact() {
        // Only the list refreshes; the detail pager stays as it is.
        masterFragment.didUpdateContact()
    }
}
