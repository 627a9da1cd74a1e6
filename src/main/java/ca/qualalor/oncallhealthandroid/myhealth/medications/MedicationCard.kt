/*
 * Shows one medication as a tappable DataCard whose title is the medication name and whose only
 * metadata row, present only when dosage instructions exist, shows those instructions under a
 * localized label. The previews render sample data inside PreviewTheme.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.DataCard
import ca.qualalor.oncallhealthandroid.compose.components.DataCardMetadata
import ca.qualalor.oncallhealthandroid.compose.components.DataCardUiState
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.Medication

/**
 * A null medicationName yields an empty title rather than a crash; for example name "Metformin"
 * with null dosageInstructions gives title "Metformin" and an empty metadata list, while non-null
 * instructions give exactly one row.
 */
@Composable
fun MedicationCard(
    medication: Medication,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The label comes from stringResource, which is composable, so it is resolved here during
    // composition rather than stored on the model.
    DataCard(
        state = DataCardUiState(
            title = medication.medicationName ?: "",
            iconResourceId = R.drawable.ic_info_circle,
            metadata = listOfNotNull(
                medication.dosageInstructions?.let { instructions ->
                    DataCardMetadata(label = stringResource(R.string.dosage), value = instructions)
                }
            )
        ),
        modifier = modifier,
        onClick = onClick,
    )
}

// region Previews

@Preview
@Composable
fun PreviewMedicationCard() = PreviewTheme {
    // Preview data is built with no dosage instructions.
    MedicationCard(
        medication = Medication(
            id = null,
            dosageInstructions = null,
            quantity = null,
            approvedOn = null,
            medicationInfoUrl = null,
            medicationName = "Metformin"
        ),
        onClick = {},
    )
}



/**
 * The Medication below also has null dosageInstructions, so the card shows only its title with no
 * metadata row.
 */
@Preview
@Composable
fun PreviewMedicationCardNoDosageInstructions() = PreviewTheme {
    MedicationCard(
        medication = Medication(
            id = null,
            dosageInstructions = null,
            quantity = null,
            approvedOn = null,
            medicationInfoUrl = null,
            medicationName = "Metformin"
        ),
        onClick = {},
    )
}

// endregion
