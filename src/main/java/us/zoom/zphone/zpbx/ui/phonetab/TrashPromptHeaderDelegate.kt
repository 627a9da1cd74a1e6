/*
 * Renders a tappable header row that shows the prompt text. Each tap calls the trash reminder
 * listener of the hosting BasePhoneTabHistoryAdapter. The adapter is looked up at tap time, and
 * nothing happens when it has no listener set.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.databinding.ZmPhoneTabListTrashPromptHeaderViewBinding

class TrashPromptHeaderDelegate : ItemRenderer<PhoneTabTrashPromptItem, TrashPromptHeaderViewHolder>() {
    private val phoneTabAdapter
        get() = getAdapter<BasePhoneTabHistoryAdapter<*>>()

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): TrashPromptHeaderViewHolder {
        val binding = ZmPhoneTabListTrashPromptHeaderViewBinding.inflate(inflater, parent, false)
        return TrashPromptHeaderViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: TrashPromptHeaderViewHolder,
        position: Int,
        item: PhoneTabTrashPromptItem,
    ) {
        holder.tvPrompt.text = item.prompt
        // Setting the listener on every bind ties a recycled holder to the current adapter lookup
        // rather than to an earlier one.
        holder.itemView.setOnClickListener { phoneTabAdapter.getOnTrashReminderClickListener()?.invoke() }
    }
}
