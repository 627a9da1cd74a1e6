/*
 * Shows drafts and scheduled messages as two pages of a tabbed pager, with the drafts page at
 * position 0 and the scheduled page at 1. show decides whether the fragment opens as a dialog or
 * full screen, and it passes a flag that makes the first creation open on the scheduled page. The
 * view binding lives only between onCreateView and onDestroyView.
 */
package us.zoom.zimmsg.draft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmDraftstabViewpagerFragmentBinding
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubScheduleFragment

/** Drafts and scheduled messages as two tabs of a pager; opened on the scheduled tab on request. */
class MMDraftsTabViewPagerFragment : ZMDialogFragment() {

    /**
     * Cleared in onDestroyView so the fragment keeps no views after they are gone; onViewCreated
     * returns early while it is null.
     */
    private var binding: MmDraftstabViewpagerFragmentBinding? = null

    /**
     * The order must match getItem: index 0 is drafts and index 1 is scheduled. getCount is this
     * array's size, so a third title would add another scheduled page.
     */
    private val titles = intArrayOf(
        R.string.zm_scheduled_message_tab_drafts_479453,
        R.string.zm_scheduled_message_tab_scheduled_479453
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MmDraftstabViewpagerFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The child fragment manager ties the pages to this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
        binding.tabViewpager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size
            override fun getItem(position: Int): Fragment =
                if (position == 0) IMDraftsSubDraftFragment() else IMDraftsSubScheduleFragment()
            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        // Builds the tabs from the adapter's page titles and keeps the tab selection in step with
        // the swiped page.
        binding.tabLayout.setupWithViewPager(binding.tabViewpager)
        // The back and close buttons do the same thing: both finish this fragment.
        binding.btnBack.setOnClickListener { finishFragment(true) }
        binding.btnClose.setOnClickListener { finishFragment(true) }
        // The flag is applied only on first creation, so it does not override a page the pager
        // restores after recreation.
        if (savedInstanceState == null && arguments?.getBoolean(ARG_START_SCHEDULE_TAB, false) == true) {
            binding.tabViewpager.currentItem = 1
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_START_SCHEDULE_TAB = "start_schedule_tab"

        fun show(activity: FragmentActivity?, fragmentManager: FragmentManager?, startScheduleTab: Boolean) {
            val args = Bundle().apply { putBoolean(ARG_START_SCHEDULE_TAB, startScheduleTab) }
            // Tablets show it as a dialog in the given manager; phones open it full screen.
            if (ZmDeviceUtils.isTabletNew() && fragmentManager != null) {
                // The container instantiates the fragment from its class name and hands it args.
                ZmContainerDialogFragment.showDialog(fragmentManager, MMDraftsTabViewPagerFragment::class.java.name, args)
            } else if (activity is ZMActivity) {
                SimpleActivity.show(activity, MMDraftsTabViewPagerFragment::class.java.name, args, 0, false)
            }
        }
    }
}
