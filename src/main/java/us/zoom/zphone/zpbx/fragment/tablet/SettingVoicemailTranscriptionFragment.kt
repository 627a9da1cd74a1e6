/*
 * Shows a radio list of transcription languages, marks the current one and stores a new choice
 * after a delay. loadSettings fills selectedLanguage and languages from CmmSipApi, and
 * populateLanguages builds one RadioButton per language. A tap runs selectLanguage, which queues a
 * delayed save on a main-looper handler and returns the choice to the caller. A pending save runs
 * at once in onStop. While started, the fragment rebuilds the list on user-settings updates and
 * keeps an unsaved choice over the reloaded value.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages

open class SettingVoicemailTranscriptionFragment : ZMDialogFragment() {

    companion object {
        /**
         * Key under which the chosen language is returned, in both the tablet result bundle and
         * the activity result intent.
         */
        const val ARG_SELECTED_LANGUAGE = "arg_selected_language"

        private const val TAG = "SettingVoicemailTranscriptionFragment"
        /**
         * Handler message code for the delayed save; hasMessages on it also tells whether a choice
         * is still unsaved.
         */
        private const val MSG_SAVE_LANGUAGE = 99

        @JvmStatic
        fun launch(fragment: Fragment, requestCode: Int) {
            SimpleActivity.show(
                fragment,
                SettingVoicemailTranscriptionFragment::class.java.name,
                Bundle(),
                requestCode,
                3,
                false,
                0
            )
        }
    }

    private var selectedLanguage: String? = null
    private var languages: List<String>? = null
    private var languageGroup: RadioGroup? = null

    /**
     * Bound to the main looper, so saveLanguage runs on the UI thread; other message codes are
     * ignored.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SAVE_LANGUAGE -> {
                    saveLanguage()
                }
            }
        }
    }

    private val listener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun onUserSettingsUpdated() {
            // Captured before loadSettings overwrites selectedLanguage; without it, the pending
            // save would store the reloaded value and the user's choice would be lost.
            val pendingLanguage = if (handler.hasMessages(MSG_SAVE_LANGUAGE)) selectedLanguage else null
            loadSettings()
            if (pendingLanguage != null) {
                selectedLanguage = pendingLanguage
            }
            // populateLanguages only appends, so old buttons must go first or every language would
            // appear twice.
            languageGroup?.removeAllViews()
            populateLanguages()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_voicemail_transcription,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Updates are only handled between onStart and onStop.
        registerListener()
    }

    override fun onStop() {
        super.onStop()
        unregisterListener()
        // The message is removed before saving directly, so the same choice is not saved again
        // later.
        if (handler.hasMessages(MSG_SAVE_LANGUAGE)) {
            handler.removeMessages(MSG_SAVE_LANGUAGE)
            saveLanguage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        languageGroup = view.findViewById(R.id.rgLanguages)

        val toolbar: ZMPrismDefaultTopBar? = view.findViewById(R.id.topBar)
        if (toolbar != null) {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                toolbar.setNavigationAction(2)
            }
            toolbar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                // Both actions close the dialog, or the host activity when not shown as a dialog.
                override fun onBack() = dismissOrFinish()
                override fun onCancel() = dismissOrFinish()
            })
        }

        // Must run before populateLanguages, which reads languages and selectedLanguage.
        loadSettings()
        populateLanguages()
    }

    private fun selectLanguage(language: String) {
        // Tapping the checked language schedules no save and does not restart the timer.
        if (language == selectedLanguage) {
            return
        }
        selectedLanguage = language

        // The choice is saved after a short delay, or right away when the screen stops
        handler.removeMessages(MSG_SAVE_LANGUAGE)
        handler.sendEmptyMessageDelayed(MSG_SAVE_LANGUAGE, 3000L)

        // The result is reset on every change, so the caller sees the last choice.
        if (ZmDeviceUtils.isTabletNew()) {
            val b = Bundle()
            b.putString(ARG_SELECTED_LANGUAGE, selectedLanguage)
            setTabletFragmentResult(b)
        } else {
            activity?.let {
                val data = Intent()
                data.putExtra(ARG_SELECTED_LANGUAGE, selectedLanguage)
                it.setResult(Activity.RESULT_OK, data)
            }
        }
    }

    private fun registerListener() {
        IDataServiceListenerUI.getInstance().addListener(listener)
    }

    private fun loadSettings() {
        selectedLanguage = CmmSipApi.getPbxPolicyLink()
        // A null list becomes empty, which yields no buttons.
        languages = CmmSipApi.getSortedTranscriptLanguages() ?: emptyList()
    }

    private fun populateLanguages() {
        languages?.forEach { language ->
            languageGroup?.let { lg ->
                val b = RadioButton(context, null, 0, R.style.ZmPhoneSettingRadioButtonItem)
                b.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(b.context, R.drawable.zm_pbx_setting_menu_item_selector), null
                )
                b.setTextAppearance(R.style.ZmSettingItemTitle)
                // The standard radio circle is removed, leaving the right-side drawable as the
                // only indicator.
                b.buttonDrawable = null
                b.layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Languages missing from the map fall back to the zm_language_english_88102 label.
                val resId = TranscriptionLanguages.getLanguageMap()[language] ?: R.string.zm_language_english_88102
                b.text = getString(resId)

                // Fresh ids let RadioGroup keep a single checked button, also after a rebuild.
                b.id = View.generateViewId()
                b.isChecked = language == selectedLanguage
                // A click listener, not a check listener, so setting isChecked above never
                // schedules a save.
                b.setOnClickListener {
                    selectLanguage(language)
                }
                lg.addView(b)
            }
        }
    }

    private fun dismissOrFinish() {
        if (showsDialog) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    private fun unregisterListener() {
        IDataServiceListenerUI.getInstance().removeListener(listener)
    }

    private fun saveLanguage() {
        // Falls back to "en" when no language is selected.
        CmmSipApi.hasVoicemailDrop(selectedLanguage ?: "en")
    }
}
