/*
 * Uses the whitelabel configuration's colors as the MaterialTheme, so primary-derived colors
 * follow that configuration's primary.
 */
package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

@Composable
fun WhitelabelTheme(
  whitelabelHelper: WhitelabelHelper,
  content: @Composable () -> Unit,
) {
  MaterialTheme(
    colors = whitelabelHelper.configuration.colors,
    content = content
  )
}
