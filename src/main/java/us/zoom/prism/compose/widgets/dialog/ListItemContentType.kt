package us.zoom.prism.compose.widgets.dialog

class ListItemContentType(
    private val items: List<String>
) : (Int) -> Any? {
    // Every item shares the same (null) content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        // Because every item has the same type, any item slot can be reused for any other item.
        return null
    }
}
