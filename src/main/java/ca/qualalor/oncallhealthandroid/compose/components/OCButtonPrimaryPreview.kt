/*
 * Previews OCPrimaryButton with only a literal label, its remaining parameters left at defaults.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun OCButtonPrimaryPreview() {
    OCPrimaryButton("Click me")
}
