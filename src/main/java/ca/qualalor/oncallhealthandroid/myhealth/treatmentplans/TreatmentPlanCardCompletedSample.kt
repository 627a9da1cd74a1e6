/*
 * Renders one TreatmentPlanCard for a completed document, giving both names, a title and a fixed
 * creation time.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import java.util.Calendar

/**
 * Calendar months count from zero, so 7 is the eighth month; milliseconds keep the current clock's
 * value.
 */
internal val TreatmentPlanCardCompletedSample: @Composable () -> Unit = {
  TreatmentPlanCard(GmpDocument(documentName = "Treatment Plan #1", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor", createdAt = Calendar.getInstance().apply { set(2024, 7, 3, 1, 0, 0) }.time, status = GmpDocumentStatus.DOCUMENT_COMPLETED))
}
