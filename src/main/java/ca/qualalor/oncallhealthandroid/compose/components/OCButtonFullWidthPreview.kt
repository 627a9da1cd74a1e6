/*
 * Previews OCPrimaryButton stretched to the full preview width by a modifier passed as its second
 * argument.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun OCButtonFullWidthPreview() {
    OCPrimaryButton("Click me", Modifier.fillMaxWidth())
}
