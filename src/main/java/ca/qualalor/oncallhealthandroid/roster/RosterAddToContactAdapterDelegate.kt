/*
 * Receives the row type chosen in RosterAddToContactAdapter.
 */
package ca.qualalor.oncallhealthandroid.roster

interface RosterAddToContactAdapterDelegate {

    fun didSelectRow(rowType: RosterAddToContactAdapter.RowType)
}
