/*
 * The default row layout, which puts the leading icon first.
 */
package us.zoom.prism.menu

object MenuLayoutLeadingIcon : MenuLayout(
    MenuElement.LEADING_ICON,
    MenuElement.TITLE,
    MenuElement.SUBTITLE,
    MenuElement.TRAILING_ICON,
)
