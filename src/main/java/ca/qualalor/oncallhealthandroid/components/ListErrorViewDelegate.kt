/*
 * Callback that ListErrorView invokes when its action button is tapped.
 */
package ca.qualalor.oncallhealthandroid.components

interface ListErrorViewDelegate {
  fun didTapActionButton()
}
