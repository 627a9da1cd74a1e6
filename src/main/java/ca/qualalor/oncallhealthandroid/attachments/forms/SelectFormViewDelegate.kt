/*
 * Callbacks through which the form picker hands previews and appointment-mode form choices to its
 * host.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Form

interface SelectFormViewDelegate {
    fun didTapPreviewButton(formId: Int)
    fun didTapCard(form: Form, participants: List<Participant>)
}
