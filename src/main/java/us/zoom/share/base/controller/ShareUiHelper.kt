package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity

/**
 * Refreshes the share views of the meeting screen.
 */
interface ShareUiHelper {
    fun refreshShareViews(activity: FragmentActivity?)
}
