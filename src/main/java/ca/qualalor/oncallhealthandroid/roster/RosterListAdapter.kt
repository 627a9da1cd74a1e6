/*
 * RecyclerView adapter that shows each Contact as a RosterRow and acts as each row's delegate. A
 * tap is logged to Mixpanel and then forwarded to the RosterListAdapterDelegate with the row's
 * position. rosterContacts is a public var: callers swap in a new list and must notify the adapter
 * themselves, as RosterTabFragment does.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.RosterRow
import ca.qualalor.oncallhealthandroid.components.RosterRowDelegate
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.models.Contact

class RosterListAdapter(var rosterContacts: List<Contact>,
                        private val context: Context,
                        private val userProvider: UserProvider,
                        private val delegate: RosterListAdapterDelegate?) : RecyclerView.Adapter<RosterListAdapter.RosterRowViewHolder>(),
        RosterRowDelegate {

    class RosterRowViewHolder(val row: RosterRow) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterRowViewHolder {

        /**
         * The layout's root view must be a RosterRow, or this cast throws a ClassCastException.
         */
        val rosterRow = LayoutInflater.from(context).inflate(R.layout.item_roster_row, parent, false) as RosterRow
        return RosterRowViewHolder(rosterRow)
    }

    override fun onBindViewHolder(holder: RosterRowViewHolder, position: Int) {

        val contact = rosterContacts[position]

        holder.row.configure(contact, position, userProvider)
        // The delegate is set again on every bind because holders are recycled between positions.
        holder.row.delegate = this
    }

    override fun getItemCount(): Int {
        return rosterContacts.size
    }

    override fun didTapContact(contact: Contact, position: Int, lastSelectedRow: Int?) {
        MixpanelTracking.track(MixpanelEvent.rosterViewContact())
        // The tapped position is passed on as selectedRow, and the row's previous selection as
        // lastSelectedRow.
        delegate?.didSelectContact(contact, position, lastSelectedRow)
    }
}
