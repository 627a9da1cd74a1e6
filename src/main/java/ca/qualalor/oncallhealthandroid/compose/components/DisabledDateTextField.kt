/*
 * Shows a full-width, disabled date field with a month-day-year placeholder.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val DisabledDateTextField = @Composable {
    // Passes no value, so DateTextField's default text applies.
    DateTextField(
            modifier = Modifier.fillMaxWidth(),
            placeholder = "MM-DD-YYYY",
            enabled = false
    )
}
