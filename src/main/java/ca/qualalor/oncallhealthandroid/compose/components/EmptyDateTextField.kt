package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

internal val EmptyDateTextField = @Composable {
    // Passes no value, leaving the starting text to DateTextField's default.
    DateTextField(
            modifier = Modifier.fillMaxWidth(),
            placeholder = "MM-DD-YYYY"
    )
}
