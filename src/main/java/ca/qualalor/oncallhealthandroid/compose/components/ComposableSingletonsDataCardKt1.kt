/*
 * Provides an empty composable with a ColumnScope receiver, created lazily, for column slots that
 * should show nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * by lazy builds the instance on first read and then returns that same instance every time.
 */
internal val `ComposableSingletonsDataCardKt$lambda-1`: @Composable ColumnScope.() -> Unit
    by lazy {
  composableLambdaInstance(1041630234, false,
      @Composable fun ColumnScope.() {
    // Empty content
  }) as @Composable ColumnScope.() -> Unit
}
