/*
 * Builds PhoneNumberRow content from composable values with one sample number: lambda 3 wraps a
 * Surface holding the editable row in PreviewTheme, and lambda 5 puts the read-only row in a plain
 * Surface.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Lambda 1 is declared below, but this lambda reads it only when it runs.
 */
val phoneNumberRowLambda2: @Composable () -> Unit = {
    Surface(content = phoneNumberRowLambda1)
}
val phoneNumberRowLambda5: @Composable () -> Unit = {
    Surface(content = phoneNumberRowLambda4)
}
val phoneNumberRowLambda3: @Composable () -> Unit = {
    PreviewTheme(content = phoneNumberRowLambda2)
}
val phoneNumberRowLambda1: @Composable () -> Unit = {
    PhoneNumberRow(
        1,
        "4161234567",
        editable = true
    )
}
val phoneNumberRowLambda4: @Composable () -> Unit = {
    PhoneNumberRow(
        1,
        "4161234567",
        editable = false
    )
}
