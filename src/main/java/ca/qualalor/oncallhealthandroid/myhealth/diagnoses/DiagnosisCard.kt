/*
 * Renders one diagnosis as a tappable data card, with its name as the title and a labelled
 * diagnosis-date row only when a date exists. Two previews draw the card in the preview theme, one
 * dated now and one with no date.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.DataCard
import ca.qualalor.oncallhealthandroid.compose.components.DataCardMetadata
import ca.qualalor.oncallhealthandroid.compose.components.DataCardUiState
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.models.Diagnosis

import java.util.Date

@Composable
fun DiagnosisCard(
    diagnosis: Diagnosis,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // A null dateDiagnosed builds no metadata entry, so listOfNotNull below yields an empty list
    // and the card shows only its title.
    val diagnosedDateMetaData = diagnosis.dateDiagnosed?.let {
        DataCardMetadata(
            label = stringResource(R.string.date_diagnosed),
            value = it.getFormattedDateWithoutDayOfWeek()
        )
    }
    val metadata = listOfNotNull(diagnosedDateMetaData)

    // A null diagnosis name becomes an empty title through orEmpty, and every diagnosis gets the
    // same info-circle icon.
    DataCard(
        state = DataCardUiState(
            title = diagnosis.diagnosis.orEmpty(),
            iconResourceId = R.drawable.ic_info_circle,
            metadata = metadata,
        ),
        onClick = onClick,
        modifier = modifier
    )
}

@Preview
@Composable
fun PreviewDiagnosisCard() {
    PreviewTheme {
        DiagnosisCard(
            diagnosis = Diagnosis(
                diagnosis = "Cancer",
                dateDiagnosed = Date()
            )
        )
    }
}

/**
 * Covers the null-date path, where the card has no metadata rows.
 */
@Preview
@Composable
fun PreviewDiagnosisCardNoDate() {
    PreviewTheme {
        DiagnosisCard(
            diagnosis = Diagnosis(
                diagnosis = "Cancer",
                dateDiagnosed = null
            )
        )
    }
}
