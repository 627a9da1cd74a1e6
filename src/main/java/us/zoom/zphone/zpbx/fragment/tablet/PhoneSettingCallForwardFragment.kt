/*
 * Call-forwarding settings screen: the user picks a forward type with radio buttons, chooses a
 * target, toggles the play-greeting and press-1 options, sets a time limit and saves. Clicks go to
 * PhoneSettingCallForwardViewModel, and its observable values drive the widgets back through the
 * observers registered in observeViewModel, so most UI changes happen in observers rather than in
 * click handlers. Contact, number and time-limit pickers open as dialogs from the parent fragment
 * on tablets and as activities for result otherwise; their results reach the view model through
 * onActivityResult. Saving shows a waiting dialog, and the action-result observer then either
 * closes the screen or shows the error message.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.bridge.ServiceBridge
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchFragment
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingCallForwardViewModel

/**
 * Acts as both the click listener for every interactive row and the host of the view model
 * bindings; it can run as a dialog or inside an activity, which dismissSelf handles.
 */
open class PhoneSettingCallForwardFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        const val REQUEST_CODE_KEY = "request_code"
        /**
         * Launches this fragment inside SimpleActivity with an empty argument bundle; the
         * remaining arguments are passed through unchanged.
         */
        @JvmStatic
        fun show(fragment: Fragment) {
            SimpleActivity.show(
                fragment,
                PhoneSettingCallForwardFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        /**
         * Request codes passed to the pickers; onActivityResult dispatches on them, and the same
         * codes are used whether the picker is a tablet dialog or an activity.
         */
        const val REQUEST_CONTACTS = 110
        const val REQUEST_NUMBER = 201
        const val REQUEST_TIME_LIMIT = 301

        const val DIALOG_TAG_WAITING_KEY = "DIALOG_TAG_WAITING"

        /**
         * Extra keys read from a contact-picker result in onActivityResult; the number and
         * time-limit results are read with literal key strings instead.
         */
        const val RESULT_TARGET_TYPE_KEY = "result_target_type"
        const val RESULT_JID_KEY = "result_jid"
        const val RESULT_TARGET_ID_KEY = "result_target_id"
        const val RESULT_EXTENSION_LEVEL_KEY = "result_extension_level"

        /**
         * Holds the same value as View.GONE and is used wherever a section is hidden.
         */
        private const val GONE = 8
    }

    /**
     * Forward choices shown as radio buttons; a null type in the view model means no option is
     * selected, which clears the radio group and leaves updateTargetUi doing nothing.
     */
    enum class ForwardType {
        CONTACT,
        NUMBER,
        MAIL,
        TURN_OFF
    }

    private var rightButton: Button? = null

    private var radioGroup: RadioGroup? = null
    private var turnOffRadio: RadioButton? = null
    private var contactsRadio: RadioButton? = null
    private var numberRadio: RadioButton? = null
    private var mailRadio: RadioButton? = null

    private var targetCategory: ZMSettingsCategory? = null
    private var targetNoSetTipOption: LinearLayout? = null
    private var targetNoSetTip: TextView? = null
    private var targetOption: LinearLayout? = null
    private var targetValueText: TextView? = null
    private var targetClearButton: ImageView? = null

    private var mailCategory: ZMSettingsCategory? = null
    private var mailTipsText: TextView? = null
    private var mailGreetingNameText: TextView? = null

    private var playGreetingCategory: ZMSettingsCategory? = null
    private var playGreetingTipsText: TextView? = null
    private var playGreetingOption: LinearLayout? = null
    private var playGreetingCheck: ZMCheckedTextView? = null

    private var press1Category: ZMSettingsCategory? = null
    private var press1TipsText: TextView? = null
    private var press1Option: LinearLayout? = null
    private var press1Check: ZMCheckedTextView? = null

    private var timeLimitCategory: ZMSettingsCategory? = null
    private var timeLimitOption: LinearLayout? = null
    private var timeLimitValueText: TextView? = null
    private var waitingDialog: WaitingDialog? = null

    /**
     * Fragment-scoped view model, so the state survives as long as this fragment instance rather
     * than only its view.
     */
    private val viewModelLazy by viewModels<PhoneSettingCallForwardViewModel>()
    private val viewModel: PhoneSettingCallForwardViewModel
        get() = viewModelLazy

    // The first contact/number selection keeps the current target instead of resetting it
    private var firstBind = true

    private fun bindClickListeners() {
        contactsRadio?.setOnClickListener(this)
        numberRadio?.setOnClickListener(this)
        mailRadio?.setOnClickListener(this)
        turnOffRadio?.setOnClickListener(this)

        targetClearButton?.setOnClickListener(this)

        targetOption?.setOnClickListener(this)
        targetNoSetTipOption?.setOnClickListener(this)

        press1Option?.setOnClickListener(this)
        playGreetingOption?.setOnClickListener(this)

        timeLimitOption?.setOnClickListener(this)

        rightButton?.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Maps the selected type to its radio button; a null type falls to -1, which makes
        // RadioGroup.check clear the selection, then updateTargetUi rebuilds the sections for the
        // type.
        viewModel.getForwardType().observe(this) { state ->
            val type = state.content
            radioGroup?.apply {
                check(
                    when (type) {
                        ForwardType.CONTACT -> R.id.radioCallForwardToContacts
                        ForwardType.NUMBER -> R.id.radioCallForwardToNumber
                        ForwardType.MAIL -> R.id.radioCallForwardToMail
                        ForwardType.TURN_OFF -> R.id.radioCallForwardTurnOff
                        else -> -1
                    }
                )
            }

            updateTargetUi(type)
        }

        viewModel.getTargetName().observe(this) { state ->
            val text = state.content
            // A non-empty target name shows the filled target row and hides the "not set" tip;
            // null or empty does the reverse, so exactly one of the two rows is visible.
            targetNoSetTipOption?.visibility = if (!text.isNullOrEmpty()) GONE else View.VISIBLE
            targetOption?.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else GONE
            targetValueText?.text = text
        }

        // This value controls the play-greeting section: it sets the category and tips visibility
        // and also resets the checkbox to the same boolean, so showing the section starts it
        // checked.
        viewModel.getPressOneHidden().observe(this) { state ->
            val visible = state.content
            playGreetingCategory?.visibility = if (visible) View.VISIBLE else GONE
            playGreetingTipsText?.visibility = if (!visible) GONE else View.VISIBLE
            playGreetingCheck?.isChecked = visible
        }

        viewModel.getPlayGreetingChecked().observe(this) { state ->
            playGreetingCheck?.isChecked = state.content
        }

        // Same pattern for the press-1 section: visibility of category and tips plus the initial
        // checked state all follow one boolean.
        viewModel.getPressOneVisible().observe(this) { state ->
            val visible = state.content
            press1Category?.visibility = if (visible) View.VISIBLE else GONE
            press1TipsText?.visibility = if (!visible) GONE else View.VISIBLE
            press1Check?.isChecked = visible
        }

        viewModel.getPressOneChecked().observe(this) { state ->
            press1Check?.isChecked = state.content
        }

        viewModel.getMailAddress().observe(this) { state ->
            mailGreetingNameText?.text = state.content
        }

        viewModel.getDurationText().observe(this) { state ->
            timeLimitValueText?.text = state.content
            // The accessibility text joins the duration label and the value just set, so it must
            // run after the text assignment; for a value of "30 seconds" it reads as the button
            // string wrapping "label, 30 seconds".
            timeLimitOption?.contentDescription = getString(
                R.string.zm_accessibility_button_99142,
                "${getString(R.string.zm_pbx_call_forward_duration_424846)}, ${timeLimitValueText?.text ?: ""}"
            )
        }

        // The save button is enabled only while the view model reports the current selection as
        // valid.
        viewModel.getValid().observe(this) { state ->
            rightButton?.isEnabled = state.content
        }

        // The triple's first, second and third entries control the contact, number and mail
        // options respectively.
        viewModel.getFeatureStates().observe(this) {
            setOptionVisible(ForwardType.CONTACT, it.first)
            setOptionVisible(ForwardType.NUMBER, it.second)
            setOptionVisible(ForwardType.MAIL, it.third)
        }

        viewModel.getForwardEnabled().observe(this) { enable ->
            setOptionVisible(ForwardType.TURN_OFF, enable)
        }

        // The action result is a pair of success flag and optional error message; a null value
        // means nothing is pending, and each handled result is cleared so the stored value is not
        // processed again.
        viewModel.getActionResult().observe(this) { actionResult ->
            context?.apply {
                if (actionResult != null) {
                    // Hide dialog
                    if (waitingDialog?.isShowing == true) {
                        waitingDialog?.dismiss()
                    }

                    if (actionResult.first) {
                        viewModel.clearActionResult()
                        dismissSelf()
                    } else {
                        // A failure without a message clears the result and returns silently,
                        // without any dialog.
                        val err =
                            actionResult.second ?: run {
                                viewModel.clearActionResult()
                                return@observe
                            }
                        // A failure with a message is shown in an alert, and the result is cleared
                        // whether the user taps OK or cancels the dialog.
                        PrismAlertDialogBuilder(this)
                            .setMessage(err)
                            .setPositiveButton(R.string.zm_btn_ok) { dialog, _ ->
                                viewModel.clearActionResult()
                                dialog.dismiss()
                            }.setOnCancelListener {
                                viewModel.clearActionResult()
                            }
                            .create()
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Closes the screen the way it was opened: dismiss when shown as a dialog, otherwise finish
     * the hosting activity.
     */
    private fun dismissSelf() {
        if (showsDialog) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    private fun onEnableClicked() {
        // Passes the current checkbox states to saveConfig; only a return of 0 shows the waiting
        // dialog, which is created once, reused on later saves and not shown twice if already
        // visible.
        val saveFun: () -> Unit = {
            val saved = viewModel.saveConfig(
                playGreetingCheck?.isChecked == true,
                press1Check?.isChecked == true
            )
            if (saved == 0) {
                if (waitingDialog == null) {
                    waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
                }
                waitingDialog?.apply {
                    if (!isShowing) {
                        show(childFragmentManager, DIALOG_TAG_WAITING_KEY)
                    }
                }
            }
        }
        // A special target first needs the user to agree in a confirmation dialog, and saving runs
        // only from its positive button; other targets save immediately.
        if (viewModel.isSpecialTarget()) {
            activity?.apply {
                if (this is ZMActivity) {
                    PrismAlertDialogBuilder(this)
                        .setMessage(
                            getString(R.string.zm_pbx_call_forward_to_external_dialog_356266)
                        )
                        .setPositiveButton(R.string.zm_btn_agree_159086) { _, _ ->
                            saveFun()
                        }
                        .setNegativeButton(R.string.zm_btn_cancel, listener = null)
                        .create()
                        .show()
                }
            }
        } else {
            saveFun()
        }
    }

    /**
     * Receives picker results on phones (activities started for result); each branch only acts on
     * RESULT_OK, so a cancelled picker leaves the view model untouched.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent turns every extra into null; the target type defaults to -1 and the
        // extension level to 0 when absent.
        if (requestCode == REQUEST_CONTACTS && resultCode == Activity.RESULT_OK) {
            val number = data?.getStringExtra("RESULT_PHONE_NUMBER")
            val displayName =
                data?.getStringExtra("RESULT_DISPLAY_NAME")
            val jid = data?.getStringExtra(RESULT_JID_KEY)
            val targetId = data?.getStringExtra(RESULT_TARGET_ID_KEY)
            val type = data?.getIntExtra(RESULT_TARGET_TYPE_KEY, -1)
            val extensionLevel = data?.getIntExtra(RESULT_EXTENSION_LEVEL_KEY, 0)
            viewModel.pickForwardContact(displayName, number, jid, targetId, type, extensionLevel)
        } else if (requestCode == REQUEST_NUMBER && resultCode == Activity.RESULT_OK) {
            val no =
                data?.getStringExtra("result_formated_number")
            val code =
                data?.getStringExtra("result_country_code")
            val number = data?.getStringExtra("result_phone_number")
            viewModel.pickForwardNumber(no, code, number)
        } else if (requestCode == REQUEST_TIME_LIMIT && resultCode == Activity.RESULT_OK) {
            // The duration defaults to 0 if the extra is missing; the display text is passed
            // alongside so the view model can show it without reformatting.
            val duration = data?.getLongExtra("result_duration", 0)
            val displayTime = data?.getStringExtra("result_display_time")
            viewModel.updateDuration(duration, displayTime)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rightButton -> {
                onEnableClicked()
            }

            R.id.radioCallForwardToContacts -> {
                viewModel.setForwardType(ForwardType.CONTACT)
            }

            R.id.radioCallForwardToNumber -> {
                viewModel.setForwardType(ForwardType.NUMBER)
            }

            R.id.radioCallForwardToMail -> {
                viewModel.setForwardType(ForwardType.MAIL)
            }

            R.id.radioCallForwardTurnOff -> {
                viewModel.setForwardType(ForwardType.TURN_OFF)
            }

            // Clearing the target resets the view model state rather than editing widgets; the
            // target-name observer then switches back to the "not set" row.
            R.id.btnCallForwardTargetClear -> {
                viewModel.resetState()
            }

            // Opens the picker that fits the current type; on tablets the dialog is shown from the
            // parent fragment with fragmentResultTargetId, on phones as an activity for result.
            // For MAIL, TURN_OFF or no selection the tap does nothing.
            R.id.optionCallForwardTarget,
            R.id.optionCallForwardTargetNoSetTip -> {
                val type = viewModel.getForwardType().value?.content
                if (type == ForwardType.CONTACT) {
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        PBXDirectorySearchFragment.showDialogFromFragment(
                            parentFragment,
                            fragmentResultTargetId,
                            REQUEST_CONTACTS
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        PBXDirectorySearchFragment.showInActivity(
                            this,
                            REQUEST_CONTACTS
                        )
                    }
                } else if (type == ForwardType.NUMBER) {
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        PhoneSettingCallForwardToNumberFragment.showDialogFromFragment(
                            parentFragment, fragmentResultTargetId,
                            REQUEST_NUMBER
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        PhoneSettingCallForwardToNumberFragment.showInActivity(this, REQUEST_NUMBER)
                    }
                }
            }

            // The toggle asks the view model for the opposite of the current check state; the
            // checkbox itself only changes when the checked observer fires.
            R.id.optionTogglePress1 -> {
                press1Check?.apply {
                    viewModel.setPressOneChecked(!isChecked)
                }
            }

            R.id.optionTogglePlayGreeting -> {
                playGreetingCheck?.apply {
                    viewModel.setPlayGreetingChecked(!isChecked)
                }
            }

            // The current duration is passed in so the time-limit picker opens at the stored
            // value.
            R.id.optionTimeLimit -> {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PhoneSettingCallFowardTimeLimitFragment.showFromFragment(
                        parentFragment, fragmentResultTargetId,
                        REQUEST_TIME_LIMIT, viewModel.getDuration()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    PhoneSettingCallFowardTimeLimitFragment.showFromActivity(
                        this,
                        REQUEST_TIME_LIMIT,
                        viewModel.getDuration()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment under fragmentResultTargetId, the same id handed to the tablet
        // pickers in onClick.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_forward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view reference is looked up here; all are nullable, so later code uses safe calls
        // if an id is missing from the layout.
        rightButton = view.findViewById(R.id.rightButton)
        radioGroup = view.findViewById(R.id.radioGroupCallForwrdType)
        turnOffRadio = view.findViewById(R.id.radioCallForwardTurnOff)
        contactsRadio = view.findViewById(R.id.radioCallForwardToContacts)
        numberRadio = view.findViewById(R.id.radioCallForwardToNumber)
        mailRadio = view.findViewById(R.id.radioCallForwardToMail)

        targetCategory = view.findViewById(R.id.catCallForwardTarget)
        targetNoSetTipOption = view.findViewById(R.id.optionCallForwardTargetNoSetTip)
        targetNoSetTip = view.findViewById(R.id.txtCallForwardTargetNoSetTip)
        targetOption = view.findViewById(R.id.optionCallForwardTarget)
        targetValueText = view.findViewById(R.id.txtCallForwardTargetValue)
        targetClearButton = view.findViewById(R.id.btnCallForwardTargetClear)

        mailCategory = view.findViewById(R.id.catCallForwardToMail)
        mailTipsText = view.findViewById(R.id.txtCallForwardToMailTips)
        mailGreetingNameText = view.findViewById(R.id.txtForwardToMailGreetingName)

        playGreetingCategory = view.findViewById(R.id.catTogglePlayGreeting)
        playGreetingTipsText = view.findViewById(R.id.txtTogglePlayGreetingTips)
        playGreetingOption = view.findViewById(R.id.optionTogglePlayGreeting)
        playGreetingCheck = view.findViewById(R.id.checkTogglePlayGreeting)

        press1Category = view.findViewById(R.id.catTogglePress1)
        press1TipsText = view.findViewById(R.id.txtTogglePress1Tips)
        press1Option = view.findViewById(R.id.optionTogglePress1)
        press1Check = view.findViewById(R.id.checkTogglePress1)

        timeLimitCategory = view.findViewById(R.id.catTimeLimit)
        timeLimitOption = view.findViewById(R.id.optionTimeLimit)
        timeLimitValueText = view.findViewById(R.id.txtTimeLimitValue)

        // On tablets the top bar gets a different navigation action; both back and cancel simply
        // close the screen.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    dismissSelf()
                }

                override fun onCancel() {
                    dismissSelf()
                }
            })
        }

        // Swaps the mail radio label when the login app asks for the alternative call-forward mail
        // wording.
        ServiceBridge.getInstance().getService(IZmSignService::class.java)?.apply {
            if (loginApp?.useCallForwardMailLabel() == true) {
                mailRadio?.text =
                    getString(R.string.zm_pbx_call_forward_to_mail_556066)
            }
        }

        if (PBXFeatureUtils.shouldHideForwardToMail()) {
            mailRadio?.visibility = GONE
        }

        // The mail tips text gets a link to the voicemail greeting settings, built only when the
        // host is a ZMActivity; a null URL becomes a safe string.
        activity?.also {
            if (it is ZMActivity) {
                ServiceBridge.getInstance().getService(IMainService::class.java)?.configUrl(
                    it,
                    mailTipsText,
                    R.string.zm_pbx_call_forward_to_mail_greeting_tip_866419,
                    getString(R.string.zm_pbx_call_forward_to_mail_greeting_settings_link_866419),
                    StringUtils.safeString(CmmSipApi.getVoicemailGreetingSettingUrl()),
                    R.color.zm_v2_txt_link
                )
            }
        }

        // Listeners and observers are attached only after every view is found, since the observers
        // write to those views as soon as values arrive.
        bindClickListeners()
        observeViewModel()

        // The view model also receives this fragment's lifecycle events, added last so all
        // bindings exist first.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Shows the sections for the chosen type and tells the view model what that choice means; the
     * "required" hint is appended to the no-target tip and coloured as an error.
     */
    private fun updateTargetUi(type: ForwardType?) {
        val required = getString(R.string.zm_pbx_call_forward_required_hint_875153)
        when (type) {
            ForwardType.CONTACT -> {
                targetCategory?.visibility = View.VISIBLE
                mailCategory?.visibility = GONE
                mailTipsText?.visibility = GONE
                timeLimitCategory?.visibility = View.VISIBLE
                // The first CONTACT or NUMBER selection keeps the loaded target; every later one
                // resets the view model state, so switching between contact and number clears the
                // previous target.
                if (firstBind) {
                    firstBind = false
                } else {
                    viewModel.resetState()
                }
                val tip =
                    "${
                        getString(R.string.zm_pbx_call_forward_to_contacts_no_set_tip_356266)
                    } $required"
                // The span covers the last required.length characters: for a 40-character tip
                // ending in an 8-character hint, characters 32 to 40 are coloured.
                targetNoSetTip?.text = SpannableStringBuilder(tip).apply {
                    setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.text_text_alternative_error)),
                        tip.length - required.length,
                        tip.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The accessibility text wraps the full tip, including the required hint, in the
                // button description string.
                targetNoSetTip?.apply {
                    contentDescription = getString(
                        R.string.zm_accessibility_button_99142,
                        text ?: ""
                    )
                }
            }

            ForwardType.NUMBER -> {
                targetCategory?.visibility = View.VISIBLE
                mailCategory?.visibility = GONE
                mailTipsText?.visibility = GONE
                timeLimitCategory?.visibility = View.VISIBLE
                if (firstBind) {
                    firstBind = false
                } else {
                    viewModel.resetState()
                }
                val tip =
                    "${getString(R.string.zm_pbx_call_forward_to_number_no_set_tip_356266)} $required"
                targetNoSetTip?.text = SpannableStringBuilder(tip).apply {
                    setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.text_text_alternative_error)),
                        tip.length - required.length,
                        tip.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                targetNoSetTip?.apply {
                    contentDescription = getString(
                        R.string.zm_accessibility_button_99142,
                        text ?: ""
                    )
                }
            }

            // Mail shows its own section and tips instead of the target row, keeps the time limit,
            // and marks voicemail as selected in the view model.
            ForwardType.MAIL -> {
                targetCategory?.visibility = GONE
                mailCategory?.visibility = View.VISIBLE
                mailTipsText?.visibility = View.VISIBLE
                timeLimitCategory?.visibility = View.VISIBLE
                viewModel.selectVoicemail()
            }

            // Turning forwarding off hides every section including the time limit and clears the
            // option in the view model.
            ForwardType.TURN_OFF -> {
                targetCategory?.visibility = GONE
                mailCategory?.visibility = GONE
                mailTipsText?.visibility = GONE
                timeLimitCategory?.visibility = GONE
                viewModel.selectNoneOption()
            }

            else -> {
            }
        }
    }

    /**
     * Shows or hides one radio option; if the hidden option is the one currently selected, its
     * section is hidden and the selection is cleared.
     */
    private fun setOptionVisible(type: ForwardType, optionEnable: Boolean) {
        val visibility = if (optionEnable) {
            View.VISIBLE
        } else {
            GONE
        }
        when (type) {
            ForwardType.CONTACT -> {
                contactsRadio?.visibility = visibility
            }

            ForwardType.NUMBER -> {
                numberRadio?.visibility = visibility
            }

            ForwardType.MAIL -> {
                mailRadio?.visibility = visibility
            }

            ForwardType.TURN_OFF -> {
                turnOffRadio?.visibility = visibility
            }
        }

        // Hiding the selected option resets the view model and sets the type to null, which
        // through the type observer clears the radio group and leaves updateTargetUi with nothing
        // to show.
        val selectedType = viewModel.getForwardType().value?.content
        if (selectedType == type) {
            if (!optionEnable) {
                // Mail owns the mail section and tips, while the other types share the target
                // section, so each case hides only its own part.
                if (selectedType == ForwardType.MAIL) {
                    mailCategory?.visibility = GONE
                    mailTipsText?.visibility = GONE
                } else {
                    targetCategory?.visibility = GONE
                }
                viewModel.resetState()
                viewModel.setForwardType(null)
            }
        }
    }
}
