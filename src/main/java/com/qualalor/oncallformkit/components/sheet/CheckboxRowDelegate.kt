/*
 * Receives each toggle of a CheckboxRow with its new state and the row's configured id.
 */
package com.qualalor.oncallformkit.components.sheet

interface CheckboxRowDelegate {
    fun didToggleCheckbox(isChecked: Boolean, id: Int)
}
