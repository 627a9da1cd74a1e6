/*
 * A key function that returns null for every value it receives.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

private object HostSummaryItemsNoKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
