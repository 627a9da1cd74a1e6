/*
 * Receives an OCTextField's text after every change, or null when the editable is absent.
 */
package ca.qualalor.oncallhealthandroid.components

interface OCTextFieldDelegate {
  fun onTextChanged(text: String?)
}
