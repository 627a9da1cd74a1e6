/*
 * Turns one clinical form and a click handler into a no-argument callback that passes that form to
 * the handler when invoked.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import ca.qualalor.oncallhealthandroid.models.GmpDocument

internal class ClinicalFormClickAction(
    private val onClinicalFormClick: (GmpDocument) -> Unit,
    private val clinicalForm: GmpDocument
) : () -> Unit {

    override fun invoke() {
        onClinicalFormClick(clinicalForm)
    }
}
