/*
 * Tab-selection callback that accepts a clinical forms tab and does nothing.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

internal object ClinicalFormsTabSelected : (ClinicalFormsTab) -> Unit {

    override fun invoke(it: ClinicalFormsTab) {
        // Nothing to do
    }
}
