/*
 * Receives taps on the empty-view fragment's action button.
 */
package ca.qualalor.oncallhealthandroid.components

interface SplitViewEmptyViewFragmentDelegate {
    fun didClickActionButton()
}
