/*
 * Implements ShareUIActions by forwarding each call to the activity set in bindActivity. Scene
 * changes go as intents to the SwitchSceneViewModel looked up from that activity. Permission calls
 * go to permission utilities with fixed request codes. bindActivity must be called first. Until
 * then, or once the activity has been cleared, the scene, preview and share-status calls do
 * nothing, and isSharing, canShowAlert and isSendingEnabled return false.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.PresentConfViewModel
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.switchscene.data.RefreshSceneReason
import us.zoom.switchscene.data.SwitchSceneReason
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.switchscene.ui.intent.CompositeSceneIntent
import us.zoom.switchscene.ui.intent.RefreshSceneIntent
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils

class SharePresenterLifeCycleApiDelegateImpl : ShareUIActions {
    companion object {
        private const val TAG = "SharePresenterLifeCycleApiDelegateImpl"
    }

    /**
     * The only state every method reads. It is reset to null only by the destroy observer, and
     * only when the bound activity is finishing or destroyed.
     */
    private var activity: FragmentActivity? = null

    private fun getSwitchSceneViewModel(): SwitchSceneViewModel? {
        // With no activity this returns null, so each caller's ?. chain skips sending the intent.
        val usedActivity = activity ?: return null
        return SwitchSceneHelper.getSwitchSceneViewModel(usedActivity)
    }

    fun bindActivity(activity: FragmentActivity) {
        Logger2.info(TAG, "[bindActivity]")
        this.activity = activity
        // A new observer is added on every bind, and it is never removed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                val self = this@SharePresenterLifeCycleApiDelegateImpl
                // The check reads the current field, not owner. If an earlier bound activity is
                // destroyed, the field is cleared only when the activity bound now is finishing or
                // destroyed.
                if (self.activity?.isFinishing == true || self.activity?.isDestroyed == true) {
                    self.activity = null
                }
            }
        })
    }

    // Refresh the scene after the share view has been closed
    override fun openPhotoPicker() {
        Logger2.info(TAG, "[showShareOutUi]")
        getSwitchSceneViewModel()?.sendUiIntent(RefreshSceneIntent(RefreshSceneReason.OnShareViewClosed))
    }

    // Check if currently in share-out UI
    override fun isSharing(): Boolean {
        // This is null when there is no view model; the elvis below maps that to false.
        val result = getSwitchSceneViewModel()?.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SharePresentScene)
        Logger2.info(TAG, "[isInShareOutUi] result:$result")
        return result ?: false
    }

    // Request audio recording permission if missing; returns whether it was already granted
    override fun isAnnotationSupported(): Boolean {
        Logger2.info(TAG, "[requestAudioSharePermission]")
        val result = PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")
        // A false return means a request with code 1027 was just issued; its outcome arrives later
        // through the activity's permission callback.
        if (!result) {
            (activity as? ZMActivity)?.zm_requestPermissions(arrayOf<String>("android.permission.RECORD_AUDIO"), 1027)
        }
        return result
    }

    // Switch to the share-present scene
    override fun showShareOptions() {
        Logger2.info(TAG, "[showShareOutUi]")
        getSwitchSceneViewModel()?.sendUiIntent(
            CompositeSceneIntent(
                PrincipleScene.MainScene,
                MainInsideScene.SharePresentScene,
                SwitchSceneReason.MeetingServiceRequest
            )
        )
    }

    // Request camera permission for sharing; returns whether it is granted
    override fun canShowAlert(): Boolean {
        var result = false
        activity?.let {
            // The timer reset happens before the request is made.
            if (it is ZmBaseConfPermissionActivity) {
                it.resetRequestPermissionTime()
            }
            if (it is ZMActivity) {
                // The request call's result is taken first. A false result, or an activity that is
                // not a ZMActivity, falls through to the direct check below.
                result = PermissionUtils.requestPermissions(it, arrayOf("android.permission.CAMERA"), 2004)
            }
            if (!result) {
                // For example, a non-ZMActivity that already holds CAMERA gives true here without
                // any request being made.
                result = ContextCompat.checkSelfPermission(it, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
            }
        }
        Logger2.info(TAG, "[requestShareCameraPermission] result:$result")
        return result
    }

    // Permission check and request with request code 1029, only on a ZMActivity
    override fun isSendingEnabled(): Boolean {
        // A null activity or one that is not a ZMActivity gives false, and no request is made.
        return if (activity is ZMActivity) ZmPermissionUIUtils.requestPermissionsForCode(
            activity as ZMActivity,
            1029
        ) else false
    }

    // Request screen share permission (Android 5.0+)
    override fun dismissAllDialogs() {
        // Below this OS level only a warning is logged, and no request is made.
        if (ZmOsUtils.isAtLeastL()) {
            activity?.let {
                MeetingPermUtils.requestScreenCapturePermission2(
                    1013,
                    it,
                    ZmMeetingManager.diContainer.getDataCache().featureToggles.isSupportSingleAppShare
                )
            }
        } else {
            Logger2.warn(TAG, "[requestScreenSharePermission] not support")
        }
    }

    // Update the share status on the present conference view model
    override fun clearShareOutAlerts() {
        (ConfViewModelMgr.getInstance().getViewModelByKey(activity, PresentConfViewModel::class.java.name) as PresentConfViewModel?)?.setShareStatus(2)
    }

    override fun openPreview(previewUrl: String) {
        // Without a bound activity no preview is shown.
        activity?.let {
            ConfLayoutHelper.showPreview(it, previewUrl)
        }
    }
}
