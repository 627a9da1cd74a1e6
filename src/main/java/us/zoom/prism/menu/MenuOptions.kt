package us.zoom.prism.menu

/**
 * Per-item settings. By default an item is visible and enabled, not checkable, and uses
 * MenuLayoutLeadingIcon. The icon visibility flags are nullable, so null stays distinct from an
 * explicit false.
 */
open class MenuOptions {
    /**
     * Is the menu item visible
     */
    var visible: Boolean = true

    /**
     * Is the menu item checkable
     */
    var checkable: Boolean = false

    /**
     * Is the menu item checked
     */
    var checked: Boolean = false

    /**
     * Is the menu item selected
     */
    var selected = false

    /**
     * Is the menu item loading
     */
    var loading = false

    /**
     * Is the leading icon visible
     */
    var leadingIconVisible: Boolean? = null

    /**
     * Is the trailing icon visible
     */
    var trailingIconVisible: Boolean? = null

    /**
     * Is the menu item enabled
     */
    var enabled: Boolean = true

    /**
     * Is the menu item focusable
     */
    var focusable = false

    /**
     * Is the menu item expandable
     */
    var expandable = false

    /**
     * Is the menu item destructive (its title is drawn in the destructive color)
     */
    var isDestructive = false

    /**
     * Does the popup stay open when the item is clicked; null leaves it to enabled (only enabled
     * items close the popup).
     */
    var stable: Boolean? = null

    /**
     * The layout of the menu item
     */
    var layout: MenuLayout = MenuLayoutLeadingIcon

    /**
     * Callback that customizes the accessibility node info of the menu item.
     */
    var action: MenuAccessibilityCallback? = null

    private var header = false
    private var showIconOnSelected = false
    private var showDivider = false
    private var highlight = false

    /** Marks the item as a header row (announced as a heading). */
    fun setHeader(header: Boolean) { this.header = header }
    fun isHeader(): Boolean = header

    /** Shows the leading icon only while the item is selected. */
    fun setShowIconOnSelected(show: Boolean) { showIconOnSelected = show }
    fun isShowIconOnSelected(): Boolean = showIconOnSelected

    fun setShowDivider(show: Boolean) { showDivider = show }
    fun isShowDivider(): Boolean = showDivider

    fun setHighlight(highlight: Boolean) { this.highlight = highlight }
    fun isHighlight(): Boolean = highlight
}
