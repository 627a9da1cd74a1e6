/*
 * Previews OCAlertButton with a literal label and a drawable icon.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.R

@Preview(showBackground = true)
@Composable
fun OCButtonAlertIconPreview() {
    // The icon is passed by name after the label.
    OCAlertButton("Click me", icon = R.drawable.ic_close)
}
