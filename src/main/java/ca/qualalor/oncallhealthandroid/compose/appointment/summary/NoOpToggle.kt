/*
 * Expand toggle handler that ignores the requested state and does nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

private object NoOpToggle : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {}
}
