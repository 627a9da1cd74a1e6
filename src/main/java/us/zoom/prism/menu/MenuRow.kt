package us.zoom.prism.menu

/**
 * Base interface for all items that can appear in a menu, such as headers or actionable items.
 */
interface MenuRow
