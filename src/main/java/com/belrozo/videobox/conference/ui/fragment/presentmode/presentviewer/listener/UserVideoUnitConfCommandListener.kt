/*
 * Routes present-viewer conference events to video render units. Every handler either delegates to
 * MeetingRenderUnitsCombine or reads its current unit list and casts each entry to MainVideoUnit
 * or ZmUserVideoRenderUnit, silently skipping units of other types. Batches naming more than 100
 * users are handled by a refresh with no per-user filter, while smaller batches pass their user
 * ids down. Audio updates are matched per unit through isSameUser on the conference status of the
 * event's instance.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.listener

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit
import com.belrozo.videobox.conference.model.data.ConfCmdData
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine.MeetingRenderUnitsCombine
import com.belrozo.videobox.video.units.MainVideoUnit
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.presentmode.common.api.PresentModeHost

/**
 * renderUnitsCombine is read on each call, so units added or removed between events are picked up
 * without any re-registration.
 */
class UserVideoUnitConfCommandListener(
    private val renderUnitsCombine: MeetingRenderUnitsCombine,
    private val presentViewerServiceHost: () -> PresentModeHost.PresentModeController
) : PresentViewerListener {

    companion object {
        const val TAG = "UserVideoUnitConfCommandListenerImpl"
    }

    private fun notifyAttentionWhitelistChanged() {
        renderUnitsCombine.onAttentionWhitelistChanged()
    }

    /**
     * Camera switch hooks exist only on MainVideoUnit, so other render units ignore both phases.
     */
    override fun onCameraSwitched(isBefore: Boolean) {
        ZMLog.i(TAG, "[onCameraSwitched]")
        renderUnitsCombine.getUserVideoRenderUnits().forEach {
            (it as? MainVideoUnit)?.apply {
                if (isBefore) {
                    onBeforeSwitchCamera()
                } else {
                    onAfterSwitchCamera()
                }
            }
        }
    }

    override fun onVideoAspectRatioChanged() {
        ZMLog.i(TAG, "[onVideoAspectRatioChanged]")
        // The render policy is read again for each unit, so every ZmUserVideoRenderUnit ends up
        // with the same aspect mode.
        renderUnitsCombine.getUserVideoRenderUnits().forEach {
            (it as? ZmUserVideoRenderUnit)?.apply {
                setAspectMode(VideoRenderUnitHelper.getRenderPolicyValue())
            }
        }
    }

    /**
     * Takes the same path as onUserNameChanged.
     */
    override fun onUserPronounsStatusChanged(confCmdData: ConfCmdData) {
        ZMLog.i(TAG, "[onUserPronounsStatusChanged]")
        renderUnitsCombine.onNameChanged(confCmdData)
    }

    override fun onVideoFocusModeChanged() {
        ZMLog.i(TAG, "[onVideoFocusModeChanged]")
        renderUnitsCombine.onFocusModeChanged()
    }

    override fun onActiveSceneAvatarUpdated() {
        ZMLog.i(TAG, "[onActiveSceneAvatarUpdated]")
        renderUnitsCombine.onAvatarPermissionChanged()
    }

    override fun onActiveVideoChanged() {
        ZMLog.i(TAG, "[onActiveVideoChanged]")
        renderUnitsCombine.onActiveVideoChanged()
    }

    override fun onAudioStatusChanged(instTypeInfos: UserInstTypeInfos) {
        ZMLog.i(TAG, "[onAudioStatusChanged]")
        dispatchAudioStatus(instTypeInfos)
    }

    override fun onNetworkRestrictionModeChanged() {
        ZMLog.i(TAG, "[onNetworkRestrictionModeChanged]")
        renderUnitsCombine.onNetworkRestrictionModeChanged()
    }

    override fun onPictureReady(instTypeInfos: UserInstTypeInfos) {
        ZMLog.i(TAG, "[onPictureReady]")
        // For example, 150 ids gives each MainVideoUnit the no-argument onPictureReady, while
        // exactly 100 ids still passes instTypeInfos.
        renderUnitsCombine.getUserVideoRenderUnits().forEach {
            (it as? MainVideoUnit)?.apply {
                // Past 100 users, refresh without the per-user info.
                if (instTypeInfos.userIds.size > 100) {
                    onPictureReady()
                } else {
                    onPictureReady(instTypeInfos)
                }
            }
        }
    }

    override fun onSmartNameTagModeChanged(confCmdData: ConfCmdData) {
        ZMLog.i(TAG, "[onSmartNameTagModeChanged]")
        renderUnitsCombine.onSmartNameTagModeChanged(confCmdData)
    }

    override fun onSmartNameTagUserChanged(confCmdData: ConfCmdData) {
        ZMLog.i(TAG, "[onSmartNameTagUserChanged]")
        renderUnitsCombine.onSmartNameTagUserChanged(confCmdData)
    }

    override fun onVideoFocusModeWhitelistChanged() {
        ZMLog.i(TAG, "[onVideoFocusModeWhitelistChanged]")
        notifyAttentionWhitelistChanged()
    }

    override fun onVideoStatusChanged(instTypeInfos: UserInstTypeInfos) {
        ZMLog.i(TAG, "[onVideoStatusChanged]")
        renderUnitsCombine.getUserVideoRenderUnits().forEach {
            (it as? MainVideoUnit)?.apply {
                // Uses the same 100-user cutoff as onPictureReady.
                if (instTypeInfos.userIds.size > 100) {
                    onVideoStatusChanged()
                } else {
                    onVideoStatusChanged(instTypeInfos)
                }
            }
        }
    }

    override fun onWatermarkStatusChanged() {
        ZMLog.i(TAG, "[onWatermarkStatusChanged]")
        renderUnitsCombine.onWatermarkStatusChanged()
    }

    override fun onGroupLayoutUpdated() {
        ZMLog.i(TAG, "[onGroupLayoutUpdated]")
        renderUnitsCombine.onSpotlightStatusChanged()
    }

    override fun onSkinToneUpdated(confCmdData: ConfCmdData) {
        ZMLog.i(TAG, "[onSkinToneUpdated]")
        renderUnitsCombine.onSkintoneChanged(confCmdData)
    }

    override fun onUserNameTagChanged(confCmdData: ConfCmdData) {
        ZMLog.i(TAG, "[onUserNameTagChanged]")
        renderUnitsCombine.onNameTagChanged(confCmdData)
    }

    /**
     * The large-batch branch uses a non-local return, because forEach is inline. It leaves
     * dispatchAudioStatus after the first ZmUserVideoRenderUnit, so at most one combine-wide
     * refresh happens, and only if that unit's user exists in the event's instance.
     */
    private fun dispatchAudioStatus(instTypeInfos: UserInstTypeInfos) {
        renderUnitsCombine.getUserVideoRenderUnits().forEach {
            (it as? ZmUserVideoRenderUnit)?.apply {
                val confInst = ConfInstMgr.getInstance().getConfInst(instTypeInfos.instType)
                if (instTypeInfos.userIds.size > 100) {
                    confInst.getUserById(userId)?.let {
                        renderUnitsCombine.onAudioStatusChanged()
                    }
                    return
                }

                // A null status is logged once per unit, and nothing is dispatched for that unit.
                val confStatus = ConfInstMgr.getInstance().getConfStatus(instTypeInfos.instType)
                confStatus?.let {
                    // The unit's own user is resolved in the unit's instance. If it is not found,
                    // the raw userId is used as the node id.
                    val userNodeId =
                        ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId)?.nodeId
                            ?: userId

                    // Here `it` is confStatus. A node id of 0 never matches. If several ids in the
                    // batch match, the unit's onAudioStatusChanged runs once per match.
                    instTypeInfos.userIds.forEach { id ->
                        if (userNodeId != 0L && it.isSameUser(instTypeInfos.instType, id, confInstType, userNodeId)) {
                            onAudioStatusChanged()
                        }
                    }
                } ?: ZMLog.e(TAG, "[onAudioStatus] confStatus is null")
            }
        }
    }

    override fun onAudioTypeChanged() {
        ZMLog.i(TAG, "[onAudioTypeChanged]")
        // An audio type change touches only the local user. Without a myself entry, nothing is
        // refreshed.
        val confInst = ConfInstMgr.getInstance().getCurrentConfInst()
        confInst.myself?.nodeId?.let {
            updateUserAudioStatus(confInst.confinstType, it)
        }
    }

    override fun onRenderEventChanged(event: ZmRenderChangeEvent) {
        ZMLog.i(TAG, "[onRenderEvent] event:$event")
        renderUnitsCombine.onRenderEventChanged(event)
    }

    override fun onVideoQualityChanged(instTypeInfos: UserInstTypeInfos) {
        ZMLog.i(TAG, "[onVideoQualityChanged]")
        // More than 100 users triggers a network refresh with no arguments instead of a per-user
        // one.
        if (instTypeInfos.userIds.size > 100) {
            renderUnitsCombine.onNetworkStatusChanged()
        } else {
            renderUnitsCombine.onNetworkStatusChanged(instTypeInfos)
        }
    }

    override fun onUserNameChanged(confCmdData: ConfCmdData) {
        ZMLog.i(TAG, "[onUserNameChanged]")
        renderUnitsCombine.onNameChanged(confCmdData)
    }

    /**
     * The status is checked once up front, unlike dispatchAudioStatus, which checks it per unit.
     */
    private fun updateUserAudioStatus(instType: Int, userId: Long) {
        val confStatus = ConfInstMgr.getInstance().getConfStatus(instType)
        if (confStatus == null) {
            ZMLog.e(TAG, "[updateUserAudioStatus] confStatus is null")
            return
        }

        renderUnitsCombine.getUserVideoRenderUnits().forEach {
            (it as? ZmUserVideoRenderUnit)?.apply {
                // The userId parameter shadows the unit's own userId here, so the lookup resolves
                // the changed user within each unit's instance.
                val userNodeId =
                    ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId)?.nodeId
                        ?: userId

                // On a match, the whole combine is refreshed rather than the single unit, so
                // several matching units cause repeated refreshes.
                if (userNodeId != 0L && confStatus.isSameUser(instType, userId, confInstType, userNodeId)) {
                    renderUnitsCombine.onAudioStatusChanged()
                }
            }
        }
    }
}
