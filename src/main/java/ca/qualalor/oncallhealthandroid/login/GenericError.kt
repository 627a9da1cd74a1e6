/*
 * Enumerates generic errors, each tied to a string resource for its message; UNKNOWN is the only
 * entry.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

enum class GenericError(
    @StringRes val stringRes: Int
) {
    UNKNOWN(
        R.string.unexpected_error
    )
}
