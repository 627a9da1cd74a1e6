/*
 * Hosts the Compose profile screen, wiring each menu action to an activity launch and reacting to
 * results from the payment and password-reset screens. The Koin-injected view model supplies the
 * user, the visibility flags and a state flow for the My Data entry, which is collected so the
 * screen recomposes when it changes. Payment validity lives in saveable local state seeded from
 * the view model and flipped to true on a successful payment result. Notification preferences
 * route to one of three activities based on the landing config and the system notification
 * setting. Sign-out updates the push token before logging out.
 */
package ca.qualalor.oncallhealthandroid.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.DevelopmentModelsActivity
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.profile.account.AccountInformationActivity
import ca.qualalor.oncallhealthandroid.profile.mydata.MyDataActivity
import ca.qualalor.oncallhealthandroid.profile.notification.NotificationPreferencesActivity
import ca.qualalor.oncallhealthandroid.profile.notification.push.PushNotificationPreferencesActivity
import ca.qualalor.oncallhealthandroid.profile.notification.push.PushNotificationsDisabledActivity
import ca.qualalor.oncallhealthandroid.profile.password.ResetPasswordActivity
import ca.qualalor.oncallhealthandroid.profile.payment.PaymentActivity

import org.koin.android.ext.android.inject

class ProfileActivity : ComponentActivity() {
    private val notificationService: NotificationService by inject()
    private val userProvider: UserProvider by inject()
    private val viewModel: ProfileViewModel by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                // The view model value seeds this only on first composition. rememberSaveable then
                // keeps it across recreation, so a validity set by the payment result is not lost
                // on rotation.
                var isPaymentInformationValid by rememberSaveable { mutableStateOf(viewModel.isPaymentInformationValid) }
                val paymentLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
                        if (result.resultCode == RESULT_OK) {
                            // Updating local state lets the payment row show as valid right away,
                            // without waiting for the view model to refresh.
                            isPaymentInformationValid = true
                            displaySnackbar(this, getString(R.string.successful_payment), SnackbarType.SUCCESS)
                        }
                    }

                // Unlike the payment launcher, a successful password reset changes no screen state
                // and only shows a snackbar.
                val passwordLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
                        if (result.resultCode == RESULT_OK) {
                            displaySnackbar(this, getString(R.string.reset_password_success), SnackbarType.SUCCESS)
                        }
                    }

                // Collecting the flow as state makes the My Data entry appear or disappear when
                // the view model emits, without reopening the activity.
                val showMyData by viewModel.showMyData.collectAsState()

                ProfileScreen(
                    user = viewModel.user,
                    overrideProfileCardClick = viewModel.overrideProfileCardClick,
                    onCloseIconClick = { finish() },
                    showMyData = showMyData,
                    onMyDataClick = {
                        Intent(this, MyDataActivity::class.java).apply {
                            // The two feature flags travel as boolean extras. These key strings
                            // must match the ones the My Data screen reads.
                            putExtra("show_data_restrictions", viewModel.dataRestrictionsEnabled)
                            putExtra("show_data_export", viewModel.dataExportEnabled)
                        }.let { startActivity(it) }
                    },
                    showPaymentInformation = viewModel.showPaymentInformation,
                    isPaymentInformationValid = isPaymentInformationValid,
                    onPaymentInformationClick = {
                        paymentLauncher.launch(Intent(applicationContext, PaymentActivity::class.java))
                    },
                    showNotificationPreferences = viewModel.showNotificationPreferences,
                    onNotificationPreferencesClick = ::goToNotificationPreferences,
                    onPasswordClick = {
                        passwordLauncher.launch(Intent(applicationContext, ResetPasswordActivity::class.java))
                    },
                    onSignOutClick = ::signOut,
                    showDevelopmentModels = false,
                    onDevelopmentModelsClick = { startActivity(Intent(applicationContext, DevelopmentModelsActivity::class.java)) },
                    onProfileCardClick = {
                        Intent(applicationContext, AccountInformationActivity::class.java)
                            .putExtra("user", viewModel.user)
                            .also { startActivity(it) }
                    },
                )
            }
        }
    }

    /**
     * Picks the destination for the notification preferences entry.
     */
    private fun goToNotificationPreferences() {
        applicationContext?.let { context ->
            if (userProvider.landingConfig?.shouldShowNotificationPreferences ?: false) {
                startActivity(Intent(context, NotificationPreferencesActivity::class.java))
            } else {
                // This checks the system-level notification setting for the app. When
                // notifications are blocked, the user sees the disabled-notifications screen
                // instead of preferences that could not take effect.
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    startActivity(Intent(context, PushNotificationPreferencesActivity::class.java))
                } else {
                    startActivity(Intent(context, PushNotificationsDisabledActivity::class.java))
                }
            }
        }
    }

    private fun signOut() {
        // If there is no logged-in user, profile or id, this whole chain is skipped and nothing
        // happens. No logout occurs in that case.
        userProvider.loggedInUser?.profile?.id?.let { patientId ->
            notificationService.updatePushNotificationToken(patientId) {
                // Logout runs inside the callback given to the token update, so it starts only
                // once that call invokes the callback.
                OnCallRequest.logout(applicationContext, userProvider)
            }
        }
    }
}
