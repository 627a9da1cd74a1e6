/*
 * Shows the reminders scaffold in editable, saveable mode and wires it to a Koin-provided
 * AppointmentRemindersViewModel. Three of the view model's state flows are collected as Compose
 * state, so each new value recomposes the scaffold. Edits come back through onUiStateChange, Save
 * and Retry call the view model, and Back finishes the activity. A failed save is the only outcome
 * that gets feedback here, as an error snackbar.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Appointment reminder settings: loads the user's notification preferences, lets the user edit
 * them and saves them on request.
 */
class AppointmentReminderActivity : ComponentActivity() {
    private val whitelabelHelper: WhitelabelHelper by inject()
    /**
     * The viewModel delegate ties the view model to this activity, so it survives recreation; the
     * check in onCreate depends on that.
     */
    private val viewModel: AppointmentRemindersViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity keeps its view model and the edits in it.
        if (savedInstanceState == null) {
            viewModel.fetchNotificationPreferences()
        }

        // The theme wraps the whole content, so the scaffold and its dialogs use the whitelabel
        // colours.
        setContent {
            WhitelabelTheme(whitelabelHelper) {
                val uiState by viewModel.uiState.collectAsState()
                val isSaveEnabled by viewModel.isSaveEnabled.collectAsState()
                val showDeleteButton by viewModel.showDeleteButton.collectAsState()

                // Retry calls the same fetch as the first load, so an error state can be reloaded
                // without leaving.
                AppointmentRemindersScaffold(
                    uiState = uiState,
                    isEditable = true,
                    showSave = true,
                    isSaveEnabled = isSaveEnabled,
                    showDeleteButton = showDeleteButton,
                    onBackClick = { finish() },
                    onSaveClick = {
                        viewModel.saveNotificationPreferences { success ->
                            if (!success) {
                                // A successful save shows nothing here; only false leads to this
                                // message.
                                displaySnackbar(this, getString(R.string.something_went_wrong), SnackbarType.ERROR)
                            }
                        }
                    },
                    onRetryClick = viewModel::fetchNotificationPreferences,
                    onUiStateChange = viewModel::onUiStateChange
                )
            }
        }
    }
}
