/*
 * Shows a list of call summary recipients in a RecyclerView. onCreateViewHolder inflates the row
 * binding and wraps it in a RecipientViewHolder, and onBindViewHolder passes the recipient at the
 * bound position to its bind method. The list's size sets the row count.
 */
package us.zoom.zphone.zpbx.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmItemPbxHistoryCoverSummaryShareHistoryBinding
import us.zoom.zphone.zpbx.CallSummaryRecipient

class RecipientAdapter(
    val recipients: List<CallSummaryRecipient>,
) : RecyclerView.Adapter<RecipientViewHolder>() {

    override fun getItemCount(): Int {
        return recipients.size
    }

    override fun onBindViewHolder(
        holder: RecipientViewHolder,
        position: Int,
    ) {
        holder.bind(recipients[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecipientViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return RecipientViewHolder(
            ZmItemPbxHistoryCoverSummaryShareHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
