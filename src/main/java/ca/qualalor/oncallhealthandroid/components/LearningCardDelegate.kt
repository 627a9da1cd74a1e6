/*
 * Callback that a LearningCard invokes when its close button is tapped.
 */
package ca.qualalor.oncallhealthandroid.components

interface LearningCardDelegate {
  fun didTapCloseButton()
}
