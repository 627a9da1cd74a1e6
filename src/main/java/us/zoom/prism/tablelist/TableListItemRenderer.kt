/*
 * Renders one ListRow as a table cell whose leading and trailing accessories come from renderers
 * chosen at construction. The two accessory types are packed into this renderer's view type, so
 * RendererTypeRegistry keeps holders with different accessory layouts apart. createViewHolder
 * inflates the row once and inserts the accessory views. bind then fills the text, delegates
 * accessory binding, rounds corners based on neighbouring adapter items, measures the row to
 * decide vertical centering, and wires clicks and accessibility. Everything in bind depends on the
 * adapter being a TableListAdapter that exposes its items and list view.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.accessibility.RoleProvider
import us.zoom.prism.drawable.RoundedRippleDrawable
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.recyclerview.multipletype.ItemRenderer
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.utils.PrismDrawableUtils
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismListItemLayoutBinding

class TableListItemRenderer(private val context: Context, leadingType: LeadingType, trailingType: TableTrailingType) :
    ItemRenderer<ListRow, TableListItemRenderer.ItemHolder>() {

    companion object {
        /**
         * Installed only by bindClickListener. That includes rows with no onClickListener but a
         * force-clickable accessory, so the row callback can be skipped while both accessory
         * renderers are still notified.
         */
        private fun handleItemClick(item: ListRow, renderer: TableListItemRenderer, holder: ItemHolder, view: View) {
            // Notify whole-row click callback first
            item.onClickListener?.onClick(item)

            // Let the leading/trailing renderers react to the row click
            renderer.leadingRenderer.onItemClicked(holder.leadingView as? View, item.leading, item)
            renderer.trailingRenderer.onItemClicked(holder.trailingView as? View, item.trailing, item)
        }
    }
    private val viewType: Int
    private val leadingRenderer: AccessoryRenderer<Accessory>
    private val trailingRenderer: AccessoryRenderer<BaseTableItem>
    private val cornerRadius: Float

    init {
        // For example, leading type 1 and trailing type 2 give 65538, and RendererTypeRegistry
        // returns that value for this renderer.
        viewType = RendererTypeRegistry.PackCodec.pack(leadingType.getType(), trailingType.getType())
        leadingRenderer = leadingType.getRenderer()
        // Each accessory renderer is attached to this row renderer before any view is created for
        // it.
        leadingRenderer.attachRenderer(this)
        trailingRenderer = trailingType.getRenderer()
        trailingRenderer.attachRenderer(this)
        // 16dp is converted to pixels once here and reused for every rounded corner in
        // updateItemCorners.
        cornerRadius = PrismViewUtils.dpToPx(context, 16f).toFloat()
    }

    class ItemHolder(
        itemView: View,
        val title: ZMPrismTextView,
        val subtitle: ZMPrismTextView,
        val leadingContainer: FrameLayout,
        val trailingContainer: FrameLayout,
        val leadingView: View?,
        val trailingView: View?,
        val background: RoundedRippleDrawable,
        val divider: View,
    ) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        val binding = ZmPrismListItemLayoutBinding.inflate(inflater, parent, false)

        var leadingView: View? = null
        /**
         * An accessory renderer may return no view. In that case its container keeps its inflated
         * visibility and the holder field stays null, which the safe casts later pass on to
         * bindView and onItemClicked.
         */
        leadingRenderer.createView(context)?.also {
            leadingView = it
            binding.leadingContainer.addView(it, createContainerLayoutParams())
            binding.leadingContainer.visibility = View.VISIBLE
        }

        var trailingView: View? = null
        trailingRenderer.createView(context)?.also {
            trailingView = it
            binding.trailingContainer.addView(it, createContainerLayoutParams())
            binding.trailingContainer.visibility = View.VISIBLE
        }

        val rippleColor = ContextCompat.getColor(context, R.color.state_state_subtle_neutral_press)
        val fillDrawable = ZMPrismRoundedDrawable().apply {
            setFillColorValue(ContextCompat.getColor(context, R.color.fill_fill_default))
        }
        /**
         * A new ripple background is built for each holder, so updateItemCorners can change the
         * radii of one row without touching the others.
         */
        val background = with(PrismDrawableUtils) { rippleColor.createRoundedRippleDrawable(fillDrawable, null) }

        binding.root.background = background

        return ItemHolder(
            itemView = binding.root,
            title = binding.title,
            subtitle = binding.subtitle,
            leadingContainer = binding.leadingContainer,
            trailingContainer = binding.trailingContainer,
            leadingView = leadingView,
            trailingView = trailingView,
            background = background,
            divider = binding.divider
        )
    }

    /**
     * Throws ClassCastException if this renderer is used with any other adapter; bind and
     * updateItemCorners both rely on this call.
     */
    internal fun getTableAdapter(): TableListAdapter {
        return adapter as TableListAdapter
    }

    fun getViewType(): Int {
        return viewType
    }

    override fun bind(holder: ItemHolder, position: Int, item: ListRow) {
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle

        // A null subtitle and an empty subtitle both hide the subtitle view.
        holder.subtitle.isVisible = !item.subtitle.isNullOrEmpty()

        leadingRenderer.bindView(holder.leadingView as? View, item.leading, item)
        trailingRenderer.bindView(holder.trailingView as? View, item.trailing, item)

        updateItemCorners(position, holder)

        bindClickListener(holder, item)

        val tableListView = getTableAdapter().tableListView
        // This is the width available to a row. For example, a 1080px list with 24px padding on
        // each side gives 1032px.
        val layoutWidth = tableListView.width - tableListView.paddingLeft - tableListView.paddingRight

        // Measuring now at that exact width makes the subtitle wrap as it will on screen, so the
        // lineCount checks below reflect the text just bound.
        holder.itemView.measure(
                 View.MeasureSpec.makeMeasureSpec(layoutWidth, View.MeasureSpec.EXACTLY),
                 View.MeasureSpec.UNSPECIFIED
             )

        // Both accessories are centered when the subtitle fits on one line. A timestamp leading
        // accessory is never centered, while the trailing side ignores the accessory type.
        val isLeadingCenter = item.leading !is Accessory.TimestampAccessory && holder.subtitle.lineCount <= 1
        val isTrailingCenter = holder.subtitle.lineCount <= 1
        (holder.leadingContainer).setContainerCentered(isLeadingCenter)
        (holder.trailingContainer).setContainerCentered(isTrailingCenter)

        updateAccessibilityState(holder, item)
    }

    /**
     * Treats consecutive ListRow items as one group; an item of another type or the end of the
     * list ends the group. For example, with items [header, row, row, row]: position 1 has only a
     * following row and rounds the first pair of radii; position 2 is square; position 3 has only
     * a preceding row, so it rounds the second pair and hides its divider.
     */
    private fun updateItemCorners(position: Int, holder: ItemHolder) {
        val hasPrevious = getTableAdapter().items.getOrNull(position - 1) is ListRow
        val hasNext = getTableAdapter().items.getOrNull(position + 1) is ListRow

        when {
            hasPrevious && hasNext -> {
                holder.background.setRadius(0f)
                holder.divider.visibility = View.VISIBLE
            }
            hasPrevious -> {
                holder.background.setCornerRadii(0f, 0f, cornerRadius, cornerRadius)
                holder.divider.visibility = View.GONE
            }
            hasNext -> {
                holder.background.setCornerRadii(cornerRadius, cornerRadius, 0f, 0f)
                holder.divider.visibility = View.VISIBLE
            }
            else -> {
                holder.background.setRadius(cornerRadius)
                holder.divider.visibility = View.GONE
            }
        }
    }

    private fun createContainerLayoutParams() : ZMPrismFrameLayout.LayoutParams {
        return  ZMPrismFrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Runs on every bind because holders are recycled, so a row with no click source must clear
     * the listener left by an earlier row.
     */
    private fun bindClickListener(holder: ItemHolder, item: ListRow) {
        // Whole-row click is enabled if main listener exists OR if any accessory is forceClickable
        val hasWholeRowClick = item.onClickListener != null
        val hasAccessoryForceClickable = item.leading.forceClickable || item.trailing.isForceClickable
        
        if (!hasWholeRowClick && !hasAccessoryForceClickable) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            return
        }
        
        // setOnClickListener also makes the view clickable again, undoing the false set while
        // binding an earlier row.
        holder.itemView.setOnClickListener { v ->
            handleItemClick(item, this, holder, v)
        }
    }

    private fun FrameLayout.setContainerCentered(isCentered: Boolean) {
        // Only ConstraintLayout params are changed. A centered container gets its bottom tied to
        // the subtitle, otherwise that constraint is unset, and missing or other params leave the
        // container as it is.
        val layoutParams = this.layoutParams ?: return
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.bottomToBottom = if (isCentered) { R.id.subtitle } else { ConstraintLayout.LayoutParams.UNSET }
        }
    }

    private fun updateAccessibilityState(holder: ItemHolder, item: ListRow) {
        (holder.leadingView?.layoutParams as? RoleProvider)?.apply {
            role = if (item.leading.type == 5) {
                1
            } else {
                0
            }
        }
    }
}
