/*
 * Pairs each known reset-password failure message with the snackbar string to show for it.
 * ResetPasswordViewModel looks for apiErrorMessage as a substring of the failure's message.
 * GENERIC_ERROR is the fallback, so its own message is never matched.
 */
package ca.qualalor.oncallhealthandroid.profile.password

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

/** Allows caller to display proper error message on snack bar. */
enum class ResetPasswordApiError(
    val apiErrorMessage: String,
    @StringRes val snackbarErrorRes: Int
) {
    INCORRECT_PASSWORD(
        "Incorrect current password",
        R.string.incorrect_password
    ),
    /**
     * Shares its snackbar string with GENERIC_ERROR.
     */
    TOO_COMMON_PASSWORD(
        "This password is too common.",
        R.string.reset_password_fail
    ),
    SAME_AS_PASSWORD(
        "Your new password is the same as your old password",
        R.string.password_same_as_old
    ),
    GENERIC_ERROR(
        "Failed to save password. Please try again.",
        R.string.reset_password_fail
    )
}
