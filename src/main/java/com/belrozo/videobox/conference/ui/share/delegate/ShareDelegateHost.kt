package com.belrozo.videobox.conference.ui.share.delegate

import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel

/**
 * Gives share delegates access to the conference activity, its view model and main layouts.
 */
interface ShareDelegateHost {
    /**
     * Every getter is nullable, so delegates must handle a host that has no activity, view model
     * or layout.
     */
    fun getActivity(): ZmConfActivity?
    fun getViewModel(): ZmBaseConfViewModel?
    fun getMainContentLayout(): ZmMainContentLayout?
    fun getMainControlLayout(): ZmBaseMainControlLayout?
}
