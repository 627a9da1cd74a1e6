/*
 * Supplies FullScreenLoadingIndicator with default arguments as a reusable composable preview
 * content lambda.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

internal val fullScreenLoadingIndicatorPreviewContent: @Composable () -> Unit = {
    FullScreenLoadingIndicator()
}
