package com.belrozo.videobox.conference.ui.share.delegate

import androidx.fragment.app.FragmentActivity

/**
 * Delegate that is attached to an activity and follows its create and destroy callbacks.
 */
interface ShareLifecycleDelegate {
    fun onCreate()
    fun onDestroy()
    /**
     * Binds the delegate to the activity whose create and destroy callbacks it follows.
     */
    fun attach(attachedActivity: FragmentActivity)
}
