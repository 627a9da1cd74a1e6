package us.zoom.prism.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.log.PrismLog
import us.zoom.prism.recyclerview.RecyclerLayoutMetrics
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.videomeetings.R

/**
 * The entry point for creating a menu.
 *
 * The menu is a popup window that is anchored to a view. The menu will be dismissed when the
 * user clicks outside the menu. The menu can contain multiple items.
 */
class MenuPopup private constructor(private val context: Context) {
    private val recyclerView: ZMPrismRecyclerView = ZMPrismRecyclerView(context)
    /**
     * The adapter receives this popup while it is still being constructed, so the later fields and
     * the init block have not run yet.
     */
    private val adapter: MenuAdapter = MenuAdapter(context, this)
    private val layoutManager = ZMPrismLinearLayoutManager(context)
    private val popupWindow = PopupWindow()

    /**
     * Gravity for the popup window.
     */
    var gravity: Int = DEFAULT_GRAVITY
        @JvmName("updateGravity") set

    /** The call form most callers use; the same as assigning gravity. */
    fun setGravity(value: Int) {
        gravity = value
    }

    /**
     * Layout delegate for menu items.
     */
    internal val layoutDelegate: MenuLayoutDelegate = MenuLayoutDelegate(adapter)

    /**
     * X offset for the popup window.
     *
     * Default is 0
     */
    var xOffset: Int = 0
        @JvmName("updateXOffset") set

    /** The call form most callers use; the same as assigning xOffset. */
    fun setXOffset(value: Int) {
        xOffset = value
    }

    /**
     * Y offset for the popup window.
     *
     * Default is 0
     */
    var yOffset: Int = 0
        @JvmName("updateYOffset") set

    /** The call form most callers use; the same as assigning yOffset. */
    fun setYOffset(value: Int) {
        yOffset = value
    }

    /**
     * Max height for the popup window.
     */
    var maxHeight: Int = 0
        set(value) {
            field = value
            // Only a fixed positive height above the new limit is lowered. WRAP_CONTENT and
            // MATCH_PARENT are negative, so they never match; show() caps them instead. A value of
            // 0 means no limit. For example, height 600 with maxHeight 400 gives 400. Raising the
            // limit later does not restore the old height.
            if (value in 1..<popupWindow.height) {
                PrismLog.d("ZMPrismMenu", "[setMaxHeight] popupWindow's height exceeds the maximum height, set it to the maxHeight.")
                popupWindow.height = value
            }
        }

    /**
     * Init the menu pop up
     */
    init {
        // Wrap-content height lets show() measure the list's natural height.
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        recyclerView.isVerticalScrollBarEnabled = true
        val padding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_vertical_padding)
        recyclerView.setPadding(0, padding, 0, padding)
        initRecyclerView()
        initPopup()
    }

    /**
     * Dismiss the menu.
     */
    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Returns whether the menu is showing.
     */
    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    /**
     * Listens to the item binding.
     */
    fun setOnBindListener(listener: MenuAdapter.OnBindListener?) {
        adapter.onBindListener = listener
    }

    /**
     * Listens to the menu dismiss event.
     */
    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener)
    }

    /**
     * Listen to the item click event.
     *
     * @param listener the listener to handle the click event.
     */
    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        adapter.menuClickListener = listener
    }

    private fun initRecyclerView() {
        val bgDrawable = ZMPrismRoundedDrawable()
        bgDrawable.setFillColorValue(
            ContextCompat.getColor(context, R.color.fill_fill_default),
        )
        bgDrawable.cornerRadius = context.resources.getDimension(R.dimen.dimension_control_radius_md)
        recyclerView.background = bgDrawable
        // The starting metrics; setScrollDelegate can replace them later.
        layoutManager.setLayoutMetrics(layoutDelegate)
        recyclerView.adapter = adapter
        // The decoration is an inner class of this adapter instance, so it reads the same item
        // list.
        recyclerView.addItemDecoration(adapter.DividerDecoration())
        recyclerView.layoutManager = layoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.itemAnimator = null
        // Clips item views to the view's outline, which comes from the rounded background.
        recyclerView.clipToOutline = true
    }

    private fun initPopup() {
        popupWindow.contentView = recyclerView
        popupWindow.isOutsideTouchable = true
        // Focusable, so the popup receives key input such as back. Together with outside touch, a
        // tap outside the popup dismisses it.
        popupWindow.isFocusable = true
        popupWindow.width = context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_default_width)
        // Starts as WRAP_CONTENT so the first show() can apply maxHeight by measuring.
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.elevation = context.resources.getDimension(R.dimen.zm_prism_menu_elevation)
    }

    /**
     * @see MenuRow
     */
    fun setItems(itemList: List<MenuRow>) {
        // No notify is needed before showing, because the list binds on its first layout.
        adapter.setItems(itemList)
        if (this.isShowing()) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * @see PopupWindow.setHeight
     */
    fun setHeight(height: Int) {
        popupWindow.height = height
        // The same cap as the maxHeight setter. Passing WRAP_CONTENT skips it here and leaves the
        // cap to show().
        if (maxHeight in 1..<popupWindow.height) {
            PrismLog.d("ZMPrismMenu", "[setHeight] popupWindow's height exceeds the maximum height, set it to the maxHeight.")
            popupWindow.height = maxHeight
        }
    }

    /**
     * Should reserve the space for trailing components
     */
    internal fun setKeepOpenState(keep: Boolean) {
        adapter.setKeepSpaceTrailing(keep)
        if (this.isShowing()) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * @see PopupWindow.setWidth
     */
    fun setWidth(width: Int) {
        popupWindow.width = width
    }

    /**
     * Set the groups of the menu.
     */
    fun setGroups(groups: List<List<MenuRow>>) {
        adapter.setGroups(groups)
        if (this.isShowing()) {
            adapter.notifyDataSetChanged()
        }
    }

    @Suppress("unused")
    fun setGroup(groups: MenuBuilder) {
        setGroups(groups.groups)
    }

    /**
     * Shows or hides the dividers between the groups.
     */
    fun setDividerVisible(visible: Boolean) {
        adapter.dividerVisible = visible
        recyclerView.invalidateItemDecorations()
    }

    /**
     * Should reserve the space for leading components
     */
    fun setKeepOpen(keep: Boolean) {
        adapter.setKeepSpaceLeading(keep)
        if (this.isShowing()) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     *
     * @see MenuAdapter.refreshItemAt
     */
    fun scrollToPosition(position: Int) {
        // Does nothing unless the popup is showing.
        if (!isShowing()) return
        adapter.refreshItemAt(position)
    }

    /**
     *
     * @see MenuAdapter.refreshItem
     * @see scrollToPosition
     */
    fun scrollToItem(menuItem: MenuRow) {
        if (!isShowing()) return
        adapter.refreshItem(menuItem)
    }

    fun setScrollDelegate(delegate: RecyclerLayoutMetrics) {
        layoutManager.setLayoutMetrics(delegate)
    }

    /**
     * Create a submenu for the given anchor item.
     */
    fun createSubmenu(
        anchorItem: MenuItem2,
        itemList: List<MenuItem2>,
        onMenuItemClickListener: OnMenuItemClickListener,
    ): MenuPopup {
        // A separate popup on the same context. It is shown immediately and returned so the caller
        // can dismiss it.
        val submenu = MenuPopup(context)
        submenu.setItems(itemList)
        submenu.setOnMenuItemClickListener(onMenuItemClickListener)
        showSubmenu(anchorItem, submenu)
        return submenu
    }

    fun createSubmenuWithConfig(
        anchorItem: MenuItem2,
        block: (MenuPopup.() -> Unit)? = null,
    ): MenuPopup {
        val submenu = MenuPopup(context)
        // The block runs before show(), so sizes and listeners set in it take effect. Any offsets
        // it sets are replaced in showSubmenu.
        block?.invoke(submenu)
        showSubmenu(anchorItem, submenu)
        return submenu
    }

    /**
     * Show a submenu for the given anchor item.
     */
    fun showSubmenu(anchorItem: MenuItem2, submenu: MenuPopup) {
        // Works only while the anchor row is laid out. A row scrolled off screen has no view
        // holder, so the submenu is not shown.
        val anchorView = findItemView(anchorItem)
        if (anchorView == null) {
            PrismLog.error(
                "ZMPrismMenu",
                "[showSubmenu] cannot find item view, id: ${anchorItem.index}, title: ${anchorItem.title}",
            )
            return
        }
        submenu.apply {
            // The submenu is shifted right by the offset and up by the row height. Because
            // showAsDropDown places it below the anchor, its top lines up with the row's top. For
            // example, a 48 px row gives yOffset -48.
            xOffset = this@MenuPopup.context.resources.getDimensionPixelSize(R.dimen.zm_prism_menu_sub_menu_offset)
            yOffset = -anchorView.height
        }.show(anchorView)
    }

    /**
     * Find the view of the given menu item.
     *
     * @return the view of the menu item, or null if not found.
     */
    fun findItemView(item: MenuItem2): View? {
        val position = adapter.getItemPosition(item)
        // -1 means the item is not in this adapter.
        if (position == -1) {
            return null
        }
        return recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Show the menu anchored to the given view.
     */
    fun show(anchor: View) {
        // Measures the list at the popup's width with unbounded height, then caps the result. For
        // example, 900 px of content with maxHeight 600 gives 600, and 300 px gives 300. The
        // height is fixed after this, so later shows do not re-measure. The exact width spec
        // assumes the width is a pixel size.
        if (popupWindow.height == ViewGroup.LayoutParams.WRAP_CONTENT && maxHeight > 0) {
            recyclerView.measure(
                MeasureSpec.makeMeasureSpec(popupWindow.width, MeasureSpec.EXACTLY),
                MeasureSpec.UNSPECIFIED,
            )
            popupWindow.height = minOf(recyclerView.measuredHeight, maxHeight)
        }
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    @Deprecated("The menu only has dividers between groups.")
    fun setShowDivider(show: Boolean) {
    }

    /**
     * Should be used in a class that implements this interface to handle click events
     */
    fun interface OnMenuItemClickListener {
        /**
         * Called when an item is clicked
         * @param menuItem the menu item that was clicked
         */
        fun onItemClick(menuItem: MenuItem2)
    }

    companion object factory {
        private const val TAG = "ZMPrismMenu"
        /**
         * Used as the showAsDropDown gravity unless the caller changes `gravity`.
         */
        private const val DEFAULT_GRAVITY = Gravity.START or Gravity.BOTTOM

        @JvmStatic
        fun create(context: Context): MenuPopup {
            return MenuPopup(context)
        }

        /**
         * Create a menu anchored to the given view.
         */
        @JvmStatic
        fun createAnchored(
            context: Context,
            anchor: View,
            itemList: List<MenuItem2>,
            onMenuItemClickListener: OnMenuItemClickListener,
        ): MenuPopup {
            // Shows immediately, so the items and listener must be set before show().
            val menu = MenuPopup(context)
            menu.setItems(itemList)
            menu.setOnMenuItemClickListener(onMenuItemClickListener)
            menu.show(anchor)
            return menu
        }

        fun createAnchoredWithConfig(
            context: Context,
            anchor: View,
            block: (MenuPopup.() -> Unit)? = null,
        ): MenuPopup {
            val menu = MenuPopup(context)
            block?.invoke(menu)
            menu.show(anchor)
            return menu
        }
    }
}
