package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val StickyLabelDateTextField = @Composable {
    // Same as the empty field, but with a prose placeholder.
    DateTextField(
            modifier = Modifier.fillMaxWidth(),
            placeholder = "Select a start date"
    )
}
