package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager.getDefaultSharedPreferences

/**
 * Extension function on [Context] to return the application-level "feature flag" associated with
 * the given [flagRes].
 */
fun Context?.isFlagEnabled(@StringRes flagRes: Int): Boolean = if (this != null) {
    // A flag that was never written reads as off, and a null context also reads as off.
    getDefaultSharedPreferences(this).getBoolean(getString(flagRes), false)
} else {
    false
}

/**
 * Extension function on [Context] to set the application-level "feature flag" associated with
 * the given [flagRes] to the [newValue].
 */
fun Context.setFlag(@StringRes flagRes: Int, newValue: Boolean) {
    // apply() writes to disk asynchronously, but later reads through the same preferences see the
    // new value at once.
    getDefaultSharedPreferences(this).edit()
        .putBoolean(getString(flagRes), newValue).apply()
}
