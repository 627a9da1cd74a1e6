/*
 * Sample fragment that holds an optional badge listener and a SampleViewModel. The view model is
 * created lazily on first access from getStoreOwner(), so fragments that use the same owner share
 * one instance.
 */
package us.zoom.zimmsg.teamchat.sample

import androidx.lifecycle.ViewModelProvider
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zimmsg.teamchat.getStoreOwner
import us.zoom.zimmsg.teamchat.pager.BadgeUpdateListener

@Deprecated(message = "Just using for displaying how to connect with the chip tab layout.")
class MMSampleFragment : ZMFragment() {

    var eventCollector: BadgeUpdateListener? = null
    val viewModel: SampleViewModel by lazy {
        ViewModelProvider(getStoreOwner()).get(SampleViewModel::class.java)
    }

    companion object {
        const val NAME = "mm_sample_fragment"
    }
}
