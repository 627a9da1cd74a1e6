/*
 * Files tab fragment that inflates zm_mm_content_v2 and keeps no reference to the binding. It is
 * built through newInstance, which stores the sub top bar flag in the arguments bundle; Android
 * restores that bundle when it recreates the fragment.
 */
package us.zoom.zimmsg.filecontentv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.databinding.ZmMmContentV2Binding

/** The Files tab page of team chat over zm_mm_content_v2 (personal and shared file lists). */
class MMContentFragment : ZMFragment() {

    companion object {
        private const val ARG_SHOW_SUB_TOPBAR = "show_sub_topbar"

        /**
         * JvmStatic so Java callers can write MMContentFragment.newInstance directly.
         */
        @JvmStatic
        fun newInstance(showSubTopBar: Boolean): MMContentFragment = MMContentFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_SUB_TOPBAR, showSubTopBar) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ZmMmContentV2Binding.inflate(inflater, container, false).root
}
