/*
 * Hosts a tabbed pager of external contacts, contact requests and sent channel invites. It also
 * serves as the ExternalRequestsParent whose search bar, title panel and tab layout the pages use.
 * The tab list comes as LiveData from ExternalRequestsFragmentViewModel, and each emission
 * rebuilds the pager adapter and relinks the tab layout. show puts the start tab and the dismiss
 * route into the arguments, then opens the page as a dialog on tablets or in a SimpleActivity
 * otherwise.
 */
package us.zoom.zimmsg.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.databinding.MmExternalRequestViewpagerFragmentBinding
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel

/** External contacts, contact requests and sent channel invites as tabs of a pager, opened on a given tab. */
class MMExternalRequestsFragment : ZMDialogFragment(), ExternalRequestsParent {

    private var binding: MmExternalRequestViewpagerFragmentBinding? = null

    /**
     * Scoped to this fragment and built with the no-argument factory, so it outlives configuration
     * changes of the fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ExternalRequestsFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MmExternalRequestViewpagerFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.btnBack.setOnClickListener { finishFragment(true) }
        binding.btnClose.setOnClickListener { finishFragment(true) }
        // The start tab is selected only on a fresh start; after recreation the pager keeps its
        // restored page. A null tab list shows no pages.
        viewModel.tabs.observeOn(viewLifecycleOwner) { tabs -> showTabs(tabs ?: emptyList(), savedInstanceState == null) }
        viewModel.loadTabs(requireContext())
    }

    private fun showTabs(tabs: List<ExternalRequestsFragmentViewModel.TabInfo>, selectStartTab: Boolean) {
        val binding = binding ?: return
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below RESUMED, so only the
        // visible tab is resumed.
        binding.tabViewpager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size
            override fun getItem(position: Int): Fragment = when (tabs[position].tabType) {
                ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS -> ExternalContactsFragment()
                // The requests page reads the dismiss route from these arguments.
                ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST -> ContactRequestsFragment().apply { arguments = this@MMExternalRequestsFragment.arguments }
                ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES -> ChannelRequestsFragment()
            }
            override fun getPageTitle(position: Int): CharSequence = tabs[position].title
        }
        binding.tabLayout.setupWithViewPager(binding.tabViewpager)
        val startTab = arguments?.getString(ARG_TAB_TYPE)
        // Matched by enum name, as show stores tabType.name. A missing or unknown name gives -1
        // and the pager stays on its current page.
        val index = tabs.indexOfFirst { it.tabType.name == startTab }
        if (selectStartTab && index >= 0) {
            binding.tabViewpager.currentItem = index
        }
    }

    override fun getSearchBarContainer(): View? = binding?.panelSearchBar

    /**
     * Pages that ask for the list view get the title bar panel.
     */
    override fun getListView(): View? = binding?.panelTitleBar

    override fun getTabLayout(): View? = binding?.tabLayout

    override fun onDestroyView() {
        // Cleared so the parent getters return null once the view is gone.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TAB_TYPE = "tab_type"
        /**
         * Key under which show stores the dismiss route; the contact requests tab gets these same
         * arguments.
         */
        val dismissRouteKey = "dismiss_route"

        fun show(activity: ZMActivity?, fragmentManager: FragmentManager?, tabType: ExternalRequestsFragmentViewModel.TabType, dismissRoute: String?) {
            val args = Bundle().apply {
                putString(ARG_TAB_TYPE, tabType.name)
                putString(dismissRouteKey, dismissRoute)
            }
            // Tablets show it as a dialog in the given manager; phones open it full screen.
            if (ZmDeviceUtils.isTabletNew() && fragmentManager != null) {
                // A tablet with no manager falls through to the activity route; with neither a
                // manager nor an activity, nothing opens.
                ZmContainerDialogFragment.showDialog(fragmentManager, MMExternalRequestsFragment::class.java.name, args)
            } else if (activity != null) {
                SimpleActivity.show(activity, MMExternalRequestsFragment::class.java.name, args, 0, false)
            }
        }
    }
}
