package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val FilledDateTextField = @Composable {
    // initialValue follows the label's month-day-year order with dashes, e.g. 01-01-2020.
    DateTextField(
            modifier = Modifier.fillMaxWidth(),
            label = "MM-DD-YYYY",
            initialValue = "01-01-2020"
    )
}
