/*
 * Sets up the video effects module and opens its page, unless the camera is being shared.
 */
package com.belrozo.videobox.confapp.videoeffects

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.dialog.ShareAlertDialog

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.videomeetings.R

object VideoEffectsHelper {

    fun checkInitVEModule() {
        Logger2.debug("VideoEffectsHelper", "checkInitVEModule called")
        // The context and the API are registered on the manager before initialize runs.
        VideoEffectsManager.run {
            setAppContext(VideoBoxApplication.getNonNullAppContext())
            registerApi(ZmConfVideoEffectsAPI())
            initialize()
        }
    }

    fun launchVEPage(activity: FragmentActivity?) {
        // camera sharing blocks the video effects page
        if (SharePresenterMgrFacade.di.shareCameraState.isSharingCamera()) {
            // With a null activity no dialog is shown, and the page is still not opened.
            activity?.let {
                ShareAlertDialog.showDialog(
                    it, it.supportFragmentManager,
                    R.string.zm_alert_camera_share_block_ve_846755, true
                )
            }
        } else {
            // The activity is passed on as given, even when it is null.
            VideoEffectsManager.startVideoEffectsActivity(activity)
        }
    }
}
