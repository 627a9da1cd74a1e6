/*
 * Draws the placeholder row shown when a phone-tab list is empty. The image and the title's top
 * margin depend on whether the device counts as a tablet. On a tablet the image is hidden and the
 * title sits at the top.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPhoneTabListEmptyViewBinding

class EmptyViewDelegate : ItemRenderer<PhoneTabEmptyItem, EmptyViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        val binding = ZmPhoneTabListEmptyViewBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: EmptyViewHolder,
        position: Int,
        item: PhoneTabEmptyItem,
    ) {
        holder.ivEmpty.visibility = if(ZmDeviceUtils.isTabletNew()) View.GONE else View.VISIBLE
        holder.ivEmpty.setImageResource(
            if (item.pageType == 0) {
                R.drawable.ic_pbx_history_empty_new_nav
            } else {
                R.drawable.ic_pbx_voicemail_empty_new_nav
            })
        holder.tvTitle.text = item.title
        holder.tvMsg.text = item.msg

        // Assigning layoutParams back, not just mutating them, makes the view apply the new top
        // margin. The margin is 0 on a tablet and otherwise 104dp converted to pixels.
        holder.tvTitle.layoutParams = (holder.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.topMargin = if(ZmDeviceUtils.isTabletNew()) 0 else UiUtils.dpToPx(104f)
        }
    }
}
