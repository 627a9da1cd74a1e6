/*
 * A callback that FloatingModal uses to report close-button taps.
 */
package ca.qualalor.oncallhealthandroid.components

interface FloatingModalDelegate {
    fun didTapCloseButton()
}
