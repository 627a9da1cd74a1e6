package com.belrozo.videobox.conference.ui.share.source

import androidx.fragment.app.FragmentActivity

/**
 * Returns null when no activity can be chosen; callers must handle it.
 */
fun interface ActivityProvider {
    fun getActivity(): FragmentActivity?
}
