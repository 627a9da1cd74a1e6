/*
 * Holds the prompt text view of the trash header row, taken from the binding's txtMsg view.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPhoneTabListTrashPromptHeaderViewBinding

class TrashPromptHeaderViewHolder(
    itemView: View,
    val tvPrompt: TextView,
) : RecyclerView.ViewHolder(itemView) {
    constructor(binding: ZmPhoneTabListTrashPromptHeaderViewBinding) : this(
        binding.root,
        binding.txtMsg
    )
}
