package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentSignatureRequirement
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import java.util.Calendar

/**
 * Completed document with three signature requirements, all marked completed, covering a
 * multi-signer list; the other card cases leave signatureRequirements unset.
 */
internal val TreatmentPlanCardLambda10: @Composable () -> Unit = {
  TreatmentPlanCard(GmpDocument(name = "Treatment Plan #1", createdByFullName = "Dr. Jordan Avery", clientFullNames = "Sam Taylor", createdAt = Calendar.getInstance().apply { set(2024, 7, 3, 1, 0, 0) }.time, status = GmpDocumentStatus.DOCUMENT_COMPLETED, signatureRequirements = listOf(GmpDocumentSignatureRequirement(completed = true, firstName = "Sam", lastName = "Taylor"), GmpDocumentSignatureRequirement(completed = true, firstName = "Robin", lastName = "Lee"), GmpDocumentSignatureRequirement(completed = true, firstName = "Casey", lastName = "Brooks"))))
}
