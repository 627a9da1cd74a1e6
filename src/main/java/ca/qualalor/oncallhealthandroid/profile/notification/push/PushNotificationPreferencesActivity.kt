/*
 * Shows the push notification preferences screen and saves changes when the user leaves it. On
 * creation it asks the view model to load the preferences, hides the spinner, and then either
 * fills the list with an adapter backed by that same view model or shows an error snackbar. The
 * header's back button shows a loading toast, saves through the view model, and once the toast
 * hides it finishes the screen or shows an error. The view model holds the state shared by the
 * list toggles and the save step.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.push

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityPushNotificationPreferencesBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import org.koin.android.ext.android.inject

class PushNotificationPreferencesActivity : OCActivity() {
    lateinit var binding: ActivityPushNotificationPreferencesBinding
    private val notificationService: NotificationService by inject()
    /**
     * Built during construction, so reading the lazily injected notificationService here resolves
     * it before onCreate runs.
     */
    val viewModel = PushNotificationPreferencesViewModel(this, notificationService)
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushNotificationPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                // Going back saves first, so toggles changed in the list are sent before the
                // screen closes.
                Header(
                    title = getString(R.string.push_notifications),
                    backButton = HeaderIconButton (
                        icon = R.drawable.ic_chevron_left,
                        onClick = {
                            binding.loadingToast.show()

                            viewModel.savePreferences { success ->
                                binding.loadingToast.hide {
                                    // The screen closes once the toast hides if saving
                                    // succeeded; otherwise an error is shown.
                                    if (success) {
                                        finish()
                                    } else {
                                        displaySnackbar(getString(R.string.unexpected_error))
                                    }
                                }
                            }
                        }
                    )
                )
            }
        }

        binding.notificationsList.layoutManager = LinearLayoutManager(this)

        // The spinner is hidden whether or not loading succeeded.
        viewModel.fetchPreferences { success ->
            binding.loadingSpinner.visibility = View.GONE

            if (success) {
                // The adapter is attached only after a successful load, because it reads row
                // counts, titles and toggle states from the view model.
                binding.notificationsList.adapter = PushNotificationPreferencesAdapter(this, viewModel)
            } else {
                displaySnackbar(getString(R.string.unexpected_error))
            }
        }
    }
}
