/*
 * Shows a consent alert for facial biometrics and reports the user's answer through the consent
 * callback taken from VideoEffectsManager's DI container. show and dismissIfShowing both find the
 * dialog by the same TAG, so only that tagged instance is affected. Each button first dismisses
 * the dialog and then reports true for agree or false for cancel.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

internal class ZmFacialBiometricConsentDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZmFacialBiometricConsentDialog"
        private const val KEY_CALLING_PLACE = "key_calling_place"

        fun show(fragmentMgr: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentMgr, TAG, null)) {
                // showNow commits the fragment transaction at once, so dismissIfShowing can find
                // the dialog by TAG right after this call.
                ZmFacialBiometricConsentDialog().showNow(fragmentMgr, TAG)
            }
        }

        fun dismissIfShowing(fragmentMgr: FragmentManager) {
            (fragmentMgr.findFragmentByTag(TAG) as? ZmFacialBiometricConsentDialog)?.dismiss()
        }
    }

    private fun onNoClicked() {
        Logger2.log(TAG, "onClickNo() called")
        dismiss()
        VideoEffectsManager.diContainer.getConsentCallback().onConsentResult(false)
    }

    private fun onYesClicked() {
        Logger2.log(TAG, "onClickYes() called")
        dismiss()
        VideoEffectsManager.diContainer.getConsentCallback().onConsentResult(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment has no context, an empty dialog is returned and no consent result is
        // ever reported.
        val context = context ?: return createEmptyDialog()
        // Back presses and outside taps do not close the dialog, so a result comes only from a
        // button tap.
        setCancelable(false)
        return ZmAlertDialog.ZmAlertDialogBuilder(context)
            .setTitle(R.string.zm_using_face_effects_dialog_title_705119)
            .setMessage(R.string.zm_using_face_effects_dialog_msg_705119)
            .setPositiveButton(R.string.zm_btn_agree_132493, { _: DialogInterface, _: Int -> onYesClicked() })
            .setNegativeButton(R.string.zm_btn_cancel, { _: DialogInterface, _: Int -> onNoClicked() })
            .setVerticalOptionStyle(true)
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
