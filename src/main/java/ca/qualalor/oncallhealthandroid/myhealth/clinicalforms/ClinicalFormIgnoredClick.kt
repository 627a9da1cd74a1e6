/*
 * Click handler that takes a clinical form and ignores it, performing no action.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import ca.qualalor.oncallhealthandroid.models.GmpDocument

internal object ClinicalFormIgnoredClick : (GmpDocument) -> Unit {

    override fun invoke(it: GmpDocument) {
        // Nothing to do
    }
}
