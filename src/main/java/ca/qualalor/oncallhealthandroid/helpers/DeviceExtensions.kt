/*
 * Treats a screen as a tablet when its screen-size class is extra-large or bigger. Activities and
 * fragments share one check, and a detached fragment gives false.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment

val Activity.isTablet: Boolean
    get() {
        return isTablet(this)
    }

val Fragment.isTablet: Boolean
    get() {
        return this.activity?.let { isTablet(it) } ?: false
    }

internal fun isTablet(context: Context): Boolean {
    // Infix and binds tighter than >=, so only the masked size bits are compared; a LARGE screen
    // gives false.
    return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
        Configuration.SCREENLAYOUT_SIZE_XLARGE
}
