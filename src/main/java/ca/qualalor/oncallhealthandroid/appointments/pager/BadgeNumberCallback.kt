/*
 * Badge count callback that accepts a number and discards it.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

internal object BadgeNumberCallback : (Int) -> Unit {
    override fun invoke(badgeNumber: Int) { }
}
