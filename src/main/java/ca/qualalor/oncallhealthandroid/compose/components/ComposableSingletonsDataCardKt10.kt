/*
 * Provides a lazily created, empty, no-argument composable for slots that should draw nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Created on first read only. Later reads return the same instance.
 */
internal val `ComposableSingletonsDataCardKt$lambda-2`: @Composable () -> Unit by lazy {
  composableLambdaInstance(-1398810748, false, @Composable fun() {
    // Empty content
  }) as @Composable () -> Unit
}
