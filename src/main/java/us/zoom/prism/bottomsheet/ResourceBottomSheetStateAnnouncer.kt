/*
 * Supplies localized accessibility texts for the collapsed, expanded and half-expanded states from
 * string resources. hiddenDescription is not overridden, so it keeps the interface default of
 * null.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import us.zoom.videomeetings.R

internal class ResourceBottomSheetStateAnnouncer(private val context: Context) :
    BottomSheetStateAnnouncer {

    override fun expandedDescription(): String {
        return context.getString(R.string.zm_prism_acc_expanded)
    }

    override fun halfExpandedDescription(): String {
        return context.getString(R.string.zm_prism_acc_half_expanded)
    }

    override fun collapsedDescription(): String {
        return context.getString(R.string.zm_prism_acc_collapsed)
    }
}
