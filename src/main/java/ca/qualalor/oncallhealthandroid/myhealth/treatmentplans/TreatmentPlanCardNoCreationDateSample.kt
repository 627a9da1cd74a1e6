/*
 * Renders a TreatmentPlanCard for a signature-required document whose createdAt is null, so there
 * is no creation time to show.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus

/**
 * Title and status match the signature-required sample; only createdAt differs.
 */
internal val TreatmentPlanCardNoCreationDateSample: @Composable () -> Unit = {
  TreatmentPlanCard(GmpDocument(documentName = "Treatment Plan #3", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor", createdAt = null, status = GmpDocumentStatus.SIGNATURE_REQUIRED))
}
