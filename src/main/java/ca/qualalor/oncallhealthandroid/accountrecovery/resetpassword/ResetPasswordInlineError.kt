/*
 * Maps each inline password validation failure to the string resource shown under the password
 * fields.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import ca.qualalor.oncallhealthandroid.R

enum class ResetPasswordInlineError(val stringRes: Int) {
    TOO_SHORT(R.string.password_must_be_minimum_8_chars),
    DOES_NOT_MATCH(R.string.password_does_not_match)
}
