/*
 * Callbacks from the form list: open a form, or preview it.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import com.qualalor.oncallformkit.models.Form

interface AssignFormAdapterDelegateV2 {
    fun didTapCard(form: Form)
    fun didTapPreviewButton(formId: Int)
}
