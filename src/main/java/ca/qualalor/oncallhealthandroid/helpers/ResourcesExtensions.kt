/*
 * Lets a fragment look up a string resource, treating id 0 as no resource and returning null
 * instead.
 */
package ca.qualalor.oncallhealthandroid.helpers

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.getStringNullable(
    @StringRes resId: Int,
): String? =
    if (resId != 0) {
        getString(resId)
    } else {
        null
    }
