/*
 * Builds StackDialog content from composable values. Lambda 6 puts in a Surface the dialog from
 * lambda 5, whose title and subtitle are fixed strings and whose primary button is lambda 4. The
 * other values hold a close icon and two empty lambdas, one with a LazyItemScope receiver.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton

val stackDialogLambda5: @Composable () -> Unit = {
    StackDialog(
        title = AnnotatedString("Title"),
        subtitleText = "Subtitle",
        primaryButton = stackDialogLambda4
    )
}
val stackDialogLambda6: @Composable () -> Unit = {
    Surface(content = stackDialogLambda5)
}

// Empty list item content
val stackDialogLambda1: @Composable LazyItemScope.() -> Unit = {}

/**
 * Shows the Close icon in the theme's primary color, with its content description taken from a
 * string resource.
 */
val stackDialogLambda3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.close),
        tint = MaterialTheme.colors.primary
    )
}
/**
 * Shows the confirm button across the full width, always enabled.
 */
val stackDialogLambda4: @Composable () -> Unit = {
    PrimaryButton(
        stringResource(R.string.confirm),
        Modifier.fillMaxWidth(),
        enabled = true
    )
}

// Empty content
val stackDialogLambda2: @Composable () -> Unit = {}
