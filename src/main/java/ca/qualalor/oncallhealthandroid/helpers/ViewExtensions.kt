/*
 * Toggles a view between visible and GONE, which also frees its layout space.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.view.View

fun View.showIf(show: Boolean) {
    visibility = if (show)View.VISIBLE else View.GONE
}
