/*
 * Error messages for the password field, each tied to a string resource.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.annotation.StringRes

import ca.qualalor.oncallhealthandroid.R

enum class PasswordError(
    @StringRes val stringRes: Int,
) {
    INCORRECT(R.string.error_invalid_username_password),
}
