package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val FilledDateTextField = @Composable {
    // value follows the placeholder's month-day-year order with dashes, e.g. 01-01-2020.
    DateTextField(
            modifier = Modifier.fillMaxWidth(),
            placeholder = "MM-DD-YYYY",
            value = "01-01-2020"
    )
}
