/*
 * Renders one TreatmentPlanCard for a document awaiting signature, with both names, a title and a
 * fixed creation time.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import java.util.Calendar

/**
 * Calendar months count from zero, so 6 is the seventh month; milliseconds keep the current
 * clock's value.
 */
internal val TreatmentPlanCardSignaturePendingSample: @Composable () -> Unit = {
  TreatmentPlanCard(GmpDocument(documentName = "Treatment Plan #2", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor", createdAt = Calendar.getInstance().apply { set(2024, 6, 16, 1, 0, 0) }.time, status = GmpDocumentStatus.SIGNATURE_PENDING))
}
