/*
 * Shows an indeterminate circular progress indicator centred in a Box that fills all the space it
 * is given, with light and dark previews.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
public fun FullScreenLoadingIndicator(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so any padding or constraints passed in
    // apply before the Box takes the remaining space.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Preview(name = "Light", showSystemUi = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showSystemUi = true)
@Composable
public fun PreviewFullScreenLoadingIndicator() {
    PreviewTheme {
        FullScreenLoadingIndicator()
    }
}
