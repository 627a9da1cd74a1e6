/*
 * Lists a message thread's users in a bottom sheet: a header titled with the participant-list
 * string, then one text row per user with the name and, when present, the email. Every position
 * after 0 maps to threadUsers[position - 1], and the rows have no click handling.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.MessagingUser

class MessagingParticipantListSheetAdapter(val context: Context, val threadUsers: List<MessagingUser>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Any position other than 0 is a user row. With 2 users itemCount is 3, and positions 1 and 2
     * show threadUsers[0] and threadUsers[1].
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> BottomSheetConfiguration.ViewHolderType.HEADER.value
            else -> BottomSheetConfiguration.ViewHolderType.ICON.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)

        viewHolder = if (viewType == BottomSheetConfiguration.ViewHolderType.HEADER.value ) {
            val view = inflater.inflate(R.layout.bottom_sheet_header, parent, false)
            BottomSheetConfiguration.HeaderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_text_icon_row, parent, false)
            BottomSheetConfiguration.TextIconViewHolder(view)
        }

        return viewHolder
    }

    override fun getItemCount() : Int {
        return threadUsers.size + 1// header
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerHolder = holder as? BottomSheetConfiguration.HeaderViewHolder
        headerHolder?.let {
            it.title.text = context.resources.getString(R.string.participant_list)
            // The header reuses the shared layout but shows only a title here.
            it.subtitle.visibility = View.GONE
        }

        val textItemHolder = holder as? BottomSheetConfiguration.TextIconViewHolder
        textItemHolder?.let {
            val user = threadUsers[position - 1]
            it.title.text = user.fullName
            // Both branches set visibility because holders are recycled. Without the else branch,
            // a row with a null or empty email would keep a visible subtitle from an earlier user.
            if (user.email != null && user.email.isNotEmpty()) {
                it.subtitle.visibility = View.VISIBLE
                it.subtitle.text = user.email
            } else {
                it.subtitle.visibility = View.GONE
            }
        }
    }

}
