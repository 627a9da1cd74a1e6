/*
 * Contract supplying description strings for a view's two states.
 */
package us.zoom.prism.common

import android.view.View

interface StateDescriptionProvider {
    fun getCheckedDescription(view: View): String
    fun getUncheckedDescription(view: View): String
}
