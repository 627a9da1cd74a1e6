package us.zoom.prism.menu

/**
 * Always holds exactly four elements, in argument order. Duplicates are kept as given.
 */
open class MenuLayout(
    first: MenuElement,
    second: MenuElement,
    third: MenuElement,
    forth: MenuElement,
) {
    /**
     * The elements of the menu item in layout order
     */
    val elements: List<MenuElement> = listOf(first, second, third, forth)
}
