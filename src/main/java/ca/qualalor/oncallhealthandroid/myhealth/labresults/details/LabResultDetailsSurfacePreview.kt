/*
 * Previews the sample lab result screen inside a Material Surface, which supplies background and
 * content colors.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults.details

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun LabResultDetailsSurfacePreview() {
    Surface {
        LabResultDetailsPreview()
    }
}
