/*
 * Username validation errors from LoginViewModel, each mapped to the string resource for its
 * message.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.annotation.StringRes

import ca.qualalor.oncallhealthandroid.R

enum class UsernameError(
    @StringRes val stringRes: Int,
) {
    NUMBERS_ONLY(R.string.error_no_phone_numbers),
    TOO_SHORT(R.string.error_5_characters),
}
