/*
 * Gives the page count as the number of ClinicalFormsTab entries, so adding a tab changes it.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

private val ClinicalFormsPageCount = { ClinicalFormsTab.entries.size }
