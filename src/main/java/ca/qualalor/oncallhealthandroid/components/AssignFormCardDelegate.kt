/*
 * Receives the id of a form whose preview was tapped.
 */
package ca.qualalor.oncallhealthandroid.components

interface AssignFormCardDelegate {
    fun didTapPreviewButton(formId: Int)
}
