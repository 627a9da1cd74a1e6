/*
 * Opens the password reset screen for a token taken from the launching intent. The token goes to
 * the injected view model first, and its callback closes the activity if the token is reported
 * invalid. The themed Compose content then renders from that view model, and its sign-in action
 * also finishes the activity.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

import org.koin.android.ext.android.inject

class ResetPasswordActivity : ComponentActivity() {

    companion object {
        const val TOKEN_EXTRA = "token"
    }

    private val viewModel: ResetPasswordViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = intent.getStringExtra(TOKEN_EXTRA)
        // Without a token the activity closes before any content is set.
        if (token == null) {
            finish()
            return
        }
        viewModel.onTokenChange(token = token) { isTokenValid ->
            if (!isTokenValid) {
                finish()
            }
        }
        setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                ResetPasswordScreen(viewModel = viewModel, onGoToSignInClick = { finish() })
            }
        }
    }
}
