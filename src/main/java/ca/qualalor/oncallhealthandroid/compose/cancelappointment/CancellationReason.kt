/*
 * Lists the fixed cancellation reasons, each paired with a string resource that holds its display
 * text.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

enum class CancellationReason(@StringRes val reasonRes: Int) {
    NO_LONGER_AVAILABLE(R.string.no_longer_available),
    NO_LONGER_NEED(R.string.no_longer_need),
    NOT_SATISFIED(R.string.am_not_satisfied),
    OTHER(R.string.other)
}
