/*
 * Forwards conference command callbacks to the render unit of the view held by a RenderViewProxy.
 * The view and unit are looked up again from the proxy on every call and nothing is cached, so a
 * missing view or an unexpected unit subtype turns a callback into a no-op. Events that carry a
 * user list with more than 100 ids fall back to a parameterless refresh of the unit, while smaller
 * lists are passed on so the unit can filter them. Audio events are matched to the unit's own user
 * through IConfStatus.isSameUser before the unit is told to refresh.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.model.data.ConfCmdData
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.jni.confinst.IConfStatus
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy.RenderViewProxy
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.RenderViewReleasable
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil
import com.belrozo.videobox.video.units.MainVideoUnit
import us.zoom.common.meeting.render.units.ConfInstRenderUnit
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView
import us.zoom.core.helper.Logger2

/**
 * T must be a ZmSingleUserSubscribingView, so the proxy always yields a view that shows a single
 * user through one rendering unit.
 */
open class SingleUserConfCommandListener<T>(
  private val renderViewProxy: RenderViewProxy<T>,
  private val TAG: String = "SingleUserConfCommandListenerImpl"
) : RenderConfCommandListener where T : ZmSingleUserSubscribingView {

  /**
   * Resolves to null when the proxy has no view or when the view's rendering unit is not a
   * ConfInstRenderUnit.
   */
  private val renderUnit: ConfInstRenderUnit?
    get() = renderViewProxy.getView()?.renderingUnit as? ConfInstRenderUnit?

  private val renderView: T?
    get() = renderViewProxy.getView()

  private fun notifyAttentionWhitelistChanged() {
    renderUnit?.onAttentionWhitelistChanged()
  }

  /**
   * This runs only when the unit is a MainVideoUnit, and isBefore picks the before or the after
   * camera-switch hook.
   */
  override fun onRenderPreparing(isBefore: Boolean) {
    Logger2.debug(TAG, "[onCameraSwitched]")
    (renderUnit as? MainVideoUnit?)?.apply {
      if (isBefore) {
        onBeforeSwitchCamera()
      } else {
        onAfterSwitchCamera()
      }
    }
  }

  /**
   * Reapplies the current render policy value from VideoRenderUnitHelper as the aspect mode, but
   * only on a ZmUserVideoRenderUnit.
   */
  override fun onRenderDetached() {
    Logger2.debug(TAG, "[onVideoAspectRatioChanged]")
    (renderUnit as? ZmUserVideoRenderUnit?)?.apply {
      setAspectMode(VideoRenderUnitHelper.getRenderPolicyValue())
    }
  }

  override fun onUserInfoUpdated(info: ConfCmdData) {
    Logger2.debug(TAG, "[onUserPronounsStatusChanged]")
    renderUnit?.onNameChanged(info)
  }

  override fun onRenderStopped() {
    Logger2.debug(TAG, "[onVideoFocusModeChanged]")
    renderUnit?.onFocusModeChanged()
  }

  override fun onRenderPaused() {
    Logger2.debug(TAG, "[onActiveSceneAvatarUpdated]")
    renderUnit?.onAvatarPermissionChanged()
  }

  override fun onRenderResumed() {
    Logger2.debug(TAG, "[onVideoPinStatusChanged]")
    renderUnit?.onPinStatusChanged()
  }

  /**
   * This callback and onVideoFocusModeWhitelistChanged both end in the same whitelist notification
   * to the unit.
   */
  override fun onRenderRefreshed() {
    Logger2.debug(TAG, "[onStopIncomingVideo]")
    notifyAttentionWhitelistChanged()
  }

  override fun onActiveVideoChanged() {
    Logger2.debug(TAG, "[onActiveVideoChanged]")
    renderUnit?.onActiveVideoChanged()
  }

  override fun onAudioStatusChanged(info: UserInstTypeInfos) {
    Logger2.debug(TAG, "[onAudioStatusChanged]")
    handleAudioStatus(info)
  }

  override fun onNetworkRestrictionModeChanged() {
    Logger2.debug(TAG, "[onNetworkRestrictionModeChanged]")
    renderUnit?.onNetworkRestrictionModeChanged()
  }

  override fun onPictureReady(info: UserInstTypeInfos) {
    Logger2.debug(TAG, "[onPictureReady]")
    (renderUnit as? MainVideoUnit?)?.apply {
      // With many users changed at once the unit is refreshed as a whole
      if (info.userIds.size > 100) {
        onPictureReady()
      } else {
        onPictureReady(info)
      }
    }
  }

  override fun onSmartNameTagModeChanged(info: ConfCmdData) {
    Logger2.debug(TAG, "[onSmartNameTagModeChanged]")
    renderUnit?.onSmartNameTagModeChanged(info)
  }

  override fun onSmartNameTagUserChanged(info: ConfCmdData) {
    Logger2.debug(TAG, "[onSmartNameTagUserChanged]")
    renderUnit?.onSmartNameTagUserChanged(info)
  }

  override fun onVideoFocusModeWhitelistChanged() {
    Logger2.debug(TAG, "[onVideoFocusModeWhitelistChanged]")
    notifyAttentionWhitelistChanged()
  }

  /**
   * updateVideoFocusHandler runs even when the unit is not a MainVideoUnit or is absent, because
   * it depends only on the view.
   */
  override fun onVideoStatusChanged(info: UserInstTypeInfos) {
    Logger2.debug(TAG, "[onVideoStatusChanged]")
    (renderUnit as? MainVideoUnit?)?.apply {
      if (info.userIds.size > 100) {
        onVideoStatusChanged()
      } else {
        onVideoStatusChanged(info)
      }
    }
    updateVideoFocusHandler(info)
  }

  override fun onWatermarkStatusChanged() {
    Logger2.debug(TAG, "[onWatermarkStatusChanged]")
    renderUnit?.onWatermarkStatusChanged()
  }

  override fun onRenderReset() {
    Logger2.debug(TAG, "[onGroupLayoutUpdated]")
    renderUnit?.onSpotlightStatusChanged()
  }

  override fun onUserInfoRefreshed(info: ConfCmdData) {
    Logger2.debug(TAG, "[onSkinToneUpdated]")
    renderUnit?.onSkintoneChanged(info)
  }

  /**
   * Uses the local user of the current conference instance, so the unit refreshes its audio state
   * only when it shows that user; a null myself skips the update.
   */
  override fun onRenderAttached() {
    Logger2.debug(TAG, "[onAudioTypeChanged]")
    val confInst = ConfInstMgr.getInstance().getCurrentConfInst()
    confInst.myself?.run {
      updateUserAudioStatus(confInst.confinstType, nodeId)
    }
  }

  /**
   * A false flag does nothing, so a backsplash that was set earlier stays on the view.
   */
  override fun onPictureDownloadChanged(isDownloaded: Boolean) {
    Logger2.info(TAG, "[onBacksplashDownloaded]")
    renderView?.apply {
      if (isDownloaded) {
        this.setBacksplash(AttendeeVideoUtil.getBacksplash())
      }
    }
  }

  /**
   * Handles only ZmUserVideoRenderUnit; the conference instance comes from info.instType, not from
   * the unit's own type.
   */
  private fun handleAudioStatus(info: UserInstTypeInfos) {
    (renderUnit as? ZmUserVideoRenderUnit?)?.also { renderUnit ->
      ConfInstMgr.getInstance().getConfInst(info.instType).also { confInst ->
        info.userIds.also { userIds ->
          if (userIds.size > 100) {
            // With 101 or more ids the list is not checked: the unit refreshes if its userId
            // resolves to a user in that instance, and the return skips per-user matching.
            confInst.getUserById(renderUnit.userId)?.run {
              this@SingleUserConfCommandListener.renderUnit?.onAudioStatusChanged()
            }
            return
          }
          // A missing status for the event's instance type logs an error and drops the event.
          val status: IConfStatus? = ConfInstMgr.getInstance().getConfStatus(info.instType)
          if (status == null) {
            Logger2.error(TAG, "[onAudioStatus] confStatus is null")
            return
          }
          val user = ConfInstMgr.getInstance().getConfInst(renderUnit.confInstType).getUserById(renderUnit.userId)
          // When the unit's user is not found in the unit's own instance, the raw userId stands in
          // as nodeId, and a nodeId of 0 never matches.
          var nodeId = user?.nodeId ?: renderUnit.userId
          // The loop does not break, so each list entry that matches, duplicates included,
          // triggers another onAudioStatusChanged call.
          for (userId in userIds) {
            if (nodeId != 0L && status.isSameUser(info.instType, userId, renderUnit.confInstType, nodeId)) {
              renderUnit.onAudioStatusChanged()
            }
          }
        }
      }
    }
  }

  /**
   * Releases only when the view implements RenderViewReleasable: always for more than 100 ids,
   * otherwise only if ConfHelper2 finds the view's instance type and userId in the list.
   */
  private fun updateVideoFocusHandler(info: UserInstTypeInfos) {
    renderView?.also { view ->
      (view as? RenderViewReleasable?)?.also { handler ->
        if (info.userIds.size > 100) {
          handler.onRelease()
        } else {
          if (ConfHelper2.containsUser(view.confInstType, view.userId, info)) {
            handler.onRelease()
          }
        }
      }
    }
  }

  override fun onUserInfoRemoved(info: ConfCmdData) {
    Logger2.debug(TAG, "[onUserNameTagChanged]")
    renderUnit?.onNameTagChanged(info)
  }

  override fun onRenderChanged(event: ZmRenderChangeEvent) {
    Logger2.debug(TAG, "[onRenderEvent] event:$event")
    renderUnit?.onRenderEventChanged(event)
  }

  /**
   * Does nothing but possibly release the view's focus handler, as onVideoStatusChanged does after
   * updating its unit.
   */
  override fun onMediaInfoRemoved(info: UserInstTypeInfos) {
    Logger2.debug(TAG, "[onVideoDataSizeChanged]")
    updateVideoFocusHandler(info)
  }

  /**
   * Applies to any ConfInstRenderUnit, using the same 100-id cutoff: 150 ids trigger a full
   * network status refresh, and 3 ids are passed on.
   */
  override fun onMediaInfoAdded(info: UserInstTypeInfos) {
    Logger2.debug(TAG, "[onVideoQualityChanged]")
    renderUnit?.apply {
      if (info.userIds.size > 100) {
        onNetworkStatusChanged()
      } else {
        onNetworkStatusChanged(info)
      }
    }
  }

  override fun onUserInfoAdded(info: ConfCmdData) {
    Logger2.debug(TAG, "[onUserNameChanged]")
    renderUnit?.onNameChanged(info)
  }

  /**
   * Matches one user id against the unit's user in the same way handleAudioStatus matches each id
   * in its list; a null conf status reaches the elvis branch and is logged.
   */
  private fun updateUserAudioStatus(instType: Int, userId: Long) {
    ConfInstMgr.getInstance().getConfStatus(instType)?.also { confStatus ->
      (renderUnit as? ZmUserVideoRenderUnit?)?.also { renderUnit ->
        ConfInstMgr.getInstance().getConfInst(renderUnit.confInstType).also { confInst ->
          val user = confInst.getUserById(renderUnit.userId)
          val nodeId = user?.nodeId ?: renderUnit.userId
          if (nodeId != 0L && confStatus.isSameUser(instType, userId, renderUnit.confInstType, nodeId)) {
            // Goes through the outer property, so the unit is resolved again from the proxy rather
            // than reusing the cast local.
            this@SingleUserConfCommandListener.renderUnit?.onAudioStatusChanged()
          }
        }
      }
    } ?: Logger2.error(TAG, "[updateUserAudioStatus] confStatus is null")
  }
}
