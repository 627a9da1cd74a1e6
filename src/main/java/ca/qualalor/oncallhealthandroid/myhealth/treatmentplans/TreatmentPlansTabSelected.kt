/*
 * Handles a treatment plans tab selection by ignoring it.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

internal object TreatmentPlansTabSelected : Function1<TreatmentPlansTab, Unit> {
    override fun invoke(it: TreatmentPlansTab) {
        // no-op
    }
}
