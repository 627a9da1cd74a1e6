package ca.qualalor.oncallhealthandroid.helpers

/**
 * Only ERROR gets the alert colour in snackbars.
 */
enum class SnackbarType {
    SUCCESS,
    ERROR,
}
