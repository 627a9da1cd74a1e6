package us.zoom.prism.menu

/**
 * Should be used in a class that implements this interface to handle click events
 */
interface OnMenuItemClickListener {
    /**
     * Called when an item is clicked
     * @param menuItem the menu item that was clicked
     */
    fun onItemClick(menuItem: MenuItem2)
}
