/*
 * Preview that wraps the long-error preview in a Material 3 Surface, giving it the surface's
 * background and content colors.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewResetPasswordScreenLongErrorSurface() {
    Surface {
        PreviewResetPasswordScreenLongError()
    }
}
