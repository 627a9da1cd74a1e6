/*
 * Hosts a row or column of navigation tabs inside a frame, where each tab is a NavigationItem that
 * pushes its properties to a weakly referenced NavigationItemView. Items come either from code
 * through addItem, or from XML, where each inflated ZMPrismNavigationNode child passes through the
 * addView overrides and is copied into a new item; the node itself is never attached. The items
 * list and the views in itemContainer are kept at the same indices. selectedIndex is shifted on
 * every insert and removal so it keeps pointing at the same item. Clicking a view selects its
 * item, checks its view and notifies the listener.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.core.view.children
import java.lang.ref.WeakReference
import us.zoom.prism.badge.BadgeDrawable
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R

/**
 * A frame layout whose only direct child is itemContainer; every public addView is redirected so
 * that only navigation nodes are accepted.
 */
open class ZMPrismNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    @IntDef(
        HORIZONTAL,
        VERTICAL
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Orientation

    @IntDef(
        CHAIN_SPREAD,
        CHAIN_PACKED
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChainStyle

    /**
     * Linear layout that actually holds the item views, in the same order as items.
     */
    private val itemContainer = ZMPrismLinearLayout(context)
    private val items = ArrayList<NavigationItem>()
    /**
     * Read-only view of items, so it reflects later adds and removals rather than being a
     * snapshot.
     */
    val navigationItems: List<NavigationItem> = items
    private var badgeStyle = NotifierBadgeStyle.NONE
    /**
     * Index into items of the checked item, or -1 when nothing is selected; only selectItem,
     * addItem, removeItemAt and clearItems change it.
     */
    var selectedIndex = -1
        private set
    private var badgeColorStyle: NotifierBadgeDrawable.ColorStyle = NotifierBadgeDrawable.ColorStyle.ErrorFillStyle

    @ChainStyle
    private var chainStyle = CHAIN_SPREAD

    @Orientation
    private var orientation = HORIZONTAL
    private var onNavigationItemSelectListener: OnNavigationItemSelectListener? = null
    /**
     * Null when selectedIndex is -1, since getOrNull does not throw on an out-of-range index.
     */
    val selectedTab get() = items.getOrNull(selectedIndex)

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNavigationBar,
            defStyleAttr,
            defStyleRes
        ).apply {
            // Read before the container is built because the container's orientation and size
            // depend on it; defaults to horizontal when the attribute is missing.
            orientation = getInt(R.styleable.ZMPrismNavigationBar_android_orientation, HORIZONTAL)
            recycle()
        }

        itemContainer.setOrientation(orientation)
        // Calls the superclass addView directly, because the overrides below reject anything that
        // is not a ZMPrismNavigationNode and would throw for the container. Horizontal bars fill
        // the width at a fixed height from resources; vertical bars wrap their width and fill the
        // height.
        super.addView(
            itemContainer, 0,
            if (orientation == HORIZONTAL) {
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources
                        .getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
                )
            } else {
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
        )

        itemContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.fill_fill_default
            )
        )

        setupAccessibility()
    }

    final override fun addView(child: View) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, index: Int) {
        addChildView(child, index)
    }

    /**
     * Width and height are ignored for the same reason.
     */
    final override fun addView(child: View, width: Int, height: Int) {
        addChildView(child, -1)
    }

    /**
     * Layout inflation adds XML children through this overload; the given params are dropped
     * because each item view gets its params from createItemLayoutParams.
     */
    final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addChildView(child, index)
    }

    /**
     * Index -1 appends; any other view type fails with IllegalArgumentException.
     */
    private fun addChildView(child: View, index: Int) {
        when (child) {
            is ZMPrismNavigationNode -> {
                addNode(child, index)
            }
            else -> {
                throw IllegalArgumentException("Only ZMPrismNavigationNode can be added to ZMPrismNavigationBar.")
            }
        }
    }

    /**
     * The node view only carries XML attributes: its values are copied into a new NavigationItem
     * with its own item view, and the node is not added to the hierarchy.
     */
    fun addNode(child: ZMPrismNavigationNode, index: Int) {
        addItem(createItem(child), index)
    }

    private fun createItem(navigationNode: ZMPrismNavigationNode): NavigationItem {
        return NavigationItem().apply {
            itemId = navigationNode.itemId
            tag = navigationNode.tag
            text = navigationNode.text
            // iconRes is resolved against the bar's context here, so the item holds a Drawable
            // rather than a resource id.
            icon = ContextCompat.getDrawable(context, navigationNode.iconRes)
            contentDescription = navigationNode.contentDescription
            // Binding here means addItem finds a live viewRef and reuses this view instead of
            // creating another.
            bindView(createItemView(context))
        }
    }

    private fun createItemView(context: Context): NavigationItemView =
        NavigationItemView(context).apply {
            // Report the item's position in the bar and its checked state.
            accessibilityDelegate = object : AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(
                        CollectionItemInfoCompat.obtain(
                            0,
                            1,
                            itemContainer.indexOfChild(this@apply),
                            1,
                            false,
                            isChecked
                        )
                    )
                }
            }
        }

    /**
     * Spread mode sets the main-axis size to 0 with weight 1, so items split the space equally.
     * Packed mode wraps content on the main axis and keeps MATCH_PARENT on the cross axis.
     */
    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            if (chainStyle == CHAIN_SPREAD) {
                if (orientation == HORIZONTAL) {
                    width = 0
                } else {
                    height = 0
                }
                // Example: three horizontal spread items each get width 0 and weight 1, so a 300
                // px container gives each item 100 px.
                weight = 1F
            } else if (orientation == HORIZONTAL) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Assigns a fresh params object to every item view, which also requests a new layout. This is
     * needed after chain style or orientation changes, because the main axis decides which
     * dimension is 0 or WRAP_CONTENT.
     */
    private fun updateChildLayoutParams() {
        itemContainer.children.forEach {
            it.layoutParams = createItemLayoutParams()
        }
    }

    /**
     * Update accessibility node info.
     */
    private fun setupAccessibility() {
        // The container is the node that the item cells belong to.
        itemContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        itemContainer.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Describes the bar as one row with one column per item and single selection,
                // matching the column indices the item views report.
                AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
                    CollectionInfoCompat.obtain(
                        1,
                        navigationItems.size,
                        false,
                        CollectionInfoCompat.SELECTION_MODE_SINGLE
                    )
                )
            }
        }
    }

    @Orientation
    fun getOrientation(): Int = orientation

    /**
     * Does nothing when the orientation is unchanged.
     */
    fun setOrientation(@Orientation orientation: Int) {
        if (this.orientation != orientation) {
            this.orientation = orientation

            if (orientation == HORIZONTAL) {
                // The existing params object is edited in place, which does not trigger layout by
                // itself; the requestLayout at the end covers that.
                itemContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemContainer.layoutParams.height = context.resources
                    .getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
            } else {
                itemContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                itemContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            itemContainer.setOrientation(orientation)
            // Runs after the new orientation is stored, because applyOrientation and
            // createItemLayoutParams both read the field.
            updateItemOrientation()
            updateChildLayoutParams()
            requestLayout()
        }
    }

    private fun updateItemOrientation() {
        items.forEach {
            it.viewRef?.get()?.applyOrientation(orientation)
        }
    }

    @ChainStyle
    fun getChainStyle() = chainStyle

    /**
     * Only rebuilds the item params; no explicit requestLayout is needed because assigning
     * layoutParams already requests one.
     */
    fun setChainStyle(@ChainStyle chainStyle: Int) {
        if (this.chainStyle != chainStyle) {
            this.chainStyle = chainStyle
            updateChildLayoutParams()
        }
    }

    @JvmOverloads
    fun addItem(item: NavigationItem, index: Int = -1) {
        // -1 appends; any other index must be within 0..items.size, or ArrayList.add throws before
        // the view reaches the container.
        val insertIndex = if (index == -1) items.size else index
        // A view already bound to the item is reused; otherwise a new one is created and filled
        // from the item's properties.
        val itemView = item.viewRef?.get() ?: run {
            createItemView(context).also {
                item.bindView(it)
            }
        }
        // The bar's badge color, orientation and badge style are pushed on every add, so the view
        // matches the bar's current settings whatever it was bound with.
        itemView.setBadgeColorStyle(badgeColorStyle)
        items.add(insertIndex, item)
        itemView.applyOrientation(orientation)
        itemView.setParentBadgeStyle(badgeStyle)
        itemContainer.addView(itemView, insertIndex, createItemLayoutParams())

        // The listener captures the item, not its index, so clicks stay correct after other items
        // are inserted or removed.
        itemView.setOnClickListener {
            selectItem(item)
        }

        // Inserting at or before the selection shifts it right: with selectedIndex 2, inserting at
        // index 1 or 2 makes it 3. Appending never shifts it.
        if (index != -1 && index <= selectedIndex) {
            selectedIndex++
        }
    }

    fun addItems(itemList: List<NavigationItem>) {
        itemList.forEach {
            addItem(it)
        }
    }

    /**
     * Replaces every item; the old selection is dropped by clearItems.
     */
    fun setItems(itemList: List<NavigationItem>) {
        clearItems()
        addItems(itemList)
    }

    /**
     * Unlike setBadgeStyle, this walks the container's child views rather than the items' weak
     * references.
     */
    fun setBadgeColorStyle(style: NotifierBadgeDrawable.ColorStyle) {
        if (badgeColorStyle == style) return

        badgeColorStyle = style
        itemContainer.children.forEach {
            if (it is NavigationItemView) {
                it.setBadgeColorStyle(style)
            }
        }
    }

    fun removeItem(item: NavigationItem) {
        // indexOf gives -1 for an item not in the bar, which removeItemAt ignores.
        removeItemAt(items.indexOf(item))
    }

    fun removeItemsById(itemId: Int) {
        // Walks from the end so that a removal does not shift the indices still to be visited;
        // every item with a matching id is removed.
        for (index in items.lastIndex downTo 0) {
            val item = items[index]
            if (itemId == item.itemId) {
                removeItemAt(index)
            }
        }
    }

    fun removeItemAt(index: Int) {
        if (index !in 0 until items.size) return

        val item = items.removeAt(index)
        // The view may already be gone, since only a weak reference is held. clearView drops the
        // item's link either way, so a later addItem builds a fresh view.
        item.viewRef?.get()?.also {
            itemContainer.removeView(it)
        }
        item.clearView()
        // Keep the selected index in step with the removal.
        when {
            // Removing the selected item leaves nothing selected and does not notify the listener;
            // removing an earlier item shifts the selection left (selected 3, remove 1, gives 2).
            selectedIndex == index -> {
                selectedIndex = -1
            }
            index < selectedIndex -> {
                selectedIndex--
            }
        }
    }

    fun clearItems() {
        items.clear()
        itemContainer.removeAllViews()
        // The selection is reset without onItemUnselected being called.
        selectedIndex = -1
    }

    fun getOnNavigationItemSelectListener(): OnNavigationItemSelectListener? = onNavigationItemSelectListener

    fun setOnNavigationItemSelectListener(listener: OnNavigationItemSelectListener?) {
        onNavigationItemSelectListener = listener
    }

    fun getBadgeStyle(): NotifierBadgeStyle = badgeStyle

    /**
     * Pushed to every live item view as its parent badge style; each item keeps its own badgeStyle
     * separately.
     */
    fun setBadgeStyle(style: NotifierBadgeStyle) {
        if (badgeStyle != style) {
            badgeStyle = style
            items.forEach {
                it.viewRef?.get()?.setParentBadgeStyle(style)
            }
        }
    }

    fun selectItem(item: NavigationItem) {
        // An unknown item gives -1, which selectItem(Int) ignores.
        selectItem(selectedIndex = items.indexOf(item))
    }

    fun selectItem(selectedIndex: Int) {
        // Out-of-range indices do nothing. Selecting a different index unchecks the previous view
        // and calls onItemUnselected before the new item is checked and onItemSelected runs.
        // Selecting the current index again skips the unselect step but still calls
        // onItemSelected.
        items.getOrNull(selectedIndex)?.also { selectedItem ->
            if (this.selectedIndex != selectedIndex) {
                this.selectedIndex.let { previousSelectedIndex ->
                    items.getOrNull(previousSelectedIndex)?.also { previousSelectedItem ->
                        previousSelectedItem.viewRef?.get()?.setChecked(false)
                        onNavigationItemSelectListener?.onItemUnselected(
                            previousSelectedItem,
                            this@ZMPrismNavigationBar
                        )
                    }
                }
            }
            // Assigned after the unselect callback, so selectedIndex still names the old item
            // during onItemUnselected.
            this.selectedIndex = selectedIndex
            selectedItem.viewRef?.get()?.setChecked(true)
            onNavigationItemSelectListener?.onItemSelected(
                selectedItem,
                this@ZMPrismNavigationBar
            )

        }
    }

    fun selectItemById(itemId: Int) {
        // The first item with the id wins; no match gives -1 and selects nothing.
        val index = items.indexOfFirst { item ->
            item.itemId == itemId
        }
        selectItem(index)
    }

    interface OnNavigationItemSelectListener {

        fun onItemSelected(item: NavigationItem, parent: ZMPrismNavigationBar)

        /**
         * Optional; only onItemSelected must be implemented.
         */
        fun onItemUnselected(item: NavigationItem, parent: ZMPrismNavigationBar) {
            // do nothing by default.
        }
    }

    /**
     * Holds a tab's data and mirrors each change to its bound view while that view is still alive;
     * tag and itemId are only stored, never pushed to the view.
     */
    open class NavigationItem() {
        var tag: Any? = null
        var itemId: Int = -1
        var text: CharSequence? = null
            set(value) {
                field = value
                viewRef?.get()?.setText(value)
            }

        var icon: Drawable? = null
            set(value) {
                field = value
                viewRef?.get()?.setIcon(value)
            }

        var badgeCount: Int = 0
            set(value) {
                field = value
                viewRef?.get()?.setBadgeCount(value)
            }

        var maxBadgeCount: Int = 99
            set(value) {
                field = value
                viewRef?.get()?.setMaxBadgeCount(value)
            }

        var customBadgeDesc: NotifierBadgeDrawable.CountFormatter? = null
            set(value) {
                field = value
                viewRef?.get()?.setCustomBadgeDesc(value)
            }

        var badgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
            set(value) {
                field = value
                viewRef?.get()?.setBadgeStyle(value)
            }

        var contentDescription: CharSequence? = null
            set(value) {
                field = value
                viewRef?.get()?.contentDescription = value
            }

        var textBadge: CharSequence? = null
            set(value) {
                field = value
                viewRef?.get()?.setTextBadge(value)
            }

        var textBadgeColorStyle: BadgeDrawable.BadgeStyle = BadgeDrawable.BadgeStyle.SubtleNeutralStyle
            set(value) {
                field = value
                viewRef?.get()?.setTextBadgeColorStyle(value)
            }


        /**
         * Weak, so the item does not keep a removed view alive; null until bindView and again
         * after clearView.
         */
        var viewRef: WeakReference<NavigationItemView>? = null
            private set

        fun clearView() {
            viewRef = null
        }

        /**
         * Copies every displayed property to the view before storing the reference, so a newly
         * bound view shows the item's current state.
         */
        fun bindView(view: NavigationItemView) {
            view.apply {
                setText(text)
                setIcon(icon)
                setBadgeStyle(this@NavigationItem.badgeStyle)
                setBadgeCount(badgeCount)
                setMaxBadgeCount(maxBadgeCount)
                setCustomBadgeDesc(customBadgeDesc)
                setContentDescription(this@NavigationItem.contentDescription)
                setTextBadge(textBadge)
                setTextBadgeColorStyle(textBadgeColorStyle)
            }
            viewRef = WeakReference(view)
        }
    }


    companion object {
        /**
         * Same values as LinearLayout's, so the orientation can be passed straight to
         * itemContainer.setOrientation.
         */
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL

        /**
         * createItemLayoutParams only checks for CHAIN_SPREAD, so any other value lays items out
         * packed.
         */
        const val CHAIN_SPREAD = LinearLayout.SHOW_DIVIDER_NONE
        const val CHAIN_PACKED = 1
    }
}
