/*
 * A key function that returns the string "item" for every index.
 */
package us.zoom.component.features.plist.ui

internal class ItemKeyConstant : (Int) -> Any {
    override fun invoke(index: Int): Any = "item"
}
