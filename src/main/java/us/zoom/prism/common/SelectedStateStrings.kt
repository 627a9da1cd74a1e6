/*
 * Supplies "selected" and "not selected" accessibility state descriptions, reading each string
 * resource through the given view's context on every call.
 */
package us.zoom.prism.common

import android.view.View
import us.zoom.videomeetings.R

object SelectedStateStrings : StateDescriptionProvider {

    override fun getCheckedDescription(view: View): String {
        return view.context.getString(R.string.zm_prism_acc_selected)
    }

    override fun getUncheckedDescription(view: View): String {
        return view.context.getString(R.string.zm_prism_acc_not_selected)
    }
}
