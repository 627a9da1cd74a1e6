/*
 * Maps a list index to the content type that the given function assigns to the entry at that
 * index.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

class ItemContentType(
    private val contentType: ((Any) -> Any),
    private val items: List<Any>,
) : (Int) -> Any {
    override operator fun invoke(p1: Int): Any {
        return contentType(items[p1])
    }
}
