package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

internal object ConversationDataCardPreview {
  @Composable operator fun invoke() {
        // Leaves iconResourceId and actionLabels unset, so the card falls back to their defaults. All
        // text is fixed sample data and the button does nothing.
        DataCard(
            state = DataCardUiState(
                title = "Conversation with Alex Rivera",
                metadata = listOf(
                    DataCardMetadata("Last message", "16 minutes ago"),
                    DataCardMetadata("Participants", "Sam Taylor"),
                    DataCardMetadata("Unread in conversation", "6 messages")
                ),
                buttons = listOf(
                    DataCardButton(
                        label = "Open conversation",
                        onClick = {}
                    )
                )
            )
        )
    }
}
