/*
 * Renders a lab result as a tappable DataCard with the test name as title and an info icon. Below
 * the title, up to three label and value rows appear, for result, abnormality and ordered date, in
 * that order, and any null field is left out. A preview builds a sample result with all three set.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults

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
import ca.qualalor.oncallhealthandroid.models.LabResult
import java.util.Date

@Composable
fun LabResultCard(
    labResult: LabResult,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Each null field becomes a null entry that filterNotNull later drops, so row order stays
    // fixed. For example, a result "Positive" with a null abnormality and a set date gives two
    // rows, Result and then Date ordered.
    val dataCardMetadata: List<DataCardMetadata?> = listOf(
        labResult.result?.let { result -> DataCardMetadata(label = stringResource(id = R.string.result), value = result) },
        labResult.abnormality?.let { abnormality -> DataCardMetadata(label = stringResource(id = R.string.abnormality), value = abnormality) },
        labResult.dateOrdered?.let { dateOrdered -> DataCardMetadata(label = stringResource(id = R.string.date_ordered), value = dateOrdered.getFormattedDateWithoutDayOfWeek()) }
    )

    DataCard(
        state = DataCardUiState(
            title = labResult.test.orEmpty(),
            metadata = dataCardMetadata.filterNotNull(),
            iconResourceId = R.drawable.ic_info_circle
        ),
        modifier = modifier,
        onClick = onClick
    )
}

@Preview
@Composable
fun PreviewLabResultCard() {
    // Because dateOrdered is Date(), the preview's date row shows the current day.
    PreviewTheme(
        content = {
            LabResultCard(
                labResult = LabResult(
                    id = null,
                    test = "Test",
                    orderedBy = null,
                    result = "Result",
                    abnormality = "Abnormality",
                    dateOrdered = Date(),
                    dateReceived = null,
                ),
            )
        })
}
