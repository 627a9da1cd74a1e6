/*
 * Supplies "checked" and "not checked" accessibility state descriptions, reading each string
 * resource through the given view's context on every call.
 */
package us.zoom.prism.common

import android.view.View
import us.zoom.videomeetings.R

object CheckedStateStrings : StateDescriptionProvider {

    override fun getCheckedDescription(view: View): String {
        return view.context.getString(R.string.zm_prism_acc_checked)
    }

    override fun getUncheckedDescription(view: View): String {
        return view.context.getString(R.string.zm_prism_acc_not_checked)
    }
}
