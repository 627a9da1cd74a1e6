/*
 * Renders one treatment-plan document as a generic data card. TreatmentPlanCard maps the
 * document's status to an optional coloured action label, builds metadata rows for assignees,
 * provider and end date, and picks the button's text and emphasis. It then hands the assembled
 * DataCardUiState to DataCard. The same onButtonClick callback is passed both as the button's
 * onClick and as the card's onClick. The preview functions render each status, a null end date
 * with a null assignee, and a long list of assignee names.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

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
import java.util.Calendar
import java.util.GregorianCalendar

@Composable
fun TreatmentPlanCard(
    document: GmpDocument,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {}
) {

    // Only SIGNATURE_REQUIRED sets this flag. The flag picks both the button text ("sign" rather
    // than "view") and whether the button is primary, so pending and completed documents get a
    // non-primary view button.
    val signatureIsRequired: Boolean = document.status == GmpDocumentStatus.SIGNATURE_REQUIRED
    // The when is exhaustive over the nullable enum with no else branch. Adding a value to
    // GmpDocumentStatus therefore fails to compile here until that value gets a label or null.
    val label: DataCardActionLabel? = when (document.status) {
        GmpDocumentStatus.DOCUMENT_COMPLETED -> DataCardActionLabel(
            stringResource(R.string.complete),
            R.color.success
        )

        GmpDocumentStatus.SIGNATURE_PENDING -> DataCardActionLabel(
            stringResource(R.string.pending),
            R.color.minimum
        )

        GmpDocumentStatus.SIGNATURE_REQUIRED -> DataCardActionLabel(
            stringResource(R.string.requires_signature),
            R.color.alert
        )

        // A null status gives no label. listOfNotNull in the ui state then turns this into an
        // empty actionLabels list.
        null -> null
    }

    // A missing or blank end date is shown as a dash
    val endDateText: String = document.documentEndDate
        ?.let { it.getFormattedDateWithoutDayOfWeek() }
        ?.ifEmpty { "-" }
        ?: "-"

    // The rows keep this order: assigned-to, provider, end date. The provider row is dropped when
    // assignedByName is null, which leaves two rows. The assigned-to and end-date rows are always
    // present, and the end date falls back to a dash.
    val metadataList = listOfNotNull(
        DataCardMetadata(stringResource(R.string.assigned_to), document.allAssignedToNames),
        document.assignedByName?.let { assignedByName ->
            DataCardMetadata(stringResource(R.string.provider), assignedByName)
        },
        DataCardMetadata(stringResource(R.string.end_date), endDateText),
    )

    // A null documentName becomes an empty title rather than failing. actionLabels holds zero or
    // one entry, and buttons always holds exactly one.
    val uiState = DataCardUiState(
        title = document.documentName.orEmpty(),
        metadata = metadataList,
        actionLabels = listOfNotNull(label),
        buttons = listOf(
            DataCardButton(
                label = stringResource(if (signatureIsRequired) R.string.sign else R.string.view),
                isPrimary = signatureIsRequired,
                onClick = onButtonClick,
            ),
        ),
    )

    // onButtonClick is reused for the card itself, so the card body and its button trigger the
    // same action.
    DataCard(
        uiState,
        modifier,
        onClick = onButtonClick
    )
}

/**
 * Completed status gives the success-coloured "complete" label and a non-primary view button.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewTreatmentPlanCardComplete() {
    PreviewTheme {
        TreatmentPlanCard(
            document = GmpDocument(
                documentName = "Treatment Plan Name",
                documentEndDate = GregorianCalendar(2025, Calendar.OCTOBER, 2, 17, 0).time,
                status = GmpDocumentStatus.DOCUMENT_COMPLETED,
                assignedToName = "Alex Sample, Jordan Example",
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onButtonClick = {}
        )
    }
}

/**
 * Pending status gives the "pending" label in the minimum colour and a non-primary view button.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewTreatmentPlanCardSignaturePending() {
    PreviewTheme {
        TreatmentPlanCard(
            document = GmpDocument(
                documentName = "Treatment Plan Name",
                documentEndDate = GregorianCalendar(2025, Calendar.OCTOBER, 2, 17, 0).time,
                status = GmpDocumentStatus.SIGNATURE_PENDING,
                assignedToName = "Alex Sample, Jordan Example",
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onButtonClick = {}
        )
    }
}

/**
 * Required status gives the alert-coloured label and the only primary button, labelled "sign".
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewTreatmentPlanCardSignatureRequired() {
    PreviewTheme {
        TreatmentPlanCard(
            document = GmpDocument(
                documentName = "Treatment Plan Name",
                documentEndDate = GregorianCalendar(2025, Calendar.OCTOBER, 2, 17, 0).time,
                status = GmpDocumentStatus.SIGNATURE_REQUIRED,
                assignedToName = "Alex Sample, Jordan Example",
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onButtonClick = {}
        )
    }
}

/**
 * Covers a null end date, which should show "-", together with no assignee.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewTreatmentPlanCardNoEndDate() {
    // With documentEndDate null, the safe-call chain skips formatting and the elvis fallback
    // yields "-" for the end-date row.
    PreviewTheme {
        TreatmentPlanCard(
            document = GmpDocument(
                documentName = "Treatment Plan Name",
                documentEndDate = null,
                status = GmpDocumentStatus.SIGNATURE_REQUIRED,
                assignedToName = null,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onButtonClick = {}
        )
    }
}

/**
 * A long assignee string checks how the assigned-to row lays out many names on one card.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewTreatmentPlanMultipleSigners() {
    PreviewTheme {
        TreatmentPlanCard(
            document = GmpDocument(
                documentName = "Treatment Plan Name",
                documentEndDate = GregorianCalendar(2025, Calendar.OCTOBER, 2, 17, 0).time,
                status = GmpDocumentStatus.SIGNATURE_REQUIRED,
                assignedToName = "Alex Sample, Jordan Example, Casey Placeholder, Morgan Demo",
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onButtonClick = {}
        )
    }
}
