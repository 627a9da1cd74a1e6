/*
 * Defines the two clinical form tabs. The view model starts on INCOMPLETE.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

enum class ClinicalFormsTab {
    INCOMPLETE,
    COMPLETE,
}
