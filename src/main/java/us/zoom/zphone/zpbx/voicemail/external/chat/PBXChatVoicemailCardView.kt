/*
 * Shows one voicemail from call history as a chat card with a play/pause toggle, a remaining-time
 * label and view-more, call and more buttons. A media player, which may be shared, is injected
 * through bind. The card registers one playback callback with it, keyed by the item id, and only
 * while the card is attached to a window. Attach and detach add and remove that callback, and
 * rebinding moves it. bindVoicemailInfo decides whether playback is allowed, based on IP
 * restriction and the item's encryption and decryption state, and shows a warning panel when it is
 * not.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.extension.getActivity
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatVoicemailCardViewBinding
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CmmSIPKbVoicemailCryptoManager
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.SipTextUtils

class PBXChatVoicemailCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        private const val TAG = "PBXVoicemailChatCardView"
    }

    private val rootView: View
    private val toggleButton: AudioPlayerControllerButton
    private val viewMoreButton: ZMPrismButton
    private val callButton: ZMPrismButton
    private val moreButton: ZMPrismButton
    private val durationView: ZMPrismTextView
    private val warningPanel: ZMPrismLinearLayout
    private val warningMessageView: ZMPrismTextView
    /**
     * Null until bind or setVoicemailItem runs; every click handler and listener call is a no-op
     * while it is null.
     */
    private var voicemailItem: PbxCallHistoryItem? = null
    /**
     * Can be swapped by bind, so listener removal must use the old player before this field
     * changes.
     */
    private var mediaPlayer: PBXChatVoicemailCardMediaPlayer? = null

    /**
     * Falls back to 0 when there is no item or no media file, so the label then shows 0 minus the
     * position.
     */
    private val duration: Long
        get() = voicemailItem?.mediaFile?.fileDuration ?: 0L

    private val chatActions: ChatVoicemailMenu = ChatVoicemailMenu(context)

    /**
     * Inflates with attachToParent true, so the binding root is a child of this frame, and routes
     * all four buttons to this card's onClick.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val vb = ZmPbxChatVoicemailCardViewBinding.inflate(inflater, this, true)

        rootView = vb.root
        viewMoreButton = vb.btnViewMore.apply { setOnClickListener(this@PBXChatVoicemailCardView) }
        callButton = vb.btnCall.apply { setOnClickListener(this@PBXChatVoicemailCardView) }
        moreButton = vb.btnMore.apply { setOnClickListener(this@PBXChatVoicemailCardView) }
        toggleButton = vb.btnToggle.apply { setOnClickListener(this@PBXChatVoicemailCardView) }
        durationView = vb.tvDuration
        warningPanel = vb.panelWarning
        warningMessageView = vb.tvWarningMessage

        // Runs last because the content-description provider it installs reads durationView, which
        // must already be assigned.
        setupToggleButton()
    }

    /**
     * Order matters: the old listener is removed under the old player and old item id before
     * either field is replaced; reversing it would leave the callback registered on the previous
     * player.
     */
    fun bind(
        mediaPlayer: PBXChatVoicemailCardMediaPlayer?,
        voicemailItem: PbxCallHistoryItem?
    ) {
        removePlaybackListenerIfAttached()
        this.mediaPlayer = mediaPlayer
        this.voicemailItem = voicemailItem
        addPlaybackListenerIfAttached()
        bindVoicemailInfo(voicemailItem)
    }

    private fun requestDecryption() {
        voicemailItem?.apply {
            CmmSIPKbVoicemailCryptoManager.requestCanDecryptForCallHistory(listOf(this))
        }
    }

    /**
     * Re-runs the enable and warning logic for the current item without touching listener
     * registration.
     */
    fun refreshBinding() {
        bindVoicemailInfo(voicemailItem)
    }

    /**
     * A single instance is shared by every registration, and removeListener takes only the item
     * id, not this object.
     */
    private val playbackCallback: PBXChatVoicemailCardMediaPlayer.PlaybackListener =  object : PBXChatVoicemailCardMediaPlayer.PlaybackListener {

        override fun onPlayStart() {
            // For missed-call items, the first playback start calls markVoicemailRead with the
            // item id and false.
            if (voicemailItem?.missedCall == true) {
                requestMediaFile()
            }
            toggleButton.showPauseState()
        }

        override fun onLoading() {
            toggleButton.showLoading()
        }

        override fun onPause() {
            toggleButton.showPlayState()
        }

        // Position 0 makes the label show the full duration again.
        override fun onStop() {
            toggleButton.showPlayState()
            updateDurationText(0)
        }

        override fun onProgress(currentPosition: Int) {
            updateDurationText(currentPosition)
        }
    }

    /**
     * Registers only when both item and player exist, then syncs the toggle with the player's
     * current status, because playback may have changed while the card was detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val item = voicemailItem ?: return
        val player = mediaPlayer ?: return
        player.addListener(item.id, playbackCallback)
        updateToggleState()
    }

    override fun onClick(v: View) {
        when (v) {
            toggleButton -> {
                // Taps are ignored while loading so togglePlayback is not issued twice for one
                // load.
                if (toggleButton.isLoading) {
                    return
                }
                mediaPlayer?.togglePlayback(voicemailItem)
            }

            viewMoreButton -> {
                voicemailItem?.apply {
                    // Position and playing flag are read before pauseMedia, so they record the
                    // state at tap time rather than the paused state.
                    playPosition = mediaPlayer?.getPlaybackPosition(id) ?: 0
                    isPlaying = mediaPlayer?.isVoicemailPlaying(id) ?: false

                    mediaPlayer?.pauseMedia()

                    // The trailing lambda passed to show calls stopMedia on whichever player the
                    // card holds when it runs.
                    PBXVoicemailChatCoverView.show(
                        context,
                        this,
                    ){
                        mediaPlayer?.apply { stopMedia() }
                    }
                }
            }

            callButton -> {
                // When the context does not resolve to a ZMActivity, nothing happens, and the
                // playing voicemail is not paused.
                val activity = context.getActivity()
                voicemailItem?.apply {
                    if (activity !is ZMActivity) return@apply
                    // Playback is paused before the call is placed, using the item's number,
                    // display name and location.
                    mediaPlayer?.pauseMedia()
                    val data = CmmSIPCallManager.getInstance().buildCallParams(
                        peerPhoneNumber,
                        displayName,
                        location,
                    )
                    CmmSIPCallManager.getInstance().callPeerFromActivity(activity, data)
                }
            }

            moreButton -> {
                voicemailItem?.apply {
                    chatActions.showMenu(this)
                }
            }
        }
    }

    /**
     * Mirrors onAttachedToWindow, so a detached or recycled card stops receiving progress
     * callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val item = voicemailItem ?: return
        mediaPlayer?.apply {
            removeListener(item.id)
        }
    }

    /**
     * Same as bind but keeps the current player.
     */
    fun setVoicemailItem(item: PbxCallHistoryItem?) {
        removePlaybackListenerIfAttached()
        this.voicemailItem = item
        addPlaybackListenerIfAttached()
        bindVoicemailInfo(item)
    }

    /**
     * Skipped when detached, because onAttachedToWindow registers the callback later; registering
     * here as well would duplicate it.
     */
    private fun removePlaybackListenerIfAttached() {
        if (!isAttachedToWindow) return
        val item = voicemailItem ?: return
        mediaPlayer?.removeListener(item.id)
    }

    private fun addPlaybackListenerIfAttached() {
        if (!isAttachedToWindow) return
        val item = voicemailItem ?: return
        mediaPlayer?.addListener(item.id, playbackCallback)
    }

    fun getItem(): PbxCallHistoryItem? = voicemailItem

    /**
     * Each description provider reads durationView when it is called, so accessibility text
     * reflects the remaining time then shown.
     */
    private fun setupToggleButton() = with(toggleButton) {
        setPlayDrawableRes(R.drawable.ic_voicemail_chat_card_play)
        setPauseDrawableRes(R.drawable.ic_voicemail_chat_card_pause)
        setLoadingDrawableRes(R.drawable.ic_voicemail_chat_card_loading_rotate)
        setTint(resources.getColorStateList(R.color.zm_chat_voicemail_toggle_button_color, null))
        setClickBackground(
            ZMPrismRoundedDrawable().apply {
                setFillColor(resources.getColorStateList(R.color.zm_chat_voicemail_icon_background_color, null))
                // The 10dp corner radius is converted to pixels for the current display density.
                cornerRadius = UiUtils.dpToPxWithContext(context, 10f).toFloat()
            }
        )

        this.setContentDescriptionProvider(object : AudioPlayerControllerButton.ContentDescriptionProvider {
            override fun getPlayDescription(): CharSequence {
                val text = SipTextUtils.getAccessibleText(durationView)
                return resources.getString(R.string.zm_chat_voicemail_card_play_button_acc, text)
            }
            override fun getPauseDescription(): CharSequence {
                val text = SipTextUtils.getAccessibleText(durationView)
                return resources.getString(R.string.zm_chat_voicemail_card_pause_button_acc, text)
            }
            override fun getLoadingDescription(): CharSequence {
                val text = SipTextUtils.getAccessibleText(durationView)
                return resources.getString(R.string.zm_chat_voicemail_card_loading_acc, text)
            }
        })
    }

    private fun requestMediaFile() {
        val item = voicemailItem ?: return
        CallHistoryManager.getInstance().markVoicemailRead(item.id, false)
    }

    /**
     * A null item leaves the card as it was. Otherwise the controls are first reset to enabled and
     * the warning hidden, then each check below may disable them again.
     */
    private fun bindVoicemailInfo(item: PbxCallHistoryItem?) {
        item ?: return

        // reset the card interactive
        toggleButton.isEnabled = true
        viewMoreButton.isEnabled = true
        warningPanel.isVisible = false
        // The call button is hidden whenever PbxUtils.isCallBlocked reports true, independent of
        // encryption.
        callButton.isVisible = !PbxUtils.isCallBlocked()

        // Update the duration text using current playback position
        updateDurationText(
            position = mediaPlayer?.getPlaybackPosition(item.id) ?: 0
        )

        // IP restriction takes precedence: the card is disabled with its own message and the
        // encryption checks are skipped.
        if (CmmSipApi.isIpRestricted()) {
            toggleButton.isEnabled = false
            viewMoreButton.isEnabled = false
            warningPanel.isVisible = true
            warningMessageView.text = resources.getString(R.string.zm_pbx_voicemail_restrict_ip_reason_425910)
            return
        }

        // Unencrypted items keep the enabled state from the reset.
        if (!item.isEncrypted) return

        // With this feature option off, every encrypted item is disabled with the no-device
        // message.
        if (!PbxFeatureOptions.isPbxFeature84()) {
            toggleButton.isEnabled = false
            viewMoreButton.isEnabled = false
            warningPanel.isVisible = true
            warningMessageView.text = resources.getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885)
        } else {
            val cryptoManager = CmmSIPKbVoicemailCryptoManager
            // When crypto is unavailable, controls are disabled with no warning; a later
            // refreshBinding can re-enable them.
            if (cryptoManager.isCryptoAvailable()) {

                if (cryptoManager.isAccessible(item.id)) {
                    // Unresolved items return here with the controls still enabled from the reset.
                    if (cryptoManager.isUnresolved(item.id)) return

                    // show can not decrypt voicemail prompt
                    Logger2.e(TAG, "[bindVoicemailInfo] cannot decrypt voicemail, show prompt.")
                    toggleButton.isEnabled = false
                    viewMoreButton.isEnabled = false
                    warningPanel.isVisible = true
                    // Denied items get the cannot-decrypt text; other accessible, resolved items
                    // get the no-device text.
                    if (cryptoManager.isDenied(item.id)) {
                        warningMessageView.text = resources.getString(R.string.zm_pbx_voicemail_cannot_decrypt_prompt_386885)
                    } else {
                        warningMessageView.text = resources.getString(R.string.zm_pbx_voicemail_no_device_unable_decrypt_prompt_386885)
                    }

                } else {
                    // Not yet accessible: controls are disabled without a warning and a
                    // can-decrypt request is sent for this item.
                    Logger2.e(TAG, "[bindVoicemailInfo] requestCanDecrypt")
                    toggleButton.isEnabled = false
                    viewMoreButton.isEnabled = false
                    requestDecryption()
                }
            } else {
                Logger2.e(TAG, "[bindVoicemailInfo] wait initUserPersistentAuthComplete")
                toggleButton.isEnabled = false
                viewMoreButton.isEnabled = false
            }
        }
    }

    private fun updateToggleState() {
        // A missing player counts as STOP, so the play icon shows.
        val status = mediaPlayer?.getMediaStatus(voicemailItem) ?: PBXChatVoicemailCardMediaPlayer.MediaStatus.STOP
        when (status) {
            PBXChatVoicemailCardMediaPlayer.MediaStatus.PLAYING -> {
                toggleButton.showPauseState()
            }
            PBXChatVoicemailCardMediaPlayer.MediaStatus.PAUSE, PBXChatVoicemailCardMediaPlayer.MediaStatus.STOP -> {
                toggleButton.showPlayState()
            }
            PBXChatVoicemailCardMediaPlayer.MediaStatus.LOADING -> {
                toggleButton.showLoading()
            }
            else -> {}
        }
    }

    private fun updateDurationText(position: Int) {
        // Shows remaining time. For example, with a duration of 30 and a position of 12 it formats
        // 18; onStop passes 0, so it formats 30.
        durationView.text = DateTimeUtils.formatDuration(duration - position)
    }
}
