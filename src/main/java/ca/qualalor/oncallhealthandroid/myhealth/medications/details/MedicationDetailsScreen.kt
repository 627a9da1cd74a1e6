/*
 * Shows the read-only details of one Medication as a Compose screen. MedicationDetailsScreen wraps
 * a Scaffold with a header whose back button calls onBackClick, and passes the Scaffold's inner
 * padding down to MedicationDetailsContent. That content is a scrollable column: first an optional
 * button that hands the medication's info URL to onUrlClick, then labelled rows for name, dosage,
 * quantity and approval date. Apart from scroll position and one remembered click lambda, the
 * screen keeps no state, so navigation and opening the URL are left to the caller's callbacks.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BoxRow
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.models.Medication
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Entry point for the screen; both callbacks default to no-ops, so previews can call it with only
 * a medication.
 */
@Composable
fun MedicationDetailsScreen(
    medication: Medication,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onUrlClick: (String) -> Unit = {},
) {
    // The padding lambda parameter is applied to the content so the column sits below the header
    // instead of underneath it.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.medication_details),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick,
                )
            )
        },
        backgroundColor = colorResource(R.color.background),
        content = { padding ->
            MedicationDetailsContent(
                medication = medication,
                modifier = Modifier
                    .padding(padding),
                onUrlClick = onUrlClick,
            )
        }
    )
}

/**
 * Body of the screen without the Scaffold; it can be hosted on its own, in which case the caller's
 * modifier supplies any insets.
 */
@Composable
fun MedicationDetailsContent(
    medication: Medication,
    modifier: Modifier = Modifier,
    onUrlClick: (String) -> Unit = {}
) {
    // fillMaxSize comes before verticalScroll, so the scroll container gets bounded constraints.
    // The horizontal padding is applied outside the scrolling area, so the 16dp margins stay fixed
    // while the rows scroll.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
            )
            .verticalScroll(rememberScrollState())
    ) {
        // The button appears only when the URL is non-null and non-empty; both null and "" hide
        // it, and the name row then becomes the first item.
        medication.medicationInfoUrl?.let { url ->
            if (url.isNotEmpty()) {
                // Keyed on url and onUrlClick, so the same lambda instance is reused across
                // recompositions. It is rebuilt only when the URL or the parent's callback
                // changes.
                val onClick = remember(url, onUrlClick) {
                    { onUrlClick(url) }
                }
                // align comes from the Column scope and centres only this button. The rows below
                // keep the column's default start alignment.
                TextButton(
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                        )
                        .align(Alignment.CenterHorizontally),
                    onClick = onClick,
                    contentPadding = PaddingValues(
                        vertical = 10.dp,
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The contentDescription gives screen readers a label for the icon. The
                        // icon and the text share the secondary colour, so the pair reads as one
                        // link.
                        Icon(
                            painter = painterResource(R.drawable.ic_exit_to_app),
                            contentDescription = stringResource(R.string.open_url),
                            tint = colorResource(R.color.secondary),
                        )
                        Text(
                            stringResource(R.string.open_website),
                            modifier = Modifier.padding(start = 8.dp),
                            color = colorResource(R.color.secondary),
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }
            }
        }
        // Null text fields fall back to "", so all four rows always render and keep their order. A
        // missing value shows as a blank value instead of removing the row.
        BoxRow(
            title = stringResource(id = R.string.name),
            value = medication.medicationName ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )
        BoxRow(
            title = stringResource(id = R.string.dosage),
            value = medication.dosageInstructions ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )
        BoxRow(
            title = stringResource(id = R.string.quantity_label),
            value = medication.quantity ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )
        // Unlike the three text rows above, this value has no "" fallback. It goes straight
        // through getFormattedDateWithoutDayOfWeek, so the shown text depends entirely on that
        // helper.
        BoxRow(
            title = stringResource(id = R.string.date_approved),
            value = medication.approvedOn.getFormattedDateWithoutDayOfWeek(),
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}

@Preview
@Composable
fun PreviewMedicationDetailsScreen() = PreviewTheme {
    // Preview with every field filled in, including a non-empty info URL, so the open-website
    // button is rendered above the rows.
    MedicationDetailsScreen(
        medication = Medication(
            id = null,
            medicationName = "Rivaroxaban",
            dosageInstructions = "1 Tablet Orally Every Morning",
            quantity = "30",
            approvedOn = GregorianCalendar(2024, Calendar.APRIL, 26, 18, 1).time,
            medicationInfoUrl = "https://ontariodrugformulary.ca",
        )
    )
}


@Preview
@Composable
fun PreviewMedicationDetailsScreenNoUrl() = PreviewTheme {
    // Same data as the first preview except medicationInfoUrl is null. The let block is skipped,
    // so no button appears and the column starts with the name row.
    MedicationDetailsScreen(
        medication = Medication(
            id = null,
            medicationName = "Rivaroxaban",
            dosageInstructions = "1 Tablet Orally Every Morning",
            quantity = "30",
            approvedOn = GregorianCalendar(2024, Calendar.APRIL, 26, 18, 1).time,
            medicationInfoUrl = null,
        )
    )
}
