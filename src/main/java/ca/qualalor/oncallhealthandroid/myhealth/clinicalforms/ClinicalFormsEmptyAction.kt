/*
 * No-argument callback that does nothing when invoked, usable as an empty action.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

internal object ClinicalFormsEmptyAction : () -> Unit {

    override fun invoke() {
        // Nothing to do
    }
}
