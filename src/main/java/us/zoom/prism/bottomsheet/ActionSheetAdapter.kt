/*
 * Binds a list of BottomSheetItem values into action-sheet rows. Each row shows the item's text,
 * an optional leading icon, and a text and icon tint chosen by whether the item is destructive. A
 * tap reports the item to actionListener and then dismisses the owning ZMPrismActionSheet.
 * onBindViewHolder and getItemCount read the items list directly each time they run.
 */
package us.zoom.prism.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismActionSheetListItemLayoutBinding

class ActionSheetAdapter(private val actionSheet: ZMPrismActionSheet) :
    RecyclerView.Adapter<ActionSheetAdapter.ActionSheetViewHolder>() {

    /**
     * A plain property with no setter logic, so assigning a new list does not notify the
     * RecyclerView; the caller must request a refresh after changing it.
     */
    var items: List<BottomSheetItem> = emptyList()
    var actionListener: ZMPrismActionSheet.ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionSheetViewHolder {
        val binding =
            ZmPrismActionSheetListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ActionSheetViewHolder(
            binding.root,
            binding.action,
            binding.leadingIcon
        )
    }

    override fun onBindViewHolder(holder: ActionSheetViewHolder, position: Int) {
        // An out-of-range position returns before binding anything, so the holder keeps whatever
        // it showed last instead of throwing.
        val item = items.getOrNull(position) ?: return
        // The listener is set again on every bind so a recycled row reports the item it now shows.
        // actionListener is called before dismiss, and the sheet is dismissed even when no
        // listener is set.
        holder.itemView.setOnClickListener {
            actionListener?.onItemClick(item)
            actionSheet.dismiss()
        }
        val context = holder.itemView.context
        // Android does not deliver clicks to a disabled view, so the click listener above never
        // fires for a disabled item.
        holder.itemView.isEnabled = item.enabled
        holder.actionView.text = item.actionText
        val iconDrawable = item.icon?.resolveDrawable(context)
        holder.leadingIconView.setImageDrawable(iconDrawable)
        // Every bind sets visibility, so a recycled row never keeps a stale icon. A missing icon,
        // or one that resolves to null, collapses the view with GONE so the text moves to the
        // start.
        holder.leadingIconView.visibility = iconDrawable?.let { View.VISIBLE } ?: View.GONE
        // Both branches set the text color and the icon tint from the same color resource. Every
        // bind sets both, so a recycled row never keeps the other style.
        if (item.destructive) {
            holder.actionView.setTextColor(
                ThemeResolverProvider.getResolver().getColorStateList(
                    context,
                    R.color.zm_prism_destructive_text_color
                )
            )
            holder.leadingIconView.imageTintList =
                ThemeResolverProvider.getResolver().getColorStateList(
                    context,
                    R.color.zm_prism_destructive_text_color
                )
        } else {
            holder.actionView.setTextColor(
                ThemeResolverProvider.getResolver().getColorStateList(
                    context,
                    R.color.zm_prism_default_text_color
                )
            )
            holder.leadingIconView.imageTintList =
                ThemeResolverProvider.getResolver().getColorStateList(
                    context,
                    R.color.zm_prism_default_text_color
                )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ActionSheetViewHolder(
        itemView: View,
        val actionView: ZMPrismTextView,
        val leadingIconView: ZMPrismImageView,
    ) : RecyclerView.ViewHolder(itemView)
}
