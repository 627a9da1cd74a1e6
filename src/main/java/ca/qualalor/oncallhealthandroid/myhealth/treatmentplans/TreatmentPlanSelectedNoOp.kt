/*
 * Accepts a selected treatment plan document and does nothing, for callers that need a handler.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import ca.qualalor.oncallhealthandroid.models.GmpDocument

internal object TreatmentPlanSelectedNoOp : Function1<GmpDocument, Unit> {
    override fun invoke(it: GmpDocument) {
        // no-op
    }
}
