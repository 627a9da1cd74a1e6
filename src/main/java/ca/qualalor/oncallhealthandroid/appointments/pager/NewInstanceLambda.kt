package ca.qualalor.oncallhealthandroid.appointments.pager

/**
 * No-op (Int) -> Unit listener; any value passed in is discarded.
 */
object NewInstanceLambda : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Default listener that ignores the value.
    }
}
