/*
 * A row layout that puts the trailing icon first and the leading icon last.
 */
package us.zoom.prism.menu

object MenuLayoutTrailingIcon : MenuLayout(
    MenuElement.TRAILING_ICON,
    MenuElement.TITLE,
    MenuElement.SUBTITLE,
    MenuElement.LEADING_ICON,
)
