/*
 * Renders the same content as PreviewResetPasswordScreenUsernameOnlySurface, because
 * ResetPasswordScreenPreview24 passes the identical username-only ResetPasswordUiState to
 * ResetPasswordScreen.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ResetPasswordScreenPreview25() {
    // Surface-wrapped version of the username-only preview.
    Surface {
        ResetPasswordScreenPreview24()
    }
}
