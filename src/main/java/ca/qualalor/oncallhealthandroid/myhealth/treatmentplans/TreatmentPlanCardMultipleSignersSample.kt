package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentSignatureRequirement
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import java.util.Calendar

/**
 * Completed document with three signature requirements, all with signing permission, covering a
 * multi-signer list; the other card cases leave gmpDocumentSignatureRequirements unset.
 */
internal val TreatmentPlanCardMultipleSignersSample: @Composable () -> Unit = {
  TreatmentPlanCard(GmpDocument(documentName = "Treatment Plan #1", assignedByName = "Dr. Jordan Avery", assignedToName = "Sam Taylor", createdAt = Calendar.getInstance().apply { set(2024, 7, 3, 1, 0, 0) }.time, status = GmpDocumentStatus.DOCUMENT_COMPLETED, gmpDocumentSignatureRequirements = listOf(GmpDocumentSignatureRequirement(hasSigningPermission = true, firstName = "Sam", lastName = "Taylor"), GmpDocumentSignatureRequirement(hasSigningPermission = true, firstName = "Robin", lastName = "Lee"), GmpDocumentSignatureRequirement(hasSigningPermission = true, firstName = "Casey", lastName = "Brooks"))))
}
