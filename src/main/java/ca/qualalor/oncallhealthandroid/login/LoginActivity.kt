/*
 * Hosts the Compose login flow and turns its outcomes into an activity result for whatever
 * launched it. The injected LoginViewModel holds the UI state: the username, the password and the
 * current screen. LoginScreen reads that state, and the intents built here do too. Sign-in and
 * secure-login-link actions call into the view model, which reports back through callbacks that
 * either finish this activity or open a child activity. The two-factor child (request 26) and the
 * secure-login-link child (request 33) answer in onActivityResult, where RESULT_OK finishes this
 * activity with RESULT_OK.
 */
package ca.qualalor.oncallhealthandroid.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.accountrecovery.AccountRecoveryActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.DevelopmentSettingsActivity
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.Deeplink
import ca.qualalor.oncallhealthandroid.helpers.DeeplinkHelper
import ca.qualalor.oncallhealthandroid.helpers.InAppUpdater
import ca.qualalor.oncallhealthandroid.models.login.LoginState
import ca.qualalor.oncallhealthandroid.ui.login.AlternativeLoginActivity
import ca.qualalor.oncallhealthandroid.ui.login.TwoFactorAuthActivity
import org.koin.android.ext.android.inject

/**
 * Every successful path (direct, 2FA, or secure login link) ends with RESULT_OK and finish(), or,
 * after a sign-in with a pending secure login link to cancel an appointment, with 14 and that
 * appointment's id; the caller sees RESULT_CANCELED only through request code 32.
 */
class LoginActivity : ComponentActivity() {

    /**
     * Started once per onCreate; its last-check time is refreshed from onActivityResult for
     * request 17, and for request 32 when the result is RESULT_OK.
     */
    private val inAppUpdater: InAppUpdater by inject()

    /**
     * Its uiState.value.username and password are read here when building the two-factor,
     * secure-login-link and help intents, so they reflect whatever the screens last wrote.
     */
    internal val viewModel: LoginViewModel by inject()

    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                LoginScreen(
                    viewModel = viewModel,
                    onDevSettingsClick = {
                        startActivity(Intent(this, DevelopmentSettingsActivity::class.java))
                    },
                    onSignInClick = {
                        viewModel.login(
                            onLoggedIn = {
                                setResult(RESULT_OK)
                                DeeplinkHelper.getPendingDeeplink()?.let { deeplink ->
                                    if (deeplink is Deeplink.SecureLoginLink) {
                                        // A secure login link without an appointment id keeps
                                        // RESULT_OK. With an id, this second setResult replaces
                                        // the first, because the last call before finish is the
                                        // one delivered.
                                        deeplink.appointmentId?.let { appointmentId ->
                                            val intent = Intent()
                                            intent.putExtra(
                                                "CANCEL_APPOINTMENT_ID",
                                                appointmentId
                                            ) // Add the key-value pair
                                            setResult(14, intent) // Set the result
                                        }
                                    }
                                }

                                finish()
                            },
                            onRequireTwoFactorAuth = { goToTwoFactorAuth(it) },
                        )
                    },
                    onMessageShown = viewModel::onMessageShown,
                    onSecureLoginLinkClick = this::sendSecureLoginLink,
                    onHelpClick = {
                        val intent = Intent(this, AccountRecoveryActivity::class.java)
                        intent.putExtra("account_id", viewModel.uiState.value.username)
                        startActivity(intent)
                    }
                )
            }
        }

        // Runs on every onCreate, including recreation, because savedInstanceState is not checked.
        inAppUpdater.start(this)

        // If intent has extra username and password, log user in programmatically
        intent?.getStringExtra("username")?.let { username ->
            intent?.getStringExtra("password")?.let { password ->
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    // Both extras must be present and non-empty. This path ends with plain
                    // RESULT_OK and never looks at a pending deeplink, unlike the sign-in button
                    // path.
                    viewModel.login(
                        username = username,
                        password = password,
                        onLoggedIn = {
                            setResult(RESULT_OK)
                            finish()
                        },
                        onRequireTwoFactorAuth = { goToTwoFactorAuth(it)}
                    )
                }
            }
        }
    }

    internal fun goToTwoFactorAuth(
        twoFactorAuthDetails: LoginState.TwoFactorAuthDetails
    ) {
        // Any details type other than SMS falls through this when and opens nothing.
        when (twoFactorAuthDetails) {
            is LoginState.TwoFactorAuthDetails.SMS -> {
                val twoFAIntent = Intent(this, TwoFactorAuthActivity::class.java)
                // The credentials come from the current UI state rather than from the details
                // object.
                twoFAIntent.putExtra("USERNAME", viewModel.uiState.value.username)
                twoFAIntent.putExtra("PASSWORD", viewModel.uiState.value.password)
                twoFAIntent.putExtra("LAST_TWO_DIGITS", twoFactorAuthDetails.lastTwoDigits)
                // Request 26 is matched in onActivityResult, where only RESULT_OK from the
                // two-factor screen ends the login.
                startActivityForResult(twoFAIntent, 26)
            }
        }
    }

    internal fun sendSecureLoginLink() {
        // AlternativeLoginActivity is opened only when the view model invokes this callback.
        viewModel.sendSecureLoginLink {
            val intent = Intent(this, AlternativeLoginActivity::class.java)
            intent.putExtra("email", viewModel.uiState.value.username)
            intent.putExtra("start_sll", true)
            startActivityForResult(intent, 33)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For 26 and 33, any result other than RESULT_OK leaves this activity open on the login
        // screen. Unmatched codes go to the superclass.
        when (requestCode) {
            // The check time is refreshed whatever resultCode comes back.
            17 -> inAppUpdater.updateLastUpdateCheck()
            26 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            32 -> {
                if (resultCode == RESULT_OK) {
                    inAppUpdater.updateLastUpdateCheck()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
            // Handled the same as 26: RESULT_OK from the secure-login-link screen counts as a
            // completed login.
            33 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
