/*
 * Preview that nests the defaults preview inside a Material 3 Surface, so the screen picks up the
 * surface's background and content colors.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewResetPasswordScreenDefaultsSurface() {
    Surface {
        PreviewResetPasswordScreenDefaults()
    }
}
