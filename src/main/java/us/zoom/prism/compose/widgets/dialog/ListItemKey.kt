/*
 * Builds a row key by passing the index and its text to the caller's key function.
 */
package us.zoom.prism.compose.widgets.dialog

class ListItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
