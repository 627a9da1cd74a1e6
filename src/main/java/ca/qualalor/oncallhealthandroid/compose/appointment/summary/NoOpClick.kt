/*
 * Click handler that does nothing, for callers that need some action.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

private object NoOpClick : () -> Unit {
    override fun invoke() {}
}
