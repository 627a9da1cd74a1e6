/*
 * Shows the shared spaces tab as a secondary fragment. It inflates the tab layout into binding and
 * exposes that layout's top bar. The bar is configured with the tab's title and empty left and
 * right buttons. No filter bar view model is supplied.
 */
package us.zoom.zimmsg.sharedspaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.databinding.LayoutTeamChatTabSharedspacesBinding
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.dataflow.DataFlowModel
import us.zoom.zmsg.list.AbsFilterBarViewModel
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.ToolbarConfig

/**
 * Secondary fragment showing the shared spaces tab.
 */
class IMSharedSpacesFragment : AbsSecondaryFragment<Unit, DataFlowModel>() {

    /**
     * Null until onCreateView runs, so getTopBar returns null before then.
     */
    private var binding: LayoutTeamChatTabSharedspacesBinding? = null

    override fun getTabKey() = MMCLTabItemDef.SHARED_SPACES.tabKey()

    override fun getTopBar(): ZMPrismDefaultTopBar? = binding?.topBar?.viewTopBar

    override fun getTopBarConfig(): ToolbarConfig? {
        return ToolbarConfig().apply {
            position = MMCLTabItemDef.SHARED_SPACES.tabNameRes()
            leftButton = ToolbarConfig.EmptyButtonConfig()
            rightButton = ToolbarConfig.EmptyButtonConfig()

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to container here; the fragment framework adds the returned root itself.
        binding = LayoutTeamChatTabSharedspacesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getFilterViewModel(): AbsFilterBarViewModel<DataFlowModel>? = null

}
