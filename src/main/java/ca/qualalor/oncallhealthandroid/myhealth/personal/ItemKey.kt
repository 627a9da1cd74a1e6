/*
 * Maps a list index to the key that the given function derives from that entry.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

class ItemKey(
    private val key: ((Any) -> Any),
    private val items: List<Any>,
) : (Int) -> Any {
    override operator fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
