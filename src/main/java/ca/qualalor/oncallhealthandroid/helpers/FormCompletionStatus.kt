/*
 * Pairs each form completion state with its label text, an optional icon and a color resource;
 * only COMPLETE has an icon.
 */
package ca.qualalor.oncallhealthandroid.helpers

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.R

enum class FormCompletionStatus(@StringRes val text: Int, @DrawableRes val drawable: Int?, @ColorRes val color: Int) {
    INCOMPLETE(R.string.incomplete, null, R.color.alert),
    PENDING(R.string.submitted_pending_signatures, null, R.color.minimum),
    COMPLETE(R.string.complete, R.drawable.ic_check_circle_solid, R.color.success)
}
