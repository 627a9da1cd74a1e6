/*
 * Previews OCPrimaryButton with a literal label plus a drawable resource passed as the named icon
 * parameter.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.R

@Preview(showBackground = true)
@Composable
fun OCButtonPrimaryIconPreview() {
    OCPrimaryButton("Click me", icon = R.drawable.ic_video_cam)
}
