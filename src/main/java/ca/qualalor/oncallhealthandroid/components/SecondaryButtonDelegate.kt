/*
 * Notified when a SecondaryButton's inner button is tapped.
 */
package ca.qualalor.oncallhealthandroid.components

interface SecondaryButtonDelegate {
    fun didTapSecondaryButton()
}
