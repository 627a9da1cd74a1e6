/*
 * Drives the caption toggle and its two prompt dialogs, keeping the user's choices in preferences
 * and in per-meeting shared storage. applyCaptionToggle is the main entry. When a caption type is
 * subscribed it turns captions off. Otherwise it may ask for a caption language, then enables
 * multi-language transcription and sets conference option 1 on the CmmConfLTTMgr resolved for the
 * current meeting kind. State checks delegate to CaptionController, MeetingRepository and
 * LiveTranslationHelper. Only the speaking-language dialog is kept in the dialog field, so
 * dismissDialog can close that one alone.
 */
package us.zoom.captions.domain

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmConfLTTMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.conference.helper.BoStatusHelper
import com.belrozo.videobox.conference.helper.ConfHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.captions.LiveTranslationHelper
import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository
import us.zoom.captions.ui.ZmCaptionSelectLanguageFragment
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSelecetMyCaptionLangDialogBinding

class CaptionsUsecase(
    val lttRepository: CaptionController,
    val meetingRepository: MeetingRepository,
) {

    /**
     * Written by applyTranslationEnabled before the start request; nothing in this class reads it.
     */
    var translationEnabled: Boolean = false
    /**
     * Holds the dialog built by showSpeakingLanguageDialog; the caption-language dialog is never
     * stored here.
     */
    private var dialog: ZmDialog? = null

    /**
     * Recomputed on every access, so it follows the meeting the user is in now. The new BO check
     * wins over the PBO check, and any other case uses the default instance type.
     */
    private val confLttMgr: CmmConfLTTMgr?
        get() {
            // conference instance type whose LTT manager is used
            val confinstType = when {
                ConfHelper.isInNewBOMeeting() -> 5
                BoStatusHelper.isInPBOMeeting() -> 8
                else -> 1
            }
            return ConfInstMgr.getInstance().getConfInst(confinstType).confLTTMgr
        }

    fun isCaptionEnabled(): Boolean = lttRepository.isLttStartApproved()

    /**
     * True when any one of the three holds. Example: a host user gets true even with live
     * transcription off.
     */
    fun isTranslationUnavailable(): Boolean =
        lttRepository.isCaptionDisplayAllowed()
            || meetingRepository.isHostUser()
            || !lttRepository.isLiveTranscriptionOn()

    fun disableCaption() {
        Logger2.log(TAG, "disableCaption: ")
        LiveTranslationHelper.turnOffCaptions()
    }

    fun enableCaption() {
        Logger2.log(TAG, "enableCaption: ")
        LiveTranslationHelper.onActionEnableMultiLanguageTranscription(true)
    }

    /**
     * Reads to false when no manager is available.
     */
    fun isConfOptionOn(): Boolean = confLttMgr?.getConfOption(1) ?: false

    fun isLanguageSelectionLocked(): Boolean = lttRepository.isCaptionsActive()

    /**
     * Shown only when captions can show now, are not active, and isTranslationUnavailable is true.
     */
    fun shouldShowCaptionLanguagePrompt(): Boolean =
        lttRepository.canShowCaptionsNow() &&
                !lttRepository.isCaptionsActive() &&
                isTranslationUnavailable()

    fun isCaptionsActive(): Boolean = LiveTranslationHelper.isCaptionTypeSubscribed()

    fun isSpeakingLangDialogSuppressed(): Boolean {
        return PreferenceUtil.readBooleanValue("ZM_DONT_SHOW_SET_SPEAKING_LANG_DIALOG", false)
    }

    /**
     * Two gates apply: a persistent "don't show" preference, then a per-meeting flag that
     * showCaptionLanguageDialog sets once the alert has been shown.
     */
    fun shouldAskCaptionLanguage(): Boolean {
        val suppressDialog = PreferenceUtil.readBooleanValue(
            "ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG",
            false
        )
        if (suppressDialog) return false

        val multiStorage = ConfMultiInstStorageManager.Companion.instance().getSharedStorage()
        return !multiStorage.isAskCaptionLanguageAlertShowed
    }

    fun setSpeakingLangDialogSuppressed(checked: Boolean) {
        PreferenceUtil.saveBooleanValue(
            "ZM_DONT_SHOW_SET_SPEAKING_LANG_DIALOG",
            checked
        )
    }

    /**
     * Stores the flag and then returns the controller's answer to the start request.
     */
    fun applyTranslationEnabled(bEnableTranslation: Boolean): Boolean {
        translationEnabled = bEnableTranslation
        return lttRepository.requestLttStart(bEnableTranslation)
    }

    /**
     * Does nothing when no dialog is stored.
     */
    fun dismissDialog() {
        val currentDialog = dialog ?: return
        currentDialog.ownerActivity?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            if (currentDialog.isShowing) {
                currentDialog.dismiss()
            }
        }
        // Reached when the owner is alive or missing; clears the reference, so a repeat call
        // returns at once.
        dialog = null
    }

    /**
     * Skipped entirely once the user has ticked "don't ask again" in an earlier dialog.
     */
    fun showSpeakingLanguageDialog(activity: FragmentActivity) {
        if (isSpeakingLangDialogSuppressed()) return

        val checkBoxView = activity.layoutInflater.inflate(
            R.layout.zm_speaking_lang_dialog_checkbox,
            null
        )
        // Each click on the inflated view writes the current checkbox state to the suppression
        // preference.
        checkBoxView.setOnClickListener { onSpeakingLangCheckClick(it) }

        // Save marks the speaking-language prompt as shown; the negative button opens the language
        // picker instead.
        dialog = ZmDialog.ZmAlertDialogBuilder(activity)
            .setTitle(R.string.zm_dlg_set_spkeaing_language_title_561470)
            .setMessage(
                activity.getString(
                    R.string.zm_dlg_set_spkeaing_language_msg_561470,
                    LiveTranslationHelper.getMeetingSpeakingLanguageName()
                )
            )
            .setView(checkBoxView)
            .setPositiveButton(R.string.zm_btn_save) { dialog, which -> onSpeakingLangConfirm(dialog, which) }
            .setNegativeButton(R.string.zm_captions_first_toggle_on_change_speaking_lang_btn_478812) { dialog, which ->
                openSpeakingLanguagePicker(activity, dialog, which)
            }
            .create()
        dialog?.show()
    }

    /**
     * Gated by the same speaking-language suppression preference as showSpeakingLanguageDialog.
     */
    fun showCaptionLanguageDialog(activity: FragmentActivity) {
        if (isSpeakingLangDialogSuppressed()) return

        val binding = ZmSelecetMyCaptionLangDialogBinding.inflate(activity.layoutInflater)
        binding.chkItem.setOnClickListener { onTranslationCheckClick(it) }
        binding.title.setText(R.string.zm_caption_enable_translation_title_940554)
        binding.message.setText(
            activity.getString(
                R.string.zm_caption_enable_translation_msg_940554,
                LiveTranslationHelper.getPreferredTranslationLanguageName()
            )
        )

        // Not cancelable, so the user has to press one of the two buttons; the dialog is not kept
        // for dismissDialog.
        ZmDialog.ZmAlertDialogBuilder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.zm_btn_save) { dialog, which -> onTranslationNegative(dialog, which) }
            .setNegativeButton(R.string.zm_caption_enable_translation_select_my_caption_language_940554) { dialog, which ->
                openTranslationLanguagePicker(activity, dialog, which)
            }
            .setCancelable(false)
            .create()
            .show()

        // Setting this flag makes shouldAskCaptionLanguage return false for later calls in the
        // same meeting.
        val multiStorage = ConfMultiInstStorageManager.Companion.instance().getSharedStorage()
        multiStorage.isAskCaptionLanguageAlertShowed = true
    }

    fun setConfOptionEnabled(bShow: Boolean) {
        confLttMgr?.setConfOption(1, bShow)
    }

    /**
     * Example: not subscribed, a meeting translation language set, and the alert already shown.
     * The helper then enables multi-language transcription with false, marks the speaking prompt
     * shown and turns text subscription on. After that, enableCaption and option 1 run anyway.
     */
    fun applyCaptionToggle(activity: FragmentActivity) {
        if (LiveTranslationHelper.isCaptionTypeSubscribed()) {
            // The subscribed case returns here and never reaches the enabling steps below.
            disableCaption()
            setConfOptionEnabled(false)
            return
        }

        if (LiveTranslationHelper.isMeetingTranslationLanguageSet()) {
            if (shouldAskCaptionLanguage()) {
                // show() does not block, so enableCaption below runs before the user answers.
                showCaptionLanguageDialog(activity)
            } else {
                LiveTranslationHelper.onActionEnableMultiLanguageTranscription(false)
                LiveTranslationHelper.setShowSpeakingLangePrompted(true)
                LiveTranslationHelper.setTextSubscriptionOn(true)
            }
        }
        // Runs for every non-subscribed toggle, whether or not a translation language is set.
        enableCaption()
        setConfOptionEnabled(true)
    }

    private fun onSpeakingLangCheckClick(view: View) {
        // The listener sits on the inflated root, so the checkbox is looked up inside the clicked
        // view.
        val checkBox = view.findViewById<CheckBox>(R.id.do_not_ask_again_checkbox)
        setSpeakingLangDialogSuppressed(checkBox.isChecked)
    }

    private fun onTranslationCheckClick(view: View) {
        // The listener is attached to binding.chkItem, so the view is cast directly to CheckBox.
        val checkBox = view as CheckBox
        PreferenceUtil.saveBooleanValue(
            "ZM_DONT_SHOW_SELECT_MY_CAPTION_LANG_DIALOG",
            checkBox.isChecked
        )
    }

    /**
     * Wired to the Save button of the caption-language dialog; it resets the text subscription.
     */
    private fun onTranslationNegative(dialog: DialogInterface?, which: Int) {
        LiveTranslationHelper.resetTextSubscription()
    }

    /**
     * Wired to Save in the speaking-language dialog, so that prompt counts as answered.
     */
    private fun onSpeakingLangConfirm(dialog: DialogInterface?, which: Int) {
        LiveTranslationHelper.setShowSpeakingLangePrompted(true)
    }

    /**
     * Opens the language picker with argument 10; the speaking-language picker below passes 4.
     */
    private fun openTranslationLanguagePicker(
        activity: FragmentActivity,
        dialog: DialogInterface?,
        which: Int
    ) {
        ZmCaptionSelectLanguageFragment.show(
            activity,
            10,
            false
        )
    }

    private fun openSpeakingLanguagePicker(
        activity: FragmentActivity,
        dialog: DialogInterface?,
        which: Int
    ) {
        ZmCaptionSelectLanguageFragment.show(
            activity,
            4,
            false
        )
    }

    companion object {
        /**
         * Log tag used by disableCaption and enableCaption.
         */
        private const val TAG = "ZmCaptionsUsecase"
    }
}
