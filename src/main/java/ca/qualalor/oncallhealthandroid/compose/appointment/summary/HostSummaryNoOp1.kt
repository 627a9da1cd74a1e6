/*
 * A zero-argument callback that does nothing and returns Unit.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

private object HostSummaryNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
