/*
 * Builds sample GmpDocument values and renders each one through ClinicalFormCard, with one
 * composable per card state: completed, signature required, signature pending, and completed with
 * three signers. Each preview fixes its dates with Calendar.set, whose month argument is
 * zero-based, so 7 is August and 8 is September. Each _Wrapper companion hosts its preview inside
 * a Material Surface, which supplies the theme's surface background and content color. The
 * previews share no state and can be called in any order.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentSignatureRequirement
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import java.util.Calendar

internal object ClinicalFormCardComposables {
    @Composable
    fun ClinicalFormCardPreviewWithEverythingCompleted() {
        // Calendar.set leaves the millisecond field as getInstance filled it from the current
        // clock. Here 2024, 7, 3 gives 3 August 2024 at 01:00:00 in the default time zone.
        val calendar = Calendar.getInstance().apply {
            this.set(2024, 7, 3, 1, 0, 0)
        }
        val time = calendar.time

        // Read from the same calendar, so completedAt equals createdAt. Each read returns a separate Date
        // object.
        val updatedAt = calendar.time
        // Apart from the shared name and people fields, only the completed status and completion
        // time are set. The signature requirements fall back to GmpDocument's default, unlike in
        // the WithSignatures preview.
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed",
                createdAt = time,
                status = GmpDocumentStatus.DOCUMENT_COMPLETED,
                completedAt = updatedAt
            )
        )
    }

    @Composable
    fun ClinicalFormCardPreviewWithEverythingCompleted_Wrapper() {
        Surface {
            ClinicalFormCardPreviewWithEverythingCompleted()
        }
    }

    @Composable
    fun ClinicalFormCardPreviewSignatureRequired() {
        // .time is read straight off the temporary Calendar, giving 14 September 2024 at 01:00:00.
        // The Calendar itself is not kept.
        val time = Calendar.getInstance().apply {
            this.set(2024, 8, 14, 1, 0, 0)
        }.time

        // Only the status differs from the pending preview. completedAt and the signature requirements
        // are left to GmpDocument's defaults.
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed",
                createdAt = time,
                status = GmpDocumentStatus.SIGNATURE_REQUIRED
            )
        )
    }

    @Composable
    fun ClinicalFormCardPreviewSignatureRequired_Wrapper() {
        // Material's Surface has zero elevation and no padding by default, so it only sets the
        // background and content color around the card.
        Surface {
            ClinicalFormCardPreviewSignatureRequired()
        }
    }

    @Composable
    fun ClinicalFormCardPreviewSignaturePending() {
        // This is the same 14 September 2024, 01:00:00 moment as the signature-required preview,
        // with milliseconds again taken from the current clock.
        val time = Calendar.getInstance().apply {
            this.set(2024, 8, 14, 1, 0, 0)
        }.time

        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed",
                createdAt = time,
                status = GmpDocumentStatus.SIGNATURE_PENDING
            )
        )
    }

    @Composable
    fun ClinicalFormCardPreviewSignaturePending_Wrapper() {
        Surface {
            ClinicalFormCardPreviewSignaturePending()
        }
    }

    @Composable
    fun ClinicalFormCardPreviewWithSignatures() {
        val calendar = Calendar.getInstance().apply {
            this.set(2024, 7, 3, 1, 0, 0)
        }
        val time = calendar.time

        // As in the first preview, both dates come from one Calendar and hold the instant 3 August
        // 2024 at 01:00:00.
        val updatedAt = calendar.time
        // Three requirements are given, each with hasSigningPermission true and a distinct name.
        // The first signer matches assignedToName, and the status is already DOCUMENT_COMPLETED.
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                assignedByName = "Dr. Alex Morgan",
                assignedToName = "Jamie Reed",
                createdAt = time,
                status = GmpDocumentStatus.DOCUMENT_COMPLETED,
                gmpDocumentSignatureRequirements = listOf(
                    GmpDocumentSignatureRequirement(
                        hasSigningPermission = true,
                        firstName = "Jamie",
                        lastName = "Reed"
                    ),
                    GmpDocumentSignatureRequirement(
                        hasSigningPermission = true,
                        firstName = "Priya",
                        lastName = "Nolan"
                    ),
                    GmpDocumentSignatureRequirement(
                        hasSigningPermission = true,
                        firstName = "Omar",
                        lastName = "Bell"
                    )
                ),
                completedAt = updatedAt
            )
        )
    }

    @Composable
    fun ClinicalFormCardPreviewWithSignatures_Wrapper() {
        Surface {
            ClinicalFormCardPreviewWithSignatures()
        }
    }
}
