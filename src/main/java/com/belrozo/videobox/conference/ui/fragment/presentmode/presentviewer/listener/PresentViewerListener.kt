/*
 * Declares the callbacks that the present viewer receives for conference events. Events about
 * particular users carry ConfCmdData or UserInstTypeInfos, while events that change shared state
 * carry nothing. UserVideoUnitConfCommandListener implements every callback by forwarding it to
 * MeetingRenderUnitsCombine or to the individual render units.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.listener

import com.belrozo.videobox.conference.model.data.ConfCmdData
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent

interface PresentViewerListener {
    fun onAudioTypeChanged()

    fun onRenderEventChanged(event: ZmRenderChangeEvent)

    fun onUserNameChanged(confCmdData: ConfCmdData)

    fun onVideoQualityChanged(instTypeInfos: UserInstTypeInfos)

    /**
     * A true isBefore means the switch is about to happen and a false one means it has finished,
     * so callers are expected to send one call of each around a single switch.
     */
    fun onCameraSwitched(isBefore: Boolean)

    fun onVideoAspectRatioChanged()

    fun onUserNameTagChanged(confCmdData: ConfCmdData)

    fun onGroupLayoutUpdated()

    fun onUserPronounsStatusChanged(confCmdData: ConfCmdData)

    fun onVideoFocusModeChanged()

    fun onSkinToneUpdated(confCmdData: ConfCmdData)

    fun onActiveSceneAvatarUpdated()

    fun onActiveVideoChanged()

    fun onAudioStatusChanged(instTypeInfos: UserInstTypeInfos)

    fun onNetworkRestrictionModeChanged()

    /**
     * The implementation falls back to a no-argument refresh when userIds has more than 100
     * entries, so callers may pass large batches.
     */
    fun onPictureReady(instTypeInfos: UserInstTypeInfos)

    fun onSmartNameTagModeChanged(confCmdData: ConfCmdData)

    fun onSmartNameTagUserChanged(confCmdData: ConfCmdData)

    fun onVideoFocusModeWhitelistChanged()

    fun onVideoStatusChanged(instTypeInfos: UserInstTypeInfos)

    fun onWatermarkStatusChanged()
}
