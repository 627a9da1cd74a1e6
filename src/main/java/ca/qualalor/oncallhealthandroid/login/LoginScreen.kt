/*
 * Shows either the email step or the password step of the login UI, chosen by the screen field of
 * the view model's state. That state is collected as Compose state, so each update recomposes.
 * Field edits, the email Next button and the password Back button are wired straight to the view
 * model. Sign-in, secure link, help, dev settings and message dismissal go to the caller's
 * callbacks, which default to doing nothing.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

enum class LoginScreen {
    EMAIL, PASSWORD
}

@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onDevSettingsClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onMessageShown: () -> Unit = {},
    onSecureLoginLinkClick: () -> Unit = {},
    onHelpClick: () -> Unit = {}
) {
    val uiState by viewModel.uiState.collectAsState()

    when (uiState.screen) {
        LoginScreen.EMAIL -> {
            EmailScreen(
                uiState = uiState,
                onUsernameChange = viewModel::onUsernameChange,
                onDevSettingsClick = onDevSettingsClick,
                onNextClick = viewModel::onEmailNextClick,
                onHelpClick = onHelpClick
            )
        }
        LoginScreen.PASSWORD -> {
            PasswordScreen(
                uiState = uiState,
                onBackClick = { viewModel.onScreenChange(LoginScreen.EMAIL) },
                onSecureLoginLinkClick = onSecureLoginLinkClick,
                onPasswordChange = viewModel::onPasswordChange,
                onSignInClick = onSignInClick,
                onMessageShown = onMessageShown,
                onHelpClick = onHelpClick
            )
        }
        else -> {
        }
    }
}
