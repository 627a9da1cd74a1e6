/*
 * Gives the page count as the number of TreatmentPlansTab entries, which is two.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

private val treatmentPlansPageCount: () -> Int = TreatmentPlansTab.entries::size
