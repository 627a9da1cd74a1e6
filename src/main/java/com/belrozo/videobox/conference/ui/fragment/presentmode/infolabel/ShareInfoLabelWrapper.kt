/*
 * Connects a share info label view model to a panel view through a shared proxy object, and sets
 * nothing up while in picture-in-picture. init gets the view model from the fragment, reports the
 * remote control host to it, and starts four collectors on the fragment's view lifecycle. These
 * collectors copy the waiting, paused, sharer and toolbar-visibility values into the proxy, which
 * the panel view from createPanelView is built on. Toolbar visibility also flows the other way:
 * the command delegate reports it to a listener that sends a SetVisible intent to the view model.
 * The notify methods, the listener and the destroy handler all act through the nullable viewModel,
 * so they have an effect only between a successful init and fragment destruction.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate.BaseConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate.ShareInfoLabelPanelConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.listener.ShareInfoLabelListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view.ShareInfoLabelPanelView
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.PausedInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.ShareUserInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.WaitingInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoControlIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoStatusChangedIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.meeting.remotecontrol.host.RemoteControlHost

class ShareInfoLabelWrapper(private val isInPip: Boolean) {

    /**
     * Set only by init, and only when outside picture-in-picture and the fragment yields a view
     * model. It is cleared in onDestroy, after which every intent send here is a no-op.
     */
    private var viewModel: ShareInfoLabelViewModel? = null
    /**
     * Holds the last host given, so that changeRemoteControlHost can skip repeats and onCreate can
     * resend it.
     */
    private var remoteControlHost: RemoteControlHost? = null

    /**
     * LazyThreadSafetyMode.NONE adds no synchronization, so the first access is expected from a
     * single thread.
     */
    private val shareInfoLabelStatusChangedListener by lazy(LazyThreadSafetyMode.NONE) { ToolbarVisibilityListener() }

    private val confCommandDelegate by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelPanelConfCommandDelegate(shareInfoLabelStatusChangedListener)

    }

    private val shareInfoLabelProxy by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelProxy()
    }

    companion object {
        private const val TAG = "ShareInfoLabelWrapper"
    }

    private val isNotInPip get() = !isInPip

    /**
     * Compares by equality. A new non-null host sends HostChanged, while null only clears the
     * stored host without sending an intent, as onDestroy relies on.
     */
    private fun changeRemoteControlHost(host: RemoteControlHost?) {
        if (remoteControlHost != host) {
            remoteControlHost = host

            if (host != null) {
                viewModel?.sendIntent(ShareInfoStatusChangedIntent.HostChanged(host))
            }
        }
    }

    fun notifyStartReceivingShareContent() {
        Logger.e(TAG, "[notifyStartReceivingShareContent]")
        viewModel?.sendIntent(ShareInfoStatusChangedIntent.Started)
    }

    fun notifyShareSendingStatusChanged() {
        Logger.e(TAG, "[notifyShareSendingStatusChanged]")
        viewModel?.sendIntent(ShareInfoStatusChangedIntent.Paused)
    }

    fun init(fragment: Fragment, host: RemoteControlHost) {
        // getInstance is an extension declared on the view model's companion and brought into
        // scope by with. If it returns null, init leaves the wrapper entirely inactive.
        val shareInfoLabelViewModel = with(ShareInfoLabelViewModel) { fragment.getInstance() }

        if (isNotInPip && shareInfoLabelViewModel != null) {
            viewModel = shareInfoLabelViewModel

            // The lambda reads viewModel at call time, so once onDestroy has run it yields null
            // instead of a stale name.
            shareInfoLabelProxy.sharerNameProvider = { viewModel?.getScreenShareName() }

            // Sends HostChanged right away for a new host. Adding the observer below replays
            // onCreate if the fragment is already created, so the same host can be sent twice.
            changeRemoteControlHost(host)

            // Observes the fragment's own lifecycle rather than its view lifecycle, so teardown
            // happens once when the fragment is destroyed.
            fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    remoteControlHost?.let { host ->
                        viewModel?.sendIntent(ShareInfoStatusChangedIntent.HostChanged(host))
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    viewModel?.sendIntent(ShareInfoStatusChangedIntent.Stopped)
                    changeRemoteControlHost(null)
                    viewModel = null
                }
            })

            // Each collector starts only if the fragment already has a view lifecycle owner when
            // init runs; otherwise that flow is never collected. repeatOnLifecycle cancels
            // collection below STARTED and restarts it on return, creating a fresh collector each
            // time.
            fragment.viewLifecycleOwnerOrNull()?.apply {
                lifecycleScope.launch {
                    fragment.viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        shareInfoLabelViewModel.waitingInfo.collect(WaitingInfoCollector(this@ShareInfoLabelWrapper))
                    }
                }
            }

            fragment.viewLifecycleOwnerOrNull()?.apply {
                lifecycleScope.launch {
                    fragment.viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        shareInfoLabelViewModel.pausedContent.collect(PausedInfoCollector(this@ShareInfoLabelWrapper))
                    }
                }
            }

            fragment.viewLifecycleOwnerOrNull()?.apply {
                lifecycleScope.launch {
                    fragment.viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        shareInfoLabelViewModel.shareUserInfo.collect(ShareUserInfoCollector(this@ShareInfoLabelWrapper))
                    }
                }
            }

            fragment.viewLifecycleOwnerOrNull()?.apply {
                lifecycleScope.launch {
                    fragment.viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        shareInfoLabelViewModel.controlEnabled.collect(ToolbarVisibilityCollector(this@ShareInfoLabelWrapper))
                    }
                }
            }

        }
    }


    /**
     * Given to the command delegate. Visibility reports it receives after onDestroy are dropped
     * because viewModel is null.
     */
    private inner class ToolbarVisibilityListener : ShareInfoLabelListener {

        override fun onToolbarVisibilityChanged(visible: Boolean) {
            Logger.e(TAG, "[onToolbarVisibilityChanged] visible:$visible")
            viewModel?.sendIntent(ShareInfoControlIntent.SetVisible(visible))
        }
    }

    /**
     * The block is skipped in picture-in-picture, so the delegate is built lazily on the first
     * call made outside it.
     */
    fun runOnCommandDelegate(block: (BaseConfCommandDelegate) -> Unit) {
        if (isNotInPip) {
            block(confCommandDelegate)
        }
    }

    /**
     * Each call builds a new view on the same proxy, so every panel created shows the same label
     * values.
     */
    fun createPanelView(context: Context?): View? {
        val isValid = isNotInPip
        Logger.e(TAG, "[createShareInfoLabelPanelView] isValid:$isValid")
        return if (isValid && context != null) {
            ShareInfoLabelPanelView(shareInfoLabelProxy, context)
        } else {
            null
        }
    }

    /**
     * The collectors are nested rather than inner classes and reach the wrapper through an
     * explicit reference. They only write proxy fields and never send intents.
     */
    private class ToolbarVisibilityCollector(
        private val wrapper: ShareInfoLabelWrapper
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            handleToolbarVisibility(value)
        }

        private fun handleToolbarVisibility(visible: Boolean) {
            Logger.e(TAG, "[toolbarVisibility] $visible")
            wrapper.shareInfoLabelProxy.toolbarVisibility = visible
        }

    }

    private class WaitingInfoCollector(private val wrapper: ShareInfoLabelWrapper) :
        FlowCollector<WaitingInfoData> {

        override suspend fun emit(value: WaitingInfoData) {
            // Inside run, handleInfoViewState still resolves to this collector's private method,
            // because the wrapper declares none.
            wrapper.run {
                handleInfoViewState(value)
            }
        }

        private fun handleInfoViewState(value: WaitingInfoData) {
            Logger.e(TAG, "[waitingInfoViewState] $value")
            // Only the text field of the data is passed to the proxy; the other fields appear only
            // in the log line.
            wrapper.shareInfoLabelProxy.waitingInfoContent = value.text
        }

    }

    private class PausedInfoCollector(private val wrapper: ShareInfoLabelWrapper) :
        FlowCollector<PausedInfoData> {

        override suspend fun emit(value: PausedInfoData) {
            handlePausedInfoState(value)
        }

        private fun handlePausedInfoState(value: PausedInfoData) {
            Logger.e(TAG, "[pausedInfoViewState] $value")
            // As with the waiting label, a new emission simply overwrites the proxy's previous
            // paused text.
            wrapper.shareInfoLabelProxy.pausedInfoContent = value.text
        }

    }

    private class ShareUserInfoCollector(private val wrapper: ShareInfoLabelWrapper) :
        FlowCollector<ShareUserInfoData> {

        override suspend fun emit(value: ShareUserInfoData) {
            handleShareUserInfoState(value)
        }

        private fun handleShareUserInfoState(value: ShareUserInfoData) {
            Logger.e(TAG, "[shareUserInfoViewState] $value")
            // Sharer text set here is separate from sharerNameProvider, which asks the view model
            // for the screen share name on demand.
            wrapper.shareInfoLabelProxy.shareUserInfoContent = value.text
        }

    }

}
