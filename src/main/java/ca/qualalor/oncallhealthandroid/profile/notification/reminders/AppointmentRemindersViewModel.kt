/*
 * Loads the logged-in user's notification preferences through NotificationService, lets the UI
 * edit them, and saves them back. The UI's edits are held as a Loaded state in one StateFlow. A
 * second flow keeps the last fetched or saved copy as a baseline. Flags for enabling save and
 * showing delete are derived from these flows. fetchNotificationPreferences must run first: until
 * it reaches Loaded, both flags stay false and saveNotificationPreferences does nothing.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import ca.qualalor.oncallhealthandroid.profile.notification.reminders.AppointmentRemindersUiState.Error
import ca.qualalor.oncallhealthandroid.profile.notification.reminders.AppointmentRemindersUiState.Loaded
import ca.qualalor.oncallhealthandroid.profile.notification.reminders.AppointmentRemindersUiState.Loading
import com.qualalor.oncallformkit.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * After the last collector leaves, the derived flag flows keep their upstream collection running
 * for this many milliseconds (5 s) before stopping.
 */
private const val STOP_TIMEOUT_MS: Long = 5000L

class AppointmentRemindersViewModel(
    private val userProvider: UserProvider,
    private val notificationService: NotificationService
) : ViewModel() {
    /**
     * Baseline for the dirty check behind isSaveEnabled. It is also where the phone numbers come
     * from when a save has both SMS and voice turned off.
     */
    private val originalPreferences = MutableStateFlow(UserNotificationPreferences())
    /**
     * Starts as Loading, so both derived flags begin false until a fetch succeeds.
     */
    private val _uiState =
        MutableStateFlow<AppointmentRemindersUiState>(AppointmentRemindersUiState.Loading)
    /**
     * Also drives showDeleteButton, which is true only in Loaded with more than one phone number.
     * With two numbers it is true, and with one it is false.
     */
    val uiState: StateFlow<AppointmentRemindersUiState> = _uiState.asStateFlow()

    /**
     * When true, save is enabled in Loaded even if nothing was edited. In Loading and Error, save
     * stays disabled either way.
     */
    private val _isOnboarding = MutableStateFlow(false)
    val isOnboarding: StateFlow<Boolean> = _isOnboarding.asStateFlow()

    // Derived StateFlow for save button enablement
    val isSaveEnabled: StateFlow<Boolean> = combine(
        originalPreferences,
        _uiState,
        _isOnboarding
    ) { preferences, state, isOnboarding ->
        when (state) {
            is Loaded -> state.userNotificationPreferences != preferences || isOnboarding
            is Loading, Error -> false
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
        initialValue = false
    )

    // Derived StateFlow for delete button visibility
    val showDeleteButton: StateFlow<Boolean> = uiState.mapLatest { state ->
        when (state) {
            is Loaded -> state.userNotificationPreferences.phoneNumbers.size > 1
            is Loading, Error -> false
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
        initialValue = false
    )

    fun fetchNotificationPreferences() {
        val user = userProvider.getLoggedInUser()
        // Without a logged-in user the screen goes straight to Error, and the service is never
        // called.
        if (user == null) {
            _uiState.value = Error
            return
        }

        val preferences = user.userNotificationPreferences
        notificationService.getUserNotificationPreferences(preferences) { result ->
            result.onSuccess { userNotificationPreferences ->
                originalPreferences.value = userNotificationPreferences
                // The baseline is set before Loaded, so the two compare equal and save starts
                // disabled unless onboarding is on.
                _uiState.value = Loaded(
                    userNotificationPreferences,
                    user = user
                )
            }.onFailure {
                _uiState.value = Error
            }

        }
    }

    /**
     * The UI pushes its edited copy here. A Loaded state whose preferences differ from the
     * baseline enables save.
     */
    fun onUiStateChange(uiState: AppointmentRemindersUiState) {
        _uiState.value = uiState
    }

    fun setOnboarding(isOnboarding: Boolean) {
        _isOnboarding.value = isOnboarding
    }

    /**
     * Returns without calling completion when the state is not Loaded or no user is logged in. A
     * caller waiting on the callback gets no answer in those cases.
     */
    fun saveNotificationPreferences(completion: (Boolean) -> Unit) {
        val currentUiState = _uiState.value
        if (currentUiState is Loading || currentUiState == Error) {
            return
        }

        (currentUiState as? Loaded)?.let { loadedState ->
            var preferences = loadedState.userNotificationPreferences

            // With both SMS and voice off, any phone-number edits are dropped for the original
            // list. For example, if a number was removed and then both channels turned off, the
            // saved list still has the removed number.
            if (!preferences.useSms && !preferences.useVoice) {
                preferences = loadedState.userNotificationPreferences.copy(
                    phoneNumbers = originalPreferences.value.phoneNumbers
                )
            }

            val user = userProvider.getLoggedInUser()
            if (user == null) {
                _uiState.value = Error
                return
            }

            // The user's stored preferences go in as the first argument, beside the edited ones.
            val userNotificationPreferences = user.userNotificationPreferences

            notificationService.updateUserNotificationPreferences(
                userNotificationPreferences,
                preferences
            ) { result ->
                if (result.isSuccess) {
                    // On success the baseline is moved to the saved values, which disables save
                    // again. On failure the edited state stays as it is.
                    originalPreferences.value = preferences
                    _uiState.value =
                        Loaded(preferences, user = user)
                }
                // Reached after every service response, passing true or false.
                completion(result.isSuccess)
            }
        }
    }

}
