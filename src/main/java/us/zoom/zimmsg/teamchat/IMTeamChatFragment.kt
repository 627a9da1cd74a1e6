/*
 * Hosts the team chat screen. onCreateView inflates the binding, and onViewCreated builds
 * TeamChatBodyCompose on it. When the body exposes both its chat and navigation view models,
 * onViewCreated also builds a SecondaryPageController that shares them, then has the body restore
 * saved state before loading data. Resume and pause start and stop the body's tab bar, and
 * onSaveInstanceState lets the body write its state. onDestroyView releases the body and clears
 * every reference to the old view.
 */
package us.zoom.zimmsg.teamchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding

/**
 * The team chat page: the tab bar and its pages (TeamChatBodyCompose) and the secondary pages
 * stacked over them (SecondaryPageController).
 */
class IMTeamChatFragment : ZMFragment() {

    private var binding: ZmImTeamChatBinding? = null

    private var bodyCompose: TeamChatBodyCompose? = null

    private var secondaryPageController: SecondaryPageController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmImTeamChatBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Without a ZMActivity nothing is built, and the inflated layout stays empty.
        val activity = activity as? ZMActivity ?: return
        // The shared team chat store is cleared when this page is destroyed.
        lifecycle.addObserver(lifecycleObserver)
        val body = TeamChatBodyCompose(activity, this, binding)
        bodyCompose = body
        val chatViewModel = body.teamChatViewModel
        val navigationViewModel = body.navigationViewModel
        // If either view model is missing, the secondary pages are not set up, but the body still
        // loads.
        if (chatViewModel != null && navigationViewModel != null) {
            secondaryPageController = SecondaryPageController(activity, this, binding, chatViewModel, navigationViewModel).apply {
                initContainer()
            }
        }
        // Saved state is restored before initData, so loading starts from the restored state
        // rather than the defaults.
        body.restoreState(savedInstanceState)
        body.initData()
    }

    override fun onResume() {
        super.onResume()
        bodyCompose?.resumeTabBar()
    }

    override fun onPause() {
        // The tab bar is paused before super.onPause, which mirrors onResume, where it resumes
        // after super.onResume.
        bodyCompose?.pauseTabBar()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bodyCompose?.saveState(outState)
    }

    override fun onDestroyView() {
        bodyCompose?.release()
        bodyCompose = null
        secondaryPageController = null
        binding = null
        super.onDestroyView()
    }
}
