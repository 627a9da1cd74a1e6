/*
 * Drives the present-mode info labels over a shared screen. Intents passed to sendIntent make
 * ShareInfoLabelUseCase produce waiting text, paused-share text and the sharing user's name, and
 * each result is published as a read-only StateFlow for the UI. A private InfoLabelState (Waiting,
 * Paused or Hidden) is set by host-changed and stopped intents and decides whether paused content
 * is offered. Entering PausedState starts a 200 ms poll that switches to HiddenState once the use
 * case allows the paused share. Any non-null user info starts a 5 s timer that sends Show, which
 * replaces that info with the use case's hidden value.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.PausedInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.ShareUserInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.WaitingInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoControlIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoStatusChangedIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2

public class ShareInfoLabelViewModel(private val useCase: ShareInfoLabelUseCase) : ViewModel() {
    companion object {
        private const val TAG = "ShareInfoLabelViewModel"
        /**
         * Returns null while the fragment has no activity. The provider is scoped to the fragment
         * itself, so repeated calls on one fragment return the same instance.
         */
        fun Fragment.getInstance(): ShareInfoLabelViewModel? {
            val activity = this.activity ?: return null
            val provider = ViewModelProvider(this, ShareInfoLabelViewModelFactory(activity))
            return provider.get(ShareInfoLabelViewModel::class.java)
        }
        /**
         * A toolbar visibility change re-reads the label state of the share fragment's view model
         * (the Hide intent refreshes the paused content, status and share unit status).
         */
        fun handleShareFragment(fragment: Fragment) {
            fragment.getInstance()?.sendIntent(ShareInfoControlIntent.Hide)
        }
        /**
         * 5 * 1000L gives 5000 ms between a non-null share user info and the automatic Show
         * intent.
         */
        private const val HIDE_DELAY_MS = 5 * 1000L
        private const val POLL_INTERVAL_MS = 200L
    }
    /**
     * The pending auto-hide timer. It is cancelled and replaced on each restart, so at most one
     * runs at a time.
     */
    private var hideJob: Job? = null
    /**
     * The polling loop started for PausedState. Leaving that state cancels it.
     */
    private var unitStatusJob: Job? = null
    private val waitingInfoState = MutableStateFlow<WaitingInfoData>(WaitingInfoData(text = null))
    val waitingInfo: StateFlow<WaitingInfoData> = waitingInfoState.asStateFlow()
    private val pausedContentState = MutableStateFlow<PausedInfoData>(PausedInfoData(text = null))
    val pausedContent: StateFlow<PausedInfoData> = pausedContentState.asStateFlow()
    private val shareUserInfoState = MutableStateFlow<ShareUserInfoData>(ShareUserInfoData(text = null))
    val shareUserInfo: StateFlow<ShareUserInfoData> = shareUserInfoState.asStateFlow()
    private val controlEnabledState = MutableStateFlow<Boolean>(false)
    val controlEnabled: StateFlow<Boolean> = controlEnabledState.asStateFlow()
    /**
     * Starts in WaitingState. It changes only through setStatus.
     */
    private var status: InfoLabelState = InfoLabelState.WaitingState
    init {
        // Every shown share user info is hidden again after a delay
        viewModelScope.launch {
            shareUserInfoState.collect {
                if (it.text != null) {
                    delayToHideShareUserInfo()
                }
            }
        }
    }
    private fun refreshPausedContent() {
        // Paused content is only shown in the hidden state
        var newString: String? = null
        if (status is InfoLabelState.HiddenState) {
            newString = useCase.getCurrentPausedShareContent()
            // When the use case says the waiting share can be shown, the paused text is dropped,
            // so the paused label stays empty.
            if (newString != null && useCase.canShowWaitingShare()) {
                newString = null
            }
        }
        // The text is computed synchronously, and only the state update runs in viewModelScope.
        viewModelScope.launch() { pausedContentState.update { PausedInfoData(newString) } }
    }
    private fun refreshShareUnitStatus() {
        processShareUserInfoData(useCase.refreshShareUserInfo())
    }
    private fun refreshStatus() {
        processWaitingInfoData(useCase.refreshWaitingInfo())
    }
    private fun setStatus(value: InfoLabelState) {
        // Setting the same state again is ignored, so a repeated HostChanged neither restarts
        // polling nor refreshes the labels.
        if (status != value) {
            status = value
            onShareUnitStatusChanged(value)
        }
    }
    /**
     * Hides the share user info through the use case and drops any pending timer first, so an old
     * timer cannot fire after the reset.
     */
    private fun resetShareUserInfo() {
        hideJob?.cancel()
        hideJob = null
        processShareUserInfoData(useCase.hideShareUserInfo())
    }
    fun getShareUserName(): String? {
        return useCase.getCurrentShareUserInfoContent()
    }
    fun getScreenShareName(): String? {
        val result = useCase.getScreenShareName()
        Logger2.e(TAG, "[getScreenShareName] result:${result}")
        return result
    }
    fun bindActivity(activity: FragmentActivity) {
        useCase.bindFragmentActivity(activity)
    }
    fun sendIntent(intent: IShareInfoLabelIntent) {
        Logger2.e(TAG, "[sendIntent] intent:${intent}")
        when(intent) {
            is ShareInfoStatusChangedIntent -> handleShareInfoIntent(intent)
            is ShareInfoControlIntent -> handleShareInfoControlIntent(intent)
        }
    }
    private fun handleShareInfoIntent(intent: ShareInfoStatusChangedIntent) {
        // Resumed and Started refresh all three labels. Paused skips the share user info, and
        // HostChanged and Stopped act only through setStatus.
        when (intent) {
            is ShareInfoStatusChangedIntent.Resumed,
            ShareInfoStatusChangedIntent.Started -> {
                // Paused content is refreshed before the waiting info so that the precedence check
                // in processWaitingInfoData reads the new paused text.
                refreshPausedContent()
                refreshStatus()
                refreshShareUnitStatus()
            }
            is ShareInfoStatusChangedIntent.Paused, -> {
                refreshPausedContent()
                refreshStatus()
            }
            is ShareInfoStatusChangedIntent.HostChanged -> {
                useCase.bindRemoteControlHost(intent.host)
                // A host whose user id is 0 moves to PausedState, which starts polling. Any other
                // id goes straight to HiddenState.
                if (intent.host.getUserId() == 0L) {
                    setStatus(InfoLabelState.PausedState)
                } else {
                    setStatus(InfoLabelState.HiddenState)
                }
            }
            is ShareInfoStatusChangedIntent.Stopped -> {
                // Unbinds the host and returns to the initial WaitingState, which stops any
                // polling.
                useCase.bindRemoteControlHost(null)
                setStatus(InfoLabelState.WaitingState)
            }
        }
    }
    private fun handleShareInfoControlIntent(intent: ShareInfoControlIntent) {
        when (intent) {
            is ShareInfoControlIntent.Hide -> {
                refreshPausedContent()
                refreshStatus()
                refreshShareUnitStatus()
            }
            is ShareInfoControlIntent.SetVisible -> {
                refreshShareUnitStatus()
                // Publishes the requested visibility to controlEnabled, which starts as false.
                viewModelScope.launch { controlEnabledState.emit(intent.visible) }
            }
            is ShareInfoControlIntent.Show -> {
                hideJob = null
                resetShareUserInfo()
            }
        }
    }
    private fun processShareUserInfoData(flow: Flow<ShareUserInfoData>) {
        viewModelScope.launch {
            flow.collect {
                // Null text means nothing remains to hide, so the pending timer is dropped before
                // the state is cleared.
                if (it.text == null) {
                    hideJob?.cancel()
                    hideJob = null
                }
                shareUserInfoState.update { _ -> it }
            }
        }
    }
    private fun processWaitingInfoData(flow: Flow<WaitingInfoData>) {
        viewModelScope.launch {
            flow.collect { infoData ->
                // Paused content takes precedence over the waiting info
                val updatedInfo = if (
                    !infoData.text.isNullOrBlank() &&
                    !pausedContentState.value.text.isNullOrBlank()
                ) {
                    // For example, waiting text "Waiting" while the paused text is non-blank gives
                    // null. A blank or null waiting text passes through unchanged.
                    WaitingInfoData(text = null)
                } else {
                    infoData
                }
                waitingInfoState.update { updatedInfo }
            }
        }
    }

    private fun onShareUnitStatusChanged(
        status: InfoLabelState,
    ) {
        Logger2.e(TAG, "[onAttahedShareUnitStatusChanged] status:${status}")
        when (status) {
            is InfoLabelState.PausedState -> {
                unitStatusJob?.cancel()
                // Poll until the paused share may be shown
                unitStatusJob = viewModelScope.launch() {
                    // Checks once every 200 ms. If canShowPausedShare first returns true on the
                    // third check, the state switches about 600 ms after entering PausedState. The
                    // switch re-enters this method, which cancels this job.
                    while (this@ShareInfoLabelViewModel.status is InfoLabelState.PausedState) {
                        Logger2.e(TAG, "[onAttahedShareUnitStatusChanged] loop")
                        delay(POLL_INTERVAL_MS)
                        if (useCase.canShowPausedShare()) {
                            setStatus(InfoLabelState.HiddenState)
                        }
                    }
                }
            }
            is InfoLabelState.WaitingState,
            InfoLabelState.HiddenState -> {
                // Stopping the poll here keeps a late poll result from overriding a state set by
                // an intent.
                unitStatusJob?.cancel()
                unitStatusJob = null
                refreshPausedContent()
                refreshStatus()
            }
        }
    }
    private suspend fun delayToHideShareUserInfo() {
        // Each new non-null info restarts the full 5 s wait instead of keeping the earlier
        // deadline.
        hideJob?.cancel()
        hideJob = viewModelScope.launch {
            delay(HIDE_DELAY_MS)
            sendIntent(ShareInfoControlIntent.Show)
        }
    }
}
