package com.belrozo.videobox.fragment.whiteboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.zr.view.ZmPairRoomPanel
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.unite.logic.BaseUi
import us.zoom.videomeetings.databinding.ZmWhiteboardWebviewBinding

/**
 * The screen of the whiteboard entry (zm_whiteboard_webview): the web view container, the
 * pair-with-room panel, the AI companion button, the sub-navigation tabs and the load-failure tip.
 */
class ZMPtWbUI(fragment: ZMPtWbFragment) : BaseUi<ZMPtWbFragment>(fragment) {

    companion object {
        /** The entrance type the pair-room panel reports for the whiteboard. */
        private const val PAIR_ENTRANCE_WHITEBOARD = 2
    }

    private var binding: ZmWhiteboardWebviewBinding? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ZmWhiteboardWebviewBinding.inflate(inflater, parent, false)
        binding = viewBinding
        container = viewBinding.realContainerWebview
        return viewBinding.root
    }

    override fun getSubNavigationContainer(): View? = binding?.subNavigationLayout

    /**
     * Binds the pair-room panel to the hosting fragment. Opened from the main tab, the page shows no
     * top bar of its own.
     */
    fun prepare(fragment: ZMDialogFragment, isFromMainTab: Boolean) {
        val viewBinding = binding ?: return
        viewBinding.panelPairRoom.setAttachedFragment(fragment)
        viewBinding.panelPairRoom.setEntranceType(PAIR_ENTRANCE_WHITEBOARD)
        viewBinding.topBar.visibility = if (isFromMainTab) View.GONE else View.VISIBLE
    }

    /** The whiteboard tabs are hidden when the page is opened from chat. */
    fun changeWbTabVisibility(isFromIm: Boolean) {
        binding?.subNavigationLayout?.visibility = if (isFromIm) View.GONE else View.VISIBLE
    }

    fun refresh() {
        binding?.panelPairRoom?.refreshIfReady()
        refreshWbUi()
    }

    /** Shows the AI companion button only while the chat AI companion is enabled. */
    fun refreshWbUi() {
        val button = binding?.ptwbBtnAicPlus ?: return
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        if (aicService != null && aicService.isAicPlusEnabled()) {
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                fragment.activity?.let { activity -> aicService.showAicPlusPage(activity) }
            }
        } else {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        }
    }

    /** The pair-room panel handles the record-audio result of a pairing request. */
    fun getPermissionResultHandler(): ZmPairRoomPanel? = binding?.panelPairRoom

    fun showError(supportRefresh: Boolean, error: String?, onClickRefresh: View.OnClickListener?) {
        val tipView = binding?.mErrorTipView ?: return
        tipView.show(tipView.context, supportRefresh, error, onClickRefresh)
    }
}
