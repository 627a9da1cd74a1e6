/*
 * Another singleton Function0 with an empty invoke, serving as a no-op callback.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

internal object TreatmentPlansScreenLambda5 :
    Function0<Unit> {
    override fun invoke() {}
}
