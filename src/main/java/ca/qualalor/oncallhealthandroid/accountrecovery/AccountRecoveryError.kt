package ca.qualalor.oncallhealthandroid.accountrecovery

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

/**
 * Why the account identifier was refused; the message shows under the field.
 */
enum class AccountRecoveryError(@StringRes val stringRes: Int) {
    WRONG_FORMAT(R.string.invalid_phone_number),
    OTHER(R.string.account_recovery_error),
}
