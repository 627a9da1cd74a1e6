/*
 * No-argument callback that does nothing when invoked, usable as an empty placeholder.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

internal object ClinicalFormsEmptyCallback : () -> Unit {

    override fun invoke() {
        // Nothing to do
    }
}
