/*
 * Lists the two treatment plan tabs; the view model starts on ACTIVE.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

internal enum class TreatmentPlansTab {
    ACTIVE,
    ARCHIVED
}
