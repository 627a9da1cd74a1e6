package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object FileDataCardPreview {
  @Composable operator fun invoke() {
        // Sets iconResourceId but no actionLabels, one step between the Form and Conversation samples.
        // The title is a file name with its extension.
        DataCard(
            state = DataCardUiState(
                title = "intro_to_CBT_therapy.jpg",
                metadata = listOf(
                    DataCardMetadata("Uploaded on", "January 10, 2023"),
                    DataCardMetadata("Upload by", "Dr. Morgan Lee")
                ),
                iconResourceId = R.drawable.ic_info_circle,
                buttons = listOf(
                    DataCardButton(
                        label = "Download file",
                        onClick = {}
                    )
                )
            )
        )
    }
}
