/*
 * Receives taps on a split view's left tab, right tab and header button.
 */
package ca.qualalor.oncallhealthandroid.components

interface SplitViewDelegate {
    fun didClickLeftToggle()
    fun didClickRightToggle()
    fun didClickActionButton()
}
