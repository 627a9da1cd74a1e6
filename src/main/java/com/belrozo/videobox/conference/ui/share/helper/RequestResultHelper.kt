/*
 * The entry point is handleActivityResult. It first claims request 1006 for updating the shared
 * bookmark URL, but only while the share-present scene is on screen and direct content switching
 * is enabled. It then hands any code the permission use case recognises to
 * processShareRequestResult. That method dispatches each request code to a handler that forwards
 * file URIs, bookmark URLs or capture results to the command use case, or shows an error when a
 * document choice is cancelled. The Boolean result tells the caller whether the result was
 * consumed.
 */
package com.belrozo.videobox.conference.ui.share.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.dialog.ShareAlertDialog
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.switchscene.ui.data.PrincipleScene
import us.zoom.videomeetings.R

/**
 * Routes activity results of share requests to the share use cases.
 */
class RequestResultHelper() {
    /**
     * Both use cases are read from the facade on every access rather than cached in a field.
     */
    private val requestUseCase
        get() = SharePresenterMgrFacade.di.permissionUseCase

    private val shareUseCase
        get() = SharePresenterMgrFacade.di.commandUseCase

    private fun processShareRequestResult(
        activity: FragmentActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        Logger2.info(TAG, "[processShareRequestResult] request code:$requestCode, result code:$resultCode")
        when (requestCode) {
            // Non-OK results are ignored for this code; an OK result with no Intent calls
            // dismissShareDialog instead of sharing.
            1004 -> {
                if (isResultOk(resultCode)) {
                    handleChooseFileRequest(data, true) {
                        shareUseCase.dismissShareDialog()
                    }
                }
            }

            // An OK result shares the file as encrypted, and an OK result without an Intent
            // cancels share-out. Any other result code goes to onShareDocumentCancel.
            1010 -> {
                if (isResultOk(resultCode)) {
                    handleChooseFileRequest(data, false) {
                        shareUseCase.cancelShareOut()
                    }
                } else {
                    onShareDocumentCancel(activity, data)
                }
            }
            1005 -> {
                if (isResultOk(resultCode)) {
                    handleChooseBookMarkRequest(data)
                }
            }

            // These two handlers run for every result code; resultCode is only logged.
            1027 -> handleShareAudioRequest(resultCode)
            1020 -> handleScreenShareRequest(resultCode)
            1013 -> {
                if (isResultOk(resultCode)) {
                    handleScreenShareData(data)
                } else {
                    onShareScreenPermissionDenied()
                }
            }
            else -> Logger2.warn(TAG, "[processShareRequestResult] can not process")
        }
    }

    private fun handleScreenShareData(resultData: Intent?) {
        Logger2.info(TAG, "[handleScreenShareRequest] resultData is null:${resultData == null}")
        if (resultData != null) {
            shareUseCase.handleShareResult(resultData)
        }
    }

    fun handleActivityResult(
        activity: FragmentActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        Logger2.info(TAG, "[onActivityResult] request code:$requestCode, result code:$resultCode")
        // This branch is taken only when both the feature switch and the scene check pass. The
        // result is then consumed even if it is not OK, so it never reaches the share-out routing
        // below.
        if (1006 == requestCode && ShareBaseSingleton.di.getFeatureSwitches().canSwitchContentDirectly()) {
            val switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity)
            if (switchSceneViewModel != null && switchSceneViewModel.isSceneShowing(
                    PrincipleScene.MainScene,
                    MainInsideScene.SharePresentScene
                )
            ) {
                if (isResultOk(resultCode)) {
                    handleNewBookMarkUrlSelected(data)
                }
                return true
            }
        }

        if (requestUseCase.isShareOutRelativeRequestCode(requestCode)) {
            processShareRequestResult(activity, requestCode, resultCode, data)
            return true
        }

        return false
    }

    private fun onShareScreenPermissionDenied() {
        Logger2.info(TAG, "[onShareScreenPermissionDenied]")
        // A denial stops presenting to a room only for direct-share clients; otherwise nothing
        // happens.
        val isDirectShareClient = ShareBaseSingleton.di.recordController.isDirectShareClient()
        if (isDirectShareClient) {
            MeetingCommonUtils.stopPresentingToRoom(true)
        }
    }

    private fun handleChooseFileRequest(data: Intent?, isPicture: Boolean, onDataNullBlock: () -> Unit) {
        Logger2.info(TAG, "[handleChooseFileRequest]")
        if (data != null) {
            val uri: Uri? = data.data
            val extras = data.extras
            // The Uri and the extra path are passed on as they are, and either may be null.
            val selectedFilePath = extras?.getString("selected_file_path")
            if (isPicture) {
                shareUseCase.shareFileByUri(uri, selectedFilePath)
            } else {
                shareUseCase.shareEncryptedFile(uri, selectedFilePath, null)
            }
        } else {
            onDataNullBlock()
        }
    }

    private fun handleScreenShareRequest(resultCode: Int) {
        Logger2.info(TAG, "[handleScreenShareRequest] resultCode:$resultCode")
        shareUseCase.resetShareState()
    }

    private fun handleShareAudioRequest(resultCode: Int) {
        Logger2.info(TAG, "[handleShareAudioRequest] resultCode:$resultCode")
        shareUseCase.startScreenCapture()
    }

    private fun handleChooseBookMarkRequest(data: Intent?) {
        Logger2.info(TAG, "[handleChooseBookMarkRequest]")
        // The URL is null when the Intent, its extras or the key is missing, and it is passed to
        // shareUrl even then. Surrounding whitespace is removed.
        val urlFromData: String? = data?.extras?.getString("bookmark_url")?.trim()
        shareUseCase.shareUrl(urlFromData)
    }

    private fun handleNewBookMarkUrlSelected(data: Intent?) {
        Logger2.info(TAG, "[handleNewBookMarkUrlSelected]")
        val urlFromData: String? = data?.extras?.getString("bookmark_url")?.trim()
        shareUseCase.updateShareUrl(urlFromData)
    }

    private fun onShareDocumentCancel(activity: FragmentActivity, data: Intent?) {
        Logger2.info(TAG, "[onShareDocumentCancel]")
        if (data != null) {
            val extras = data.extras
            if (extras != null) {
                // A missing or blank message, such as "  ", is replaced by the default auth-token
                // failure string. With no Intent or no extras, no dialog is shown.
                var errmsg: String? = extras.getString("failed_promt")
                if (errmsg.isNullOrBlank()) {
                    errmsg = activity.resources.getString(
                        R.string.zm_alert_auth_token_failed_msg
                    )
                }

                ShareAlertDialog.showDialog(
                    activity.supportFragmentManager,
                    errmsg,
                    false
                )
            }
        }
    }

    private fun isResultOk(resultCode: Int): Boolean {
        // Only RESULT_OK (-1) counts; RESULT_CANCELED (0) and custom codes such as 1 are treated
        // as failures.
        return resultCode == Activity.RESULT_OK
    }

    companion object {
        private const val TAG = "RequestResultHelper"
    }

}
