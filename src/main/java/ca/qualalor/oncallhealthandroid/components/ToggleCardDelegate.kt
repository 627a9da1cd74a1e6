/*
 * Receives a toggle card's new switch state and its data identifier.
 */
package ca.qualalor.oncallhealthandroid.components

interface ToggleCardDelegate {
    fun didToggle(isOn: Boolean, identifier: String)
}
