package ca.qualalor.oncallhealthandroid.attachments.forms

import com.qualalor.oncallformkit.models.Form

/**
 * Callbacks a form list adapter raises for form, assign-button and menu taps.
 */
interface FormListAdapterDelegate {
    fun didTapForm(form: Form)
    fun didTapAssignFormButton()
    fun didTapMenu(form: Form)
}
