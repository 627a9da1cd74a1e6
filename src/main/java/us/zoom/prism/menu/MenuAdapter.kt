/*
 * Feeds a RecyclerView from a flat list of menu rows: MenuItem2 rows become item views, MenuHeader
 * rows become header views, and any other row gets an empty placeholder view. setGroups or
 * setItems refills the list and recomputes header positions, and only setGroups records the group
 * ends where DividerDecoration reserves space and paints a line. Neither setter notifies the
 * RecyclerView, so the caller must refresh it afterwards. ItemViewHolder binds the text, icons,
 * clicks and accessibility roles, then passes ZMPrismMenuView a position that counts only the
 * non-header rows before the item.
 */
package us.zoom.prism.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.accessibility.RoleProvider
import us.zoom.prism.common.IconItem
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.extension.setFontWeight
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMenuHeaderLayoutBinding
import us.zoom.videomeetings.databinding.ZmPrismMenuItemLayoutBinding

/**
 * menu is the popup that hosts this list; item clicks may dismiss it.
 */
class MenuAdapter(private val context: Context, private val menu: MenuPopup) :
    RecyclerView.Adapter<MenuAdapter.BaseViewHolder>() {
    companion object {
        private const val TAG = "ZMPrismMenuAdapter"
    }

    /**
     * Called on every click of an item row, before the popup is possibly dismissed.
     */
    var menuClickListener: MenuPopup.OnMenuItemClickListener? = null
    /**
     * Invoked at the very end of ItemViewHolder.bind, so it sees and can override everything bind
     * has set.
     */
    var onBindListener: OnBindListener? = null
    /**
     * Used when an item's leadingIconVisible is null, and to indent headers; it is read only at
     * bind time, so rows bound earlier keep the old value until rebound.
     */
    private var keepSpaceLeading: Boolean = false
    private var keepSpaceTrailing: Boolean = false
    private val inflater = LayoutInflater.from(context)
    private val items = ArrayList<MenuRow>()
    /**
     * Index of the last row of each group that another group follows; only setGroups fills it.
     */
    private val dividerPositions = HashSet<Int>()

    /** Whether the dividers between the groups are drawn. */
    var dividerVisible: Boolean = true
    /**
     * Indices of MenuHeader rows, used to compute the header-free position passed to
     * ZMPrismMenuView.
     */
    private val headerPositions = HashSet<Int>()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the layout resource id, or 0 for any other row, which onCreateViewHolder
     * turns into an UnknownViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is MenuItem2 -> R.layout.zm_prism_menu_item_layout
            is MenuHeader -> R.layout.zm_prism_menu_header_layout
            else -> 0
        }
    }

    /**
     * Example: [[H, A, B], [C]] gives items H, A, B, C and dividerPositions {2}, so a divider goes
     * under B.
     */
    fun setGroups(groups: List<List<MenuRow>>) {
        items.clear()
        dividerPositions.clear()
        groups.forEach {
            // itemCount is the number of rows added so far, so nothing is recorded before the
            // first group. With [[A], [], [B]], index 0 is added twice and the set keeps it once,
            // giving one divider under A.
            if (itemCount > 0) {
                // Add a divider at the previous position
                dividerPositions.add(itemCount - 1)
            }
            items.addAll(it)
        }
        // This must run after the list is filled, since it scans the final indices.
        updateHeaderPositions()
    }

    /**
     * Clearing dividerPositions means a flat list never shows dividers.
     */
    fun setItems(list: List<MenuRow>) {
        items.clear()
        dividerPositions.clear()
        items.addAll(list)
        updateHeaderPositions()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull skips a position that is no longer in the list instead of throwing.
        items.getOrNull(position)?.let {
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.zm_prism_menu_item_layout -> {
                ItemViewHolder(
                    ZmPrismMenuItemLayoutBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            R.layout.zm_prism_menu_header_layout -> {
                HeaderViewHolder(
                    ZmPrismMenuHeaderLayoutBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                PrismLog.error(TAG, "[onCreateViewHolder] unknown viewType: $viewType")
                // A bare View keeps the RecyclerView working for unknown rows; its holder binds
                // nothing.
                UnknownViewHolder(View(context))
            }
        }
    }

    private fun updateHeaderPositions() {
        headerPositions.clear()
        items.forEachIndexed { index, item ->
            if (item is MenuHeader) {
                headerPositions.add(index)
            }
        }
    }

    /**
     * This is an inner class, so it reads dividerVisible, dividerPositions and itemCount live; it
     * takes effect only once the caller adds it to the RecyclerView.
     */
    inner class DividerDecoration : RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.border_border_subtle_neutral)
        }
        private val bounds = Rect()
        /**
         * The stroke width and padding are read once, when the decoration is constructed.
         */
        private val strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.dimension_control_stroke_md)
        private val verticalPadding =
            context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_divider_vertical_padding)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Reserves room below a group's last row, e.g. a stroke of 1 and a padding of 4 give 9
            // px; the last row of the list never gets a divider.
            if (dividerVisible && position != itemCount - 1 && dividerPositions.contains(position)) {
                outRect.set(0, 0, 0, strokeWidth + verticalPadding * 2)
            }
        }

        /**
         * onDraw paints beneath the children, into the gap reserved by getItemOffsets.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val save = canvas.save()
            try {
                val count = parent.childCount
                for (i in 0 until count) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    if (dividerVisible && position != itemCount - 1 && dividerPositions.contains(position)) {
                        // These bounds include the decoration offset, so bounds.bottom is the
                        // bottom of the reserved gap.
                        parent.getDecoratedBoundsWithMargins(child, bounds)
                        // top is the larger y value. For a gap from 100 to 109 with a stroke of 1
                        // and a padding of 4, bounds.bottom is 109, top is 105 and bottom is 104,
                        // leaving 4 px clear on each side of the line.
                        val top = bounds.bottom.toFloat() - verticalPadding
                        val bottom = top - strokeWidth
                        // The line spans the full width of the RecyclerView, ignoring its padding.
                        canvas.drawRect(0f, bottom, parent.width.toFloat(), top, paint)
                    }
                }
            } finally {
                // Restoring in finally keeps the canvas state balanced even if drawing throws.
                canvas.restoreToCount(save)
            }
        }
    }

    fun setKeepSpaceTrailing(value: Boolean) {
        keepSpaceTrailing = value
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects later setItems and
     * setGroups calls.
     */
    fun getItems(): List<MenuRow> {
        return items
    }

    /**
     * Out-of-range positions are ignored, including -1 from a failed indexOf.
     */
    fun refreshItemAt(position: Int) {
        if (position < 0 || position >= itemCount) {
            return
        }
        notifyItemChanged(position)
    }

    fun refreshItem(item: MenuRow) {
        // indexOf compares rows with equals, which MenuItem2 and MenuHeader as shown do not
        // override, so only the same instance matches; an unknown row yields -1 and nothing
        // happens.
        val index = items.indexOf(item)
        refreshItemAt(index)
    }

    fun setKeepSpaceLeading(value: Boolean) {
        keepSpaceLeading = value
    }

    fun getItemPosition(item: MenuItem2): Int {
        // This is the raw adapter position with headers counted, or -1 if the item is absent,
        // unlike the header-free position given to root.bind.
        return items.indexOf(item)
    }

    fun interface OnBindListener {
        fun onBind(holder: ItemViewHolder, item: MenuItem2, position: Int)
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: MenuRow, position: Int)
    }

    /**
     * Views are bound afresh on every bind, so each branch below sets both states explicitly to
     * undo whatever a recycled row left behind.
     */
    inner class ItemViewHolder(
        val root: ZMPrismMenuView,
        val leadingIcon: ZMPrismImageView,
        val title: ZMPrismTextView,
        val subtitle: ZMPrismTextView,
        val trailingIcon: ZMPrismImageView,
    ) : BaseViewHolder(root) {
        constructor(binding: ZmPrismMenuItemLayoutBinding) : this(
            binding.root,
            binding.leadingIcon,
            binding.title,
            binding.subtitle,
            binding.trailingIcon
        )

        override fun bind(item: MenuRow, position: Int) {
            if (item !is MenuItem2) return
            // root
            root.isEnabled = item.config.enabled
            androidx.core.view.ViewCompat.setAccessibilityHeading(root, item.config.isHeader())
            // title
            title.text = item.title

            // Focusable items get weight 600 and all others 400.
            title.setFontWeight(if (item.config.focusable) 600 else 400)

            if (item.config.isDestructive) {
                val title1 = title
                val resolverProvider = ThemeResolverProvider.getResolver()
                val color = resolverProvider.getColor(
                    context,
                    R.color.zm_prism_destructive_text_color
                )
                title1.setTextColor(color)
            } else {
                title.setTextColor(
                    ThemeResolverProvider.getResolver().getColor(
                        context,
                        R.color.zm_prism_default_text_color
                    )
                )
            }

            // subtitle
            val subtitleText = item.subtitle
            // This is true when the subtitle is null (null != false) or empty; either case hides
            // the view.
            if (subtitleText?.isEmpty() != false) {
                subtitle.visibility = View.GONE
            } else {
                subtitle.text = subtitleText
                subtitle.visibility = View.VISIBLE
            }
            // leading
            bindIcon(
                leadingIcon,
                item.leadingIcon,
                item.config.leadingIconVisible ?: keepSpaceLeading,
                item.config.checked,
                item.config.selected
            )
            // trailing
            bindIcon(
                trailingIcon,
                item.trailingIcon,
                item.config.trailingIconVisible ?: keepSpaceTrailing,
                item.config.checked,
                item.config.loading,
            )

            // The listener is replaced on each bind, so it always captures the item currently
            // shown.
            root.setOnClickListener {
                onItemClick(item, it)
            }

            // accessibility role indices
            item.config.layout.elements.forEachIndexed { index, role ->
                when (role) {
                    // Each element's index within config.layout.elements becomes the role of the
                    // matching view, when its layout params implement RoleProvider.
                    MenuElement.TITLE -> {
                        val roleProvider = title.layoutParams as? RoleProvider
                        roleProvider?.role = index
                    }
                    MenuElement.SUBTITLE -> {
                        val roleProvider = subtitle.layoutParams as? RoleProvider
                        roleProvider?.role = index
                    }
                    MenuElement.LEADING_ICON -> {
                        val roleProvider = leadingIcon.layoutParams as? RoleProvider
                        roleProvider?.role = index
                    }
                    MenuElement.TRAILING_ICON -> {
                        val roleProvider = trailingIcon.layoutParams as? RoleProvider
                        roleProvider?.role = index
                    }
                    else -> { /* ignore */
                    }
                }
            }

            // calc headerOffset
            val headerOffset = headerPositions.count { it < position }
            // Example: for rows H, A, B, H, C, row C at position 4 has two headers before it, so 2
            // is passed.
            root.bind(item, position - headerOffset)
            onBindListener?.onBind(this, item, position)
        }

        private fun onItemClick(item: MenuItem2, view: View) {
            // The listener is called even for items whose config is not enabled; only enabled
            // items close the popup, unless the item says whether it keeps it open (stable).
            menuClickListener?.onItemClick(item)
            // With stable null, an enabled item dismisses and a disabled one does not; stable true
            // never dismisses, and stable false always does.
            if (!(item.config.stable ?: !item.config.enabled)) {
                menu.dismiss()
            }
        }

        /**
         * The last flag is selected for the leading icon and loading for the trailing one; when it
         * is true, the icon shows only if the item is checked.
         */
        private fun bindIcon(
            view: ZMPrismImageView,
            iconItem: IconItem?,
            keepSpace: Boolean,
            checked: Boolean,
            isLoadingOrSelectedItem: Boolean,
        ) {
            val drawable = iconItem?.resolveDrawable(context)
            // INVISIBLE keeps the icon's slot in the layout so rows line up, while GONE removes
            // it.
            val invisibleValue = if (keepSpace) View.INVISIBLE else View.GONE
            // A missing icon or a null drawable hides the view, even when a flag asks for it.
            if (iconItem == null || drawable == null) {
                view.visibility = invisibleValue
            } else {
                view.setImageDrawable(drawable)
                view.contentDescription = iconItem.description
                // if it is an icon that needs to control the visible
                if (isLoadingOrSelectedItem) {
                    view.visibility = if (checked) View.VISIBLE else invisibleValue
                } else {
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class HeaderViewHolder(
        root: ZMPrismLinearLayout,
        val header: ZMPrismTextView,
    ) : BaseViewHolder(root) {
        constructor(binding: ZmPrismMenuHeaderLayoutBinding) : this(binding.root, binding.header)

        override fun bind(item: MenuRow, position: Int) {
            if (item !is MenuHeader) return
            header.text = item.header

            // Padding is set in both branches so a recycled header does not keep the previous
            // indent.
            if (keepSpaceLeading) {
                header.setPaddingRelative(
                    context.resources.getDimensionPixelSize(
                        R.dimen.zm_prism_menu_header_keep_space_padding
                    ),
                    0,
                    0,
                    0
                )
            } else {
                header.setPaddingRelative(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    class UnknownViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(item: MenuRow, position: Int) {
        }
    }
}
