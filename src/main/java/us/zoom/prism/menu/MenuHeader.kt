package us.zoom.prism.menu

/**
 * A header item used to separate groups of menu items.
 */
class MenuHeader(val header: CharSequence) : MenuRow
