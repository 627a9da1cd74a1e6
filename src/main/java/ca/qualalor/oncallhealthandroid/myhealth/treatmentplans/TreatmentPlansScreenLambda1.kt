/*
 * A singleton Function0 whose invoke does nothing, usable as a no-op callback.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

internal object TreatmentPlansScreenLambda1 :
    Function0<Unit> {
    override fun invoke() {}
}
