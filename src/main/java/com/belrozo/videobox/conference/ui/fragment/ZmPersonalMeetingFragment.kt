/*
 * Shows the personal meeting page as a dialog fragment whose view is a ComposeView filled by
 * ZmPersonalMeetingMgr.createPage. The fragment itself is passed in as the PageHost. The static
 * entry point puts a new instance into the given container under a fixed tag, sliding it in from
 * the bottom.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmPersonalMeetingFragment : ZMDialogFragment(), PageHost {
    companion object {
        private const val TAG: String = "ZmPersonalMeetingFragment"
        fun newInstance(): ZmPersonalMeetingFragment {
            return ZmPersonalMeetingFragment()
        }

        @JvmStatic
        fun showPersonalMeetingUI(activity: FragmentActivity, contianerId: Int) {
            // The fixed tag is checked first, so the transaction runs only when shouldShow returns
            // true.
            if (shouldShow(activity.supportFragmentManager, TAG, null)) {
                activity.runSafeTransactionOnActivity {
                    // The same bottom animations serve enter, exit, and back-stack pop enter and
                    // exit.
                    setCustomAnimations(R.anim.zm_bottom_in, R.anim.zm_bottom_out, R.anim.zm_bottom_in, R.anim.zm_bottom_out)
                    replaceInContainerWithTag(contianerId, newInstance(), TAG)
                }
            }
        }
    }

    override val attachedActivity: FragmentActivity?
        get() = getActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No view is created, and null is returned, when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    ZmPersonalMeetingMgr.createPage(this@ZmPersonalMeetingFragment)
                }
            }
        }
    }

    override fun requestClosePage(extern: Any?) {
    }

}
