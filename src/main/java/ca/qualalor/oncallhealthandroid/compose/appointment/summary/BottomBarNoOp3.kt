/*
 * Function object, private to this file, that does nothing when invoked.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

private object BottomBarNoOp3 : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
