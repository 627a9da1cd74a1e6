/*
 * Turns a list index into a key by applying the key function to that item.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

private class HostSummaryItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
