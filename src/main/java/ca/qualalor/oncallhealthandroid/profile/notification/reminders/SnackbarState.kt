package ca.qualalor.oncallhealthandroid.profile.notification.reminders

/**
 * Enum class representing different states of a Snackbar in the UI.
 */
enum class SnackbarState {
    /**
     * Represents a successful operation.
     */
    SUCCESS,

    /**
     * Represents an error or failure.
     */
    ERROR,
}
