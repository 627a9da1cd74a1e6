/*
 * Per-category action-required counts for documents, each defaulting to zero.
 */
package ca.qualalor.oncallhealthandroid.myhealth

data class DocumentsUiState(
    val portalFormsActionRequiredCount: Int = 0,
    val clinicalFormsActionRequiredCount: Int = 0,
    val treatmentPlansActionRequiredCount: Int = 0
)
