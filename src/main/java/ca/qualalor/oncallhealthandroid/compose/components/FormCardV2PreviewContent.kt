/*
 * Builds one fixed sample Form with a timestamp taken from a Calendar and renders it through
 * FormCardV2 as preview content.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.Form
import java.util.Calendar

/**
 * Calendar.getInstance uses the default time zone, and set leaves milliseconds from the current
 * time, so the resulting instant varies between runs and machines.
 */
internal val formCardV2PreviewContent: @Composable () -> Unit = {
    val calendar = Calendar.getInstance()
    calendar.set(2023, 0, 10, 16, 0, 42)
    // Sample form shown by the preview
    FormCardV2(
        Form(
            1, null, null, "Columbia Suicide Severity Rating Scale (C-SSRS Screener)",
            calendar.time, null, null, true, null, "Dr. Alex Sample"
        )
    )
}
