package com.belrozo.videobox.fragment.whiteboard

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.uicommon.activity.ZMActivity

/** Where the whiteboard pages outside meetings are opened from. */
object WhiteboardNavigator {

    /** The whiteboard opened last; the whiteboard tab shows it again. */
    private var lastWbId: String? = null

    /** The whiteboard web app's address outside meetings; "" while the web service has none. */
    @JvmStatic
    fun getRootUrl(): String = WebWbUtils.getWebWbUrl(false) ?: ""

    /** The whiteboard to show when the whiteboard tab is picked: the one opened last, null when none. */
    @JvmStatic
    fun getWbId(): String? = lastWbId

    /** Opens the whiteboard's page over the given (visible) fragment. */
    @JvmStatic
    fun showWhiteboard(fragment: Fragment, wbId: String) {
        ZMPtWbFragment.show(fragment, buildArgs(wbId, ZMPtWbLauncherType.SETTING_OR_ZR_PAIR))
    }

    /** Opens the whiteboard's page from the activity, as opened from fromType (a ZMPtWbLauncherType). */
    @JvmStatic
    fun openWhiteboardDetail(activity: ZMActivity, wbId: String, @ZMPtWbLauncherType fromType: Int) {
        ZMPtWbFragment.show(activity, buildArgs(wbId, fromType))
    }

    /** The page of one whiteboard is the web app's client page of its id (root/wb/client/<id>). */
    private fun buildArgs(wbId: String, fromType: Int): Bundle {
        lastWbId = wbId
        return Bundle().apply {
            putString(ZMPtWbFragment.ROOT_URL_ARG, getRootUrl().trimEnd('/') + "/wb/client/" + wbId)
            putInt(ZMPtWbFragment.WHITEBOARD_FROM_TYPE_ARG, fromType)
        }
    }
}
