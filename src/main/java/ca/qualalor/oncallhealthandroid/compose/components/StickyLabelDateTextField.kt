package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val StickyLabelDateTextField = @Composable {
    // Same as the empty field, but with stickyLabel and a prose label.
    DateTextField(
            modifier = Modifier.fillMaxWidth(),
            label = "Select a start date",
            stickyLabel = true
    )
}
