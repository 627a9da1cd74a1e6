/*
 * Joins an error message with an optional retry prompt and passes it to ErrorWithRetry, stretched
 * over all available space.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

@Composable
fun ErrorState(
    @StringRes errorStringRes: Int,
    modifier: Modifier = Modifier,
    includeTryAgainText: Boolean = true,
    onRetryClick: () -> Unit = {}
) {
    val errorText = stringResource(id = errorStringRes)
    // The leading space keeps the two sentences apart; when the flag is false the suffix is empty,
    // so the subtitle is errorText alone.
    val tryAgainText = if (includeTryAgainText) " " + stringResource(id = R.string.please_try_again) else ""

    ErrorWithRetry(
        subtitle = errorText + tryAgainText,
        modifier = modifier.fillMaxSize(),
        onRetryClick = onRetryClick
    )
}
