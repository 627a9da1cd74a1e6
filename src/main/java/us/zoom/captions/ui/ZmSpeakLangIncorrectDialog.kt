/*
 * Shows a yes/no alert whose message names a potential speaking language, and lets the user accept
 * it or pick another. The companion show packs both language ids into the fragment arguments and
 * adds the fragment synchronously. onCreateDialog later reads only the potential id back and turns
 * it into a display name for the message. Yes makes that id the speaking language; No opens the
 * caption language picker when the host is a ZMActivity.
 */
package us.zoom.captions.ui

import android.app.Dialog
import android.os.Bundle
import com.belrozo.videobox.conference.helper.CaptionHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment

public class ZmSpeakLangIncorrectDialog : ZMDialogFragment() {
    override fun dismiss() {
        finishFragment(false)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = getActivity()
        // With no activity there is nothing to build the alert with, so an empty dialog is
        // returned instead.
        if(activity == null) {
            return createEmptyDialog()
        }
        val bundle = getArguments()
        if(bundle != null) {
            // getInt yields 0 if the key is missing, so a bundle without the key still produces a
            // message, built from language id 0.
            val potentialLang = bundle.getInt(ZmSpeakLangIncorrectDialog.potentialLangKey)
            val tipsResId = us.zoom.videomeetings.R.string.zm_speaking_language_incorrect_tips_367869
            val langName = CaptionHelper.getLanguageName(potentialLang)
            val msg = getString(tipsResId, *(arrayOf(langName)))
            val builder = ZmDialog.ZmAlertDialogBuilder(activity)
            builder.setMessage(msg).setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_no, { di, which ->
                if(activity is ZMActivity) {
                    ZmCaptionSelectLanguageFragment.show(activity, 2, false)
                }
            }).setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_yes, { di, which ->
                CaptionHelper.setSpeakingLanguage(potentialLang)
            })
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            // Outside touches and cancel are both turned off, so the user has to leave through one
            // of the two buttons.
            setCancelable(false)
            return dialog
        }
        return createEmptyDialog()
    }

    companion object {
        private const val fragmentTag: String = "ZmSpeakLangIncorrectDialog"
        val configuredLangKey: String = "ARGS_KEY_CONFIGUREDLANG"
        val potentialLangKey: String = "ARGS_KEY_POTENTIALLANG"
        fun show(activity: ZMActivity, configuredLang: Int, potentialLang: Int) {
            val fragmentManager = activity.getSupportFragmentManager()
            if(ZMDialogFragment.shouldShow(fragmentManager, fragmentTag, null)) {
                val frag = ZmSpeakLangIncorrectDialog()
                val bundle = Bundle()
                bundle.putInt(configuredLangKey, configuredLang)
                bundle.putInt(potentialLangKey, potentialLang)
                frag.setArguments(bundle)
                // showNow commits the transaction at once, so the fragment is attached when show
                // returns.
                frag.showNow(fragmentManager, fragmentTag)
            }
        }
    }
}
