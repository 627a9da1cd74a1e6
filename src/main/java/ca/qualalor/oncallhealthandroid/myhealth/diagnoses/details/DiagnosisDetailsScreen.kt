/*
 * Shows one diagnosis in a Compose screen: a Scaffold with a header and back button wraps a
 * scrollable column of labelled rows built from a Diagnosis. DiagnosisDetailsScreen supplies the
 * chrome and passes the diagnosis and URL callback on to DiagnosisDetailsContent, which lays out
 * the rows. Back and URL clicks are handed to the caller through lambdas, so this screen never
 * navigates or opens links itself. The previews render only the content with different sets of
 * fields filled in.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BoxRow
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.compose.ui.theme.ThemedTextStyles
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Both callbacks default to no-ops, so a caller that omits them gets buttons that do nothing when
 * tapped.
 */
@Composable
fun DiagnosisDetailsScreen(
    diagnosis: Diagnosis,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onUrlClick: (url: String) -> Unit = {},
) {
    // The content lambda receives the Scaffold's inner padding; the outer modifier goes to the
    // Scaffold, not to the content.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.diagnosis_details),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick
                )
            )
        },
        backgroundColor = colorResource(R.color.background)
    ) {
        // Applying the Scaffold padding keeps the column from being drawn under the top bar.
        DiagnosisDetailsContent(diagnosis, Modifier.padding(it), onUrlClick)
    }
}

@Composable
fun DiagnosisDetailsContent(
    diagnosis: Diagnosis,
    modifier: Modifier = Modifier,
    onUrlClick: (url: String) -> Unit = {},
) {
    // Padding sits before verticalScroll, so the 16dp side margins stay fixed while the content
    // scrolls; the remembered scroll state keeps the position across recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()), // Enable vertical scrolling
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button appears only when detailsUrl is both non-null and non-empty; a null or empty
        // URL hides it entirely.
        diagnosis.detailsUrl?.let {
            if (it.isNotEmpty()) {
                // This child's CenterHorizontally alignment overrides the column's Start
                // alignment, and the click passes the URL up unchanged.
                TextButton(
                    onClick = { onUrlClick(it) },
                    modifier = Modifier.padding(top = 8.dp).align(alignment = Alignment.CenterHorizontally),
                    contentPadding = PaddingValues(vertical = 10.dp),
                ) {
                    Text(
                        text = stringResource(R.string.more_details),
                        color = colorResource(R.color.accent_alt),
                        style = ThemedTextStyles.headline4
                    )
                }
            }
        }

        // A null diagnosis or code is shown as an empty value, so these rows are always present.
        BoxRow(
            title = stringResource(R.string.diagnosis),
            value = diagnosis.diagnosis ?: "",
            modifier = Modifier.padding(top = 16.dp)
        )

        BoxRow(
            title = stringResource(R.string.code_label),
            value = diagnosis.code ?: "",
            modifier = Modifier.padding(top = 16.dp)
        )

        // Formatting the date is left entirely to the extension helper; this row is also always
        // shown.
        BoxRow(
            title = stringResource(R.string.date_diagnosed),
            value = diagnosis.dateDiagnosed.getFormattedDateWithoutDayOfWeek(),
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * The previews call DiagnosisDetailsContent directly, so the header and back button do not appear
 * in them.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosisDetailsScreen() {
    PreviewTheme {
        DiagnosisDetailsContent(
            diagnosis = Diagnosis(
                id = "12345",
                diagnosis = "J45 - Asthma",
                code = "J45",
                dateDiagnosed = GregorianCalendar(2022, Calendar.JUNE, 19).time,
                detailsUrl = "https://www.example.com/details",
            )
        )
    }
}

/**
 * Leaving out detailsUrl shows the layout with the details button hidden.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosisDetailsScreenNoUrl() {
    PreviewTheme {
        DiagnosisDetailsContent(
            diagnosis = Diagnosis(
                id = "12345",
                diagnosis = "J45 - Asthma",
                code = "J45",
                dateDiagnosed = GregorianCalendar(2022, Calendar.JUNE, 19).time,
            )
        )
    }
}

/**
 * Leaving out dateDiagnosed shows how the date row renders when no date is passed.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosisDetailsScreenNoDate() {
    PreviewTheme {
        DiagnosisDetailsContent(
            diagnosis = Diagnosis(
                id = "12345",
                diagnosis = "J45 - Asthma",
                code = "J45",
            )
        )
    }
}
