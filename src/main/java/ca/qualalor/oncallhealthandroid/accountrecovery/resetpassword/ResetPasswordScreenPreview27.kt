/*
 * Wraps ResetPasswordScreenPreview26 in a Surface, so its output matches
 * PreviewResetPasswordScreenDefaultsSurface, since both render a default ResetPasswordUiState.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview27() {
    Surface {
        ResetPasswordScreenPreview26()
    }
}
