/*
 * Shows an audio settings screen where the user picks one audio profile from up to three option
 * rows and can create, re-record or delete a recorded audio-iso profile. The view model's LiveData
 * drives the screen: observers in initViewModel call reselectAudioProfileViews and the
 * enable/refresh helpers, and taps go through onClick back to view model selection calls.
 * audioOptionItems maps each option id to its check mark and row, and is shared by selection, the
 * accessibility delegates and button updates. It is rebuilt whenever the iso row's visibility
 * changes. Recording opens in a dialog on tablets or a fragment on phones, and its result comes
 * back under PAI_RECORD_REQUEST_CODE.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.SystemInfoHelper
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.viewmodel.SettingAudioViewModel
import kotlin.jvm.JvmStatic
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSettingAudioBinding

/**
 * Implements View.OnClickListener so a single onClick handles all five clickable views registered
 * in onViewCreated.
 */
open class SettingAudioFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; any read before that throws, including from the accessibility
     * delegates and observers.
     */
    private lateinit var binding: ZmFragmentSettingAudioBinding

    private val viewModel by viewModels<SettingAudioViewModel>()

    /**
     * Each entry is optionId to (check mark view, option row). List order sets the accessibility
     * row index: 0 auto noise, 1 original sound, 2 audio iso when present. Null until first built.
     */
    private var audioOptionItems: List<Pair<Int, Pair<View, View>>>? = null

    /**
     * Reports each option row as one cell of a single-column collection, so screen readers can say
     * "item 2 of 3".
     */
    private val optionAccessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val nodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
            // Builds the list on demand if accessibility asks before it exists.
            if (audioOptionItems == null) {
                buildAudioOptionItems()
            }
            var row = 0
            audioOptionItems?.let {
                var i = 0
                // The row index is the position of the host row in the list. For example, the
                // original sound row gives row 1. A host not in the list keeps row 0.
                for ((_, value) in it) {
                    if (host == value.second) {
                        row = i
                    }
                    i++
                }
                // Arguments are row index, row span 1, column 0, column span 1, not a heading, and
                // selected matching the row's checked state.
                val collectionItemInfo: AccessibilityNodeInfoCompat.CollectionItemInfoCompat =
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        row,
                        1,
                        0,
                        1,
                        false,
                        nodeInfoCompat.isChecked
                    )
                nodeInfoCompat.setCollectionItemInfo(collectionItemInfo)
            }

        }
    }
    /**
     * Describes the profile category header as a collection whose row count equals the number of
     * listed options. That is 3 with the iso row visible and 2 without it.
     */
    private val catAccessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            Logger2.e(TAG, "mAudioProfileCatAccessibilityDelegate.onInitializeAccessibilityNodeInfo,${if (info.collectionInfo == null) "null" else "not"}")
            if (audioOptionItems == null) {
                buildAudioOptionItems()
            }
            audioOptionItems?.let {
                val nodeInfoCompat: AccessibilityNodeInfoCompat =
                    AccessibilityNodeInfoCompat.wrap(info)
                // Arguments are row count, one column, not hierarchical, and selection mode 0.
                val collectionInfo =
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        it.size,
                        1,
                        false,
                        0
                    )
                nodeInfoCompat.setCollectionInfo(collectionInfo)
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view. LiveData delivers the
     * latest value once the view lifecycle starts, which is after initViews has already run.
     */
    private fun initViewModel() {
        viewModel.audioProfileLiveDataGetter.observe(viewLifecycleOwner) {
            // peekContent reads without consuming, so the same value is still available to later
            // reads of audioProfileLiveDataGetter.value.
            val (audioProfileType, profileNeedFocus) = it.peekContent()
            Logger2.e(TAG, "initModel, audioProfileData.audioProfileType:$audioProfileType,profileNeedFocus:$profileNeedFocus")
            reselectAudioProfileViews(it.peekContent().first, it.peekContent().second)
        }
        // When the iso row is hidden, it is reset to clickable and its check mark is hidden. The
        // list is then rebuilt, because buildAudioOptionItems reads this same LiveData to decide
        // whether row 4 is included.
        viewModel.audioVisibleLiveDataGetter.observe(viewLifecycleOwner) {
            Logger2.e(TAG, "initModel, visiblePAI.visible:%b", it.peekContent())
            binding.layoutAudioIso.visibility = if (it.peekContent()) View.VISIBLE else View.GONE
            if (!it.peekContent()) {
                binding.optionAudioIso.isClickable = true
                binding.chkAudioIso.visibility = View.INVISIBLE
            }
            buildAudioOptionItems()
        }
        // Both branches finish by updating the delete/update buttons for the current profile type.
        // The false branch disables the row first, so those buttons end up hidden.
        viewModel.audioEnabledLiveDataGetter.observe(viewLifecycleOwner) {
            Logger2.e(TAG, "initModel,enablePAI.enable:${it.peekContent()}")
            if (it.peekContent()) {
                refreshAudioIsoOption()
            } else {
                refreshAudioIsoSelection()
            }
        }
        // The first and second option rows follow their own LiveData. true re-applies the
        // mandatory-profile rule, while false always disables the row.
        viewModel.firstOptionLiveDataGetter.observe(viewLifecycleOwner) {
            Logger2.e(TAG, "initModel, enableAutoNoise.enable:${it.peekContent()}")
            if (it.peekContent()) {
                refreshAutoNoiseOption()
            } else {
                disableAutoNoiseOption()
            }
        }
        viewModel.secondOptionLiveDataGetter.observe(viewLifecycleOwner) {
            Logger2.e(TAG, "initModel, enableOriginalSound.enable:${it.peekContent()}")
            if (it.peekContent()) {
                refreshOriginalSoundOption()
            } else {
                disableOriginalSoundOption()
            }
        }
    }

    private fun disableAutoNoiseOption() {
        binding.optionAutoNoise.isEnabled = false
    }

    private fun disableOriginalSoundOption() {
        binding.optionOriginalSound.isEnabled = false
    }

    /**
     * Disables the row before updating the buttons, because updateAudioIsoButtons shows them only
     * for an enabled row.
     */
    private fun refreshAudioIsoSelection() {
        binding.optionAudioIso.isEnabled = false
        val audioProfileType = viewModel.audioProfileLiveDataGetter.value?.peekContent()?.first
        updateAudioIsoButtons(audioProfileType)
    }

    /**
     * true only re-enables the row if the current audio profile is not mandatory.
     */
    private fun refreshAutoNoiseOption() {
        binding.optionAutoNoise.isEnabled = isAudioProfileEditable()
    }

    private fun refreshOriginalSoundOption() {
        binding.optionOriginalSound.isEnabled = isAudioProfileEditable()
    }

    private fun refreshAudioIsoOption() {
        binding.optionAudioIso.isEnabled = isAudioProfileEditable()
        val audioProfileType = viewModel.audioProfileLiveDataGetter.value?.peekContent()?.first
        updateAudioIsoButtons(audioProfileType)
    }

    /**
     * Shows the check mark only for the option whose id equals audioProfileType. It makes that row
     * non-clickable so tapping the current choice does nothing, and keeps the others clickable.
     * For example, type 2 hides the auto noise check and shows the original sound check. A type
     * matching no id hides every check mark.
     */
    private fun reselectAudioProfileViews(audioProfileType: Int, profileNeedFocus: Boolean) {
        Logger2.e(TAG, "reSelectAudioProfileViews, audioProfileType:$audioProfileType,profileNeedFocus:$profileNeedFocus")
        if (audioOptionItems == null) {
            buildAudioOptionItems()
        }
        audioOptionItems?.let {
            for ((optionId, value) in it) {
                val visibility =
                    if (optionId == audioProfileType) View.VISIBLE else View.INVISIBLE
                // Speech work happens only when focus was requested or a check mark actually
                // changes state. A repeated delivery of the same selection stays silent.
                if (profileNeedFocus || value.first.visibility != visibility) {
                    if (visibility == View.VISIBLE) {
                        // With spoken feedback on, a focus request moves focus to the selected row
                        // after 1 s. Otherwise the newly shown check mark is announced after 0.5
                        // s.
                        if (AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
                            if (profileNeedFocus) {
                                value.second.postDelayed({
                                    focusAudioProfileOption(value)
                                }, 1000L)
                            } else {
                                value.first.postDelayed({
                                    announceAudioProfileOption(value)
                                }, 500L)
                            }
                        }

                    }
                }
                value.first.visibility = visibility
                value.second.isClickable = optionId != audioProfileType
                // Every row stays focusable so a screen reader can still reach the selected,
                // non-clickable row.
                value.second.isFocusable = true
            }
        }
        // The iso layout is focusable and described only when the audio setting is enabled.
        // Otherwise its description is set to empty.
        if (binding.layoutAudioIso.visibility == View.VISIBLE) {
            binding.layoutAudioIso.isFocusable = viewModel.isAudioSettingEnabled
            binding.layoutAudioIso.contentDescription = if (binding.layoutAudioIso.isFocusable)
                getString(
                    R.string.zm_option_title_audio_iso_804107
                ) else ""
        }
        // Runs after all row states are set, since the buttons depend on the iso row's enabled
        // state.
        updateAudioIsoButtons(audioProfileType)
    }

    private fun focusAudioProfileOption(
        value: Pair<View, View>
    ) {
        value.second.requestFocus()
        AccessibilityUtils.sendAccessibilityFocusEvent(
            value.second
        )
    }

    /**
     * Ids 1, 2 and 4 are the same values passed to selectAudioProfile. Row 4 is added only when
     * the visibility LiveData holds true; a null value or false gives two entries.
     */
    private fun buildAudioOptionItems() {
        audioOptionItems = mutableListOf<Pair<Int, Pair<View, View>>>().apply {
            this.add(1 to (binding.chkAutoNoise to binding.optionAutoNoise))
            this.add(2 to (binding.chkOriginalSound to binding.optionOriginalSound))
            viewModel.audioVisibleLiveDataGetter.value?.peekContent()?.let {
                if (it) {
                    this.add(4 to (binding.chkAudioIso to binding.optionAudioIso))
                }
            }
        }
    }

    /**
     * Both buttons appear only when type 4 is selected and the iso row is enabled, the profile is
     * supported, isNotSignedIn holds and the audio setting is enabled. During a call or meeting
     * the update button stays visible but disabled. A null type hides both buttons.
     */
    private fun updateAudioIsoButtons(audioProfileType: Int?) {
        if (audioProfileType != 4) {
            binding.btnDeleteAudioIso.visibility = View.GONE
            binding.btnUpdateAudioIso.visibility = View.GONE
        } else {
            if (binding.optionAudioIso.isEnabled && viewModel.isAudioProfileSupported && viewModel.isNotSignedIn && viewModel.isAudioSettingEnabled) {
                binding.btnDeleteAudioIso.visibility = View.VISIBLE
                binding.btnUpdateAudioIso.visibility = View.VISIBLE
                binding.btnUpdateAudioIso.isEnabled = !viewModel.isInCallOrMeeting
            } else {
                binding.btnDeleteAudioIso.visibility = View.GONE
                binding.btnUpdateAudioIso.visibility = View.GONE
            }
        }
    }

    /**
     * Options are editable when the helper has no audio profile or its profile is not mandatory.
     */
    private fun isAudioProfileEditable(): Boolean {
        val profileOption = AudioSettingHelper.getInstance().audioProfile
        return profileOption == null || !profileOption.isIs_mandatory
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. The confirm button uses the error
     * text color.
     */
    private fun confirmDeleteAudioIso() {
        Logger2.e(TAG, "onClickBtnDeleteAudioIso")
        val redColorStateList =
            resources.getColorStateList(R.color.text_text_error, null)
        PrismAlertDialogBuilder(requireContext())
            .setTitle(R.string.zm_btn_delete_audio_iso_804107)
            .setMessage(R.string.zm_msg_pai_delete_804107)
            .setPositiveButton(
                R.string.zm_btn_delete_audio_iso_804107,
                redColorStateList,
                ::onDeleteAudioIsoConfirmed
            )
            .setNegativeButton(R.string.zm_btn_cancel, listener = ::onDeleteAudioIsoCancelled)
            .setCancelable(false)
            .show()

    }

    private fun onUpdateAudioIsoClicked() {
        Logger2.e(TAG, "onClickBtnUpdateAudioIso")
        handlePaiRequest(true)
    }

    private fun finishSettings() {
        finishFragment(true)
    }

    private fun onAudioIsoClicked() {
        handlePaiRequest(false)
    }

    /**
     * Checks run in a fixed order: the unsupported-device notice first, then the signed-in notice,
     * and each one stops the request. With the audio setting enabled, profile 4 is selected at
     * once, and only an update opens the recorder.
     */
    private fun handlePaiRequest(isUpdate: Boolean) {
        if (!viewModel.isAudioProfileSupported) {
            PrismAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_pai_unavailable_804107)
                .setMessage(R.string.zm_msg_pai_unavailable_device_804107)
                .setPositiveButton(R.string.zm_btn_close, listener = ::onUnavailableDeviceDialogClosed)
                .show()
            return
        }
        if (viewModel.isSignedIn) {
            PrismAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_pai_unavailable_804107)
                .setMessage(R.string.zm_msg_pai_unavailable_cap_804107)
                .setPositiveButton(R.string.zm_btn_close, listener = ::onUnavailableCapDialogClosed)
                .show()
            return
        }
        if (viewModel.isAudioSettingEnabled) {
            viewModel.selectAudioProfile(4)
            if (isUpdate) {
                openPaiRecordDialog()
            }
        } else {
            // Otherwise a create prompt is posted with delay 0, so it shows after the current
            // click handling finishes. OK opens the recorder; Cancel calls setAudioEnabled.
            binding.optionAudioIso.postDelayed({
                PrismAlertDialogBuilder(requireContext())
                    .setTitle(R.string.zm_title_pai_create_804107)
                    .setMessage(R.string.zm_msg_pai_create_804107)
                    .setPositiveButton(R.string.zm_btn_ok) { _, _ ->
                        openPaiRecordDialog()
                        trackClientInteract(366, 101)
                    }
                    .setNegativeButton(R.string.zm_btn_cancel) { _, _ ->
                        viewModel.setAudioEnabled()
                        trackClientInteract(
                            20,
                            101
                        )
                    }
                    .setCancelable(false)
                    .show()
            }, 0L)
        }
    }

    private fun selectAutoNoiseProfile() {
        viewModel.selectAudioProfile(1)
    }

    private fun selectOriginalSoundProfile() {
        viewModel.selectAudioProfile(2)
    }

    /**
     * On tablets the record dialog is launched from the parent fragment, and its result is routed
     * to the target id registered in onCreate. On phones a record fragment is shown for this
     * fragment, and its result arrives in onActivityResult.
     */
    private fun openPaiRecordDialog() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            val fm = parentFragment
            SettingPAIRecordDialogFragment.launch(
                fragment = fm,
                resultTargetId = getFragmentResultTargetId(),
                requestCode = PAI_RECORD_REQUEST_CODE
            )
        } else {
            SettingPAIRecordFragment.show(
                fragment = this,
                requestCode = PAI_RECORD_REQUEST_CODE
            )
        }
    }

    /**
     * Only the record request code is handled. RESULT_OK selects the recorded audio; any other
     * result, including cancel, calls setAudioEnabled.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PAI_RECORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Logger2.e(TAG, "onActivityResult, save success")
                viewModel.selectZPhoneAudio()
            } else {
                viewModel.setAudioEnabled()
            }
        }
    }

    /**
     * Matches the tapped view by comparing it to the binding views. Each action is followed by a
     * tracking call with its own event number, and unknown views are ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.optionAutoNoise -> {
                selectAutoNoiseProfile()
                trackClientInteract(358)
            }

            binding.optionOriginalSound -> {
                selectOriginalSoundProfile()
                trackClientInteract(360)
            }

            binding.optionAudioIso -> {
                onAudioIsoClicked()
                trackClientInteract(359)
            }

            binding.btnDeleteAudioIso -> {
                confirmDeleteAudioIso()
                trackClientInteract(369)
            }

            binding.btnUpdateAudioIso -> {
                onUpdateAudioIsoClicked()
                trackClientInteract(368)
            }

            else -> {}
        }
    }

    /**
     * Registers the fragment-result target before any record dialog can be launched, so the tablet
     * path's result has a receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZmFragmentSettingAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Setup is skipped when the fragment has no activity. The option list is built before the
     * observers are registered, so reselectAudioProfileViews finds it on first delivery.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            binding.optionAutoNoise.setOnClickListener(this)
            binding.optionOriginalSound.setOnClickListener(this)
            binding.optionAudioIso.setOnClickListener(this)
            binding.btnUpdateAudioIso.setOnClickListener(this)
            binding.btnDeleteAudioIso.setOnClickListener(this)
            buildAudioOptionItems()
            initViewModel()
            // The view model observes the fragment lifecycle, not the view lifecycle, so it keeps
            // receiving events across view recreation.
            lifecycle.addObserver(viewModel)
            initViews(view)
        }
    }

    /**
     * A true "show_as_dialog" argument switches the top bar navigation action to 2. Back closes
     * the screen and cancel finishes the settings flow.
     */
    private fun initViews(view: View) {
        val args = arguments
        val topBar = binding.topBar
        if (args != null) {
            val showAsDialog = args.getBoolean("show_as_dialog")
            if (showAsDialog) {
                topBar.setNavigationAction(2)
            }
        }
        topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {

            override fun onBack() {
                closeFragment()
            }

            override fun onCancel() {
                finishSettings()
            }
        })

        // Sets the initial enabled state from the mandatory-profile rule; LiveData observers may
        // change it later.
        val audioProfileEditable = isAudioProfileEditable()
        binding.optionAutoNoise.isEnabled = audioProfileEditable
        binding.optionOriginalSound.isEnabled = audioProfileEditable
        binding.optionAudioIso.isEnabled = audioProfileEditable
        binding.optionAutoNoise.accessibilityDelegate = optionAccessibilityDelegate
        binding.optionOriginalSound.accessibilityDelegate = optionAccessibilityDelegate
        binding.optionAudioIso.accessibilityDelegate = optionAccessibilityDelegate
        binding.catAudioProfile.accessibilityDelegate = catAccessibilityDelegate
    }

    /**
     * On tablets, closing posts a "fragment_route_close" result to the fragment manager from
     * getFragmentManagerByType(1). On phones it dismisses the dialog, or finishes the host
     * activity when not shown as a dialog.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            getFragmentManagerByType(1)?.let {
                val bundle = Bundle()
                bundle.putString(
                    "route_action",
                    "fragment_route_close"
                )
                it.setFragmentResult(
                    "tablet_settings_fragment_route",
                    bundle
                )
            }
        } else {
            if (showsDialog) {
                dismiss()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Closing this notice changes no state.
     */
    private fun onUnavailableCapDialogClosed(dialog: PrismAlertDialog, which: Int) {

    }

    /**
     * Closing this notice changes no state.
     */
    private fun onUnavailableDeviceDialogClosed(dialog: PrismAlertDialog, which: Int) {

    }

    /**
     * Asks the view model to join computer audio, then records the confirm with location 110.
     */
    private fun onDeleteAudioIsoConfirmed(dialog: PrismAlertDialog, which: Int) {
        if (viewModel.tryJoinComputerAudio()) {
            AccessibilityUtils.isSpokenFeedbackEnabled(requireContext())
        }
        trackClientInteract(418, 110)
    }

    private fun onDeleteAudioIsoCancelled(dialog: PrismAlertDialog, which: Int) {
        trackClientInteract(20, 110)
    }

    /**
     * Most events use location 46, while the create and delete dialogs pass 101 or 110. The device
     * id comes from SystemInfoHelper on every call.
     */
    private fun trackClientInteract(
        eventName: Int,
        location: Int = 46
    ) {
        val zmPTApp = ZmPTApp.getInstance()
        val trackString = ""
        zmPTApp.commonApp.trackingClientInteract(
            25,
            eventName,
            trackString,
            location,
            85,
            0L,
            SystemInfoHelper.getDeviceId(),
            trackString,
            3
        )
    }

    /**
     * Reads out the check mark's own content description.
     */
    private fun announceAudioProfileOption(
        value: Pair<View, View>
    ) {
        AccessibilityUtils.announceForAccessibility(
            value.first,
            value.first.contentDescription
        )
    }

    companion object {
        private const val TAG = "SettingAudioFragment"
        /**
         * The same code is used by both record launch paths and checked in onActivityResult.
         */
        const val PAI_RECORD_REQUEST_CODE = 1025
        private const val AUDIO_PROFILE_SELECTION_MODE_KEY = "audio_profile_selection_mode"

        /**
         * A null fragment is ignored. This class is opened by name in SimpleActivity with empty
         * arguments, so "show_as_dialog" reads false.
         */
        @JvmStatic
        fun showInSimpleActivity(fragment: Fragment?) {
            if (fragment == null) {
                return
            }
            SimpleActivity.show(
                fragment,
                SettingAudioFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }
}
