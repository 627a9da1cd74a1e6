/*
 * Lists the inline password error kinds, each tied to the string resource that
 * PasswordField.showInlineError shows.
 */
package ca.qualalor.oncallhealthandroid.profile.password

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

enum class PasswordInlineError(@StringRes val stringRes: Int) {
    PASSWORD_TOO_SHORT(R.string.password_minimum),
    PASSWORDS_DO_NOT_MATCH(R.string.password_does_not_match),
    NEW_PASSWORD_IS_SAME_AS_CURRENT(R.string.password_same_as_current),
    INCORRECT_PASSWORD(R.string.incorrect_password)
}
