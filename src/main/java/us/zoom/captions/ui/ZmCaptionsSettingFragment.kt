/*
 * onCreateView builds the view model through a factory that hands it the captions repositories
 * shared by ZmCaptionServiceImpl, then wires each row's click handler. onViewCreated collects the
 * view model's state while the view is started, and render copies each state into the views.
 * Handlers that change a setting call viewModel.refresh() so the new state reaches render.
 * onResume refreshes too. onDestroyView cleans up the view model and drops the binding, so a late
 * state emission renders nothing.
 */
package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.captions.LiveTranslationHelper
import us.zoom.captions.ZmCaptionServiceImpl
import us.zoom.captions.data.ZmCaptionState
import us.zoom.captions.domain.CaptionsUsecase
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmCaptionsSettingFragmentBinding

/**
 * The caption and translation settings page: it shows the state of ZmCaptionsSettingViewModel and
 * opens the language pickers (speaking language 4, caption language 10, as CaptionsUsecase opens them).
 */
class ZmCaptionsSettingFragment : ZMDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; render returns early while this is null.
     */
    private var binding: ZmCaptionsSettingFragmentBinding? = null
    /**
     * Assigned in onCreateView before any handler, onViewCreated or onResume can read it.
     */
    private lateinit var viewModel: ZmCaptionsSettingViewModel
    /**
     * Taken from the process-wide service instance, so this page works on the same repositories as
     * the rest of the captions code.
     */
    private val captionContainer = ZmCaptionServiceImpl.getInstance().getCaptionDIContainer()
    /**
     * Built only when Save first needs to turn captions on.
     */
    private val captionsUsecase by lazy {
        CaptionsUsecase(captionContainer.getLttRepository(), captionContainer.getMeetingRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this, ...) scopes the model to this fragment, so the factory runs only
        // when no model is stored yet, for example not after a configuration change.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ZmCaptionsSettingViewModel(
                this@ZmCaptionsSettingFragment.captionContainer.getLttRepository(),
                this@ZmCaptionsSettingFragment.captionContainer.getMeetingRepository(),
            ) as T
        }
        viewModel = ViewModelProvider(this, factory)[ZmCaptionsSettingViewModel::class.java]
        val binding = ZmCaptionsSettingFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.btnClose.setOnClickListener { dismiss() }
        binding.optionSpeakingLanguage.setOnClickListener {
            activity?.let { ZmCaptionSelectLanguageFragment.show(it, SELECT_TYPE_SPEAKING_LANGUAGE, false) }
        }
        binding.optionCaptionLanguage.setOnClickListener {
            activity?.let { ZmCaptionSelectLanguageFragment.show(it, SELECT_TYPE_CAPTION_LANGUAGE, false) }
        }
        // When translation is on, this turns it off by setting the language to -1. When it is off,
        // the picker opens instead, and the check mark follows the refreshed state afterwards.
        binding.translationChx.setOnClickListener {
            if (viewModel.state.value.myTranslationON) {
                // -1 is the "not set" translation language
                LiveTranslationHelper.setMeetingTranslationLanguage(-1)
                viewModel.refresh()
            } else {
                activity?.let { ZmCaptionSelectLanguageFragment.show(it, SELECT_TYPE_CAPTION_LANGUAGE, false) }
            }
        }
        binding.OriginalAndTranslatedChx.setOnClickListener {
            // The new value is the opposite of the current state: if original-and-translated is
            // enabled, this passes false.
            captionContainer.getTranslationRepository().setTranslationEnabled(!viewModel.state.value.isOriginalAndTranslatedEnabled)
            viewModel.refresh()
        }
        binding.optionViewFullTranslation.setOnClickListener {
            activity?.let { captionContainer.getMeetingRepository().showFullTranslationUi(it) }
        }
        binding.optionHostControlCaptionSetting.setOnClickListener {
            // The settings dialog goes on the same fragment manager that holds this page.
            ZmTranslationSettingsFragment.show(parentFragmentManager)
        }
        binding.saveBtn.setOnClickListener {
            // Save turns captions on with the languages chosen here when they are not on yet.
            val activity = activity
            // Save turns captions on only when the captions option is shown and captions are off.
            // In every case, Save closes the page.
            if (activity != null && viewModel.state.value.showCaptions && !viewModel.state.value.isCaptionsON) {
                captionsUsecase.applyCaptionToggle(activity)
            }
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection stops when the view drops below STARTED and restarts with the latest
            // state when it is started again, so render runs only for a visible view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A language picked on the picker page shows when this page is back in front.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is cleaned up before the binding is dropped. After this, render returns
        // without touching any view.
        viewModel.cleanUp()
        binding = null
    }

    private fun render(state: ZmCaptionState) {
        val binding = binding ?: return
        binding.optionSpeakingLanguage.visibility = visibleIf(state.showMySpeakingLanguage)
        binding.txtCurrentSpeakingLanguage.text = state.currentSpeakingLanguage
        binding.optionSimuliveLanguage.visibility = visibleIf(state.showSimuliveLanguage)
        binding.txtCurrentSimuliveLanguage.text = state.currentSimuliveLanguage
        // The panel and its option share one flag, so they are always shown or hidden together;
        // the translation pair below works the same way.
        binding.captionLanguagePanel.visibility = visibleIf(state.showCaptiontionLanguage)
        binding.optionCaptionLanguage.visibility = visibleIf(state.showCaptiontionLanguage)
        binding.txtCurrentCaptionLanguage.text = state.currentCaptionLanguage
        binding.translationOptionPanel.visibility = visibleIf(state.showTranslation)
        binding.optionTranslation.visibility = visibleIf(state.showTranslation)
        binding.translationChx.isChecked = state.myTranslationON
        binding.optionOriginalAndTranslated.visibility = visibleIf(state.originalAndTranslatedVisible)
        binding.OriginalAndTranslatedChx.isChecked = state.isOriginalAndTranslatedEnabled
        binding.optionViewFullTranslation.visibility = visibleIf(state.viewFullTranscriptVisible)
        binding.optionHostControlCaptionSetting.visibility = visibleIf(state.hostControlSettingsVisible)
        binding.saveBtn.visibility = visibleIf(state.showCaptions)
    }

    /**
     * A hidden row uses GONE, so it takes no space in the layout.
     */
    private fun visibleIf(show: Boolean): Int = if (show) View.VISIBLE else View.GONE

    companion object {
        private val TAG = ZmCaptionsSettingFragment::class.java.name
        private const val SELECT_TYPE_SPEAKING_LANGUAGE = 4
        /**
         * The same value, 10, is used by ZmCaptionLanguagePicker to open the caption language
         * picker.
         */
        private const val SELECT_TYPE_CAPTION_LANGUAGE = 10

        @JvmStatic
        fun show(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // The page is shown only when ZMDialogFragment.shouldShow allows it for this tag.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                // showNow commits at once, so the fragment is added under TAG before this returns.
                ZmCaptionsSettingFragment().showNow(fragmentManager, TAG)
            }
        }
    }
}
