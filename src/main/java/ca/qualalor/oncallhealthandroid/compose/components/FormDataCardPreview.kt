package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object FormDataCardPreview {
  @Composable operator fun invoke() {
        // The only sample that sets actionLabels, with two labels so more than one shows at once.
        // It also sets iconResourceId and a long title; the button's onClick is empty, so tapping does
        // nothing.
        DataCard(
            state = DataCardUiState(
                title = "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
                metadata = listOf(
                    DataCardMetadata("Assigned on", "January 10, 2023"),
                    DataCardMetadata("Assigned by", "Dr. Morgan Lee")
                ),
                iconResourceId = R.drawable.ic_info_circle,
                actionLabels = listOf(
                    DataCardActionLabel("Requires a response"),
                    DataCardActionLabel("Requires your signature")),
                buttons = listOf(
                    DataCardButton(
                        label = "Edit form",
                        onClick = {}
                    )
                )
            )

        )
    }
}
