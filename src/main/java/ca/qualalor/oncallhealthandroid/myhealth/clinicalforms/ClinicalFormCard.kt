/*
 * Builds a Compose card for one clinical form by turning a GmpDocument into a DataCardUiState and
 * passing it to DataCard. Metadata rows, one status label and one button all come from the
 * document's fields and status, and a null field simply drops its row or label. Four light and
 * dark previews render the card for each status and for several assignees.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.DataCard
import ca.qualalor.oncallhealthandroid.compose.components.DataCardActionLabel
import ca.qualalor.oncallhealthandroid.compose.components.DataCardButton
import ca.qualalor.oncallhealthandroid.compose.components.DataCardMetadata
import ca.qualalor.oncallhealthandroid.compose.components.DataCardUiState
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import ca.qualalor.oncallhealthandroid.models.allAssignedToNames

import java.util.Date

@Composable
fun ClinicalFormCard(
    document: GmpDocument,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {}
) {
    // Drives both the button text and isPrimary, so only SIGNATURE_REQUIRED gets a primary sign
    // button, while pending and completed forms get a secondary view button.
    val requiresSignature = document.status == GmpDocumentStatus.SIGNATURE_REQUIRED
    // Rows keep this order. The assigned-to row is always present, and the date and assigned-by
    // rows appear only when their source is non-null; with createdAt and assignedByName both null
    // the card shows one row.
    val metadatas = listOfNotNull(
        DataCardMetadata(
            label = stringResource(R.string.assigned_to),
            value = document.allAssignedToNames
        ),
        document.createdAt?.let {
            DataCardMetadata(
                label = stringResource(R.string.assigned_on),
                value = it.getFormattedDateWithoutDayOfWeek()
            )
        },
        document.assignedByName?.let {
            DataCardMetadata(
                label = stringResource(R.string.assigned_by),
                value = it
            )
        }
    )

    // Status is nullable and this when has no else branch, so it covers every status value plus
    // null and any new status value would need its own branch here; a null status yields no label.
    val actionLabel = when (document.status) {
        GmpDocumentStatus.SIGNATURE_REQUIRED -> DataCardActionLabel(
            label = stringResource(R.string.requires_signature),
            color = R.color.alert
        )

        GmpDocumentStatus.SIGNATURE_PENDING -> DataCardActionLabel(
            label = stringResource(R.string.pending),
            color = R.color.minimum
        )

        GmpDocumentStatus.DOCUMENT_COMPLETED -> DataCardActionLabel(
            label = stringResource(R.string.complete),
            color = R.color.success
        )

        null -> null
    }

    // The card always gets exactly one button, whatever the status.
    val button = DataCardButton(
        label = if (requiresSignature) {
            stringResource(R.string.sign)
        } else {
            stringResource(R.string.view)
        },
        isPrimary = requiresSignature,
        onClick = onButtonClick
    )

    // A null documentName becomes an empty title, and listOfNotNull drops the missing status
    // label. The same onButtonClick runs for a tap on the card and on its button, so a caller
    // cannot tell the two apart.
    DataCard(
        state = DataCardUiState(
            title = document.documentName.orEmpty(),
            metadata = metadatas,
            actionLabels = listOfNotNull(actionLabel),
            buttons = listOf(button)
        ),
        modifier = modifier,
        onClick = onButtonClick
    )
}

/**
 * Each preview sets createdAt, so the assigned-on row is present and shows the current date when
 * the preview renders.
 */
@PreviewLightDark
@Composable
fun PreviewClinicalFormCardComplete() {
    PreviewTheme {
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "General Waiver",
                status = GmpDocumentStatus.DOCUMENT_COMPLETED,
                createdAt = Date(),
                assignedByName = "Dr Alex Morgan",
                assignedToName = "Jamie Rivera"
            )
        )
    }
}

/**
 * Shows the primary sign button together with the alert-coloured label.
 */
@PreviewLightDark
@Composable
fun PreviewClinicalFormCardSignatureRequired() {
    PreviewTheme {
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Virtual Care Consent",
                status = GmpDocumentStatus.SIGNATURE_REQUIRED,
                createdAt = Date(),
                assignedByName = "Dr Alex Morgan",
                assignedToName = "Jamie Rivera"
            )
        )
    }
}

/**
 * Shows the pending label together with a secondary view button.
 */
@PreviewLightDark
@Composable
fun PreviewClinicalFormCardSignaturePending() {
    PreviewTheme {
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Privacy Policy",
                status = GmpDocumentStatus.SIGNATURE_PENDING,
                createdAt = Date(),
                assignedByName = "Dr Alex Morgan",
                assignedToName = "Jamie Rivera"
            )
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewClinicalFormCardMultipleSigners() {
    PreviewTheme {
        // Passes three names, so this preview shows how allAssignedToNames renders several
        // assignees in one row.
        ClinicalFormCard(
            document = GmpDocument(
                documentName = "Consultation Forms",
                status = GmpDocumentStatus.SIGNATURE_PENDING,
                createdAt = Date(),
                assignedByName = "Dr Alex Morgan",
                assignedToName = "Jamie Rivera, Casey Rivera, Taylor Rivera"
            )
        )
    }
}
