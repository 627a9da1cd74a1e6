/*
 * Shows a design-time preview of the notification preferences screen inside a Surface, called with
 * no arguments.
 */
package ca.qualalor.oncallhealthandroid.profile.notification

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Suppress("ktlint:standard:function-naming")
@Preview(showBackground = true)
@Composable
internal fun NotificationPreferencesScreenPreview() {
    Surface {
        NotificationPreferencesScreen()
    }
}
