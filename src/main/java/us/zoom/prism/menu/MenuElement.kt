/*
 * Names the four parts of a menu row, ordered by MenuLayout.
 */
package us.zoom.prism.menu

enum class MenuElement {
    TITLE,
    SUBTITLE,
    LEADING_ICON,
    TRAILING_ICON,
}
