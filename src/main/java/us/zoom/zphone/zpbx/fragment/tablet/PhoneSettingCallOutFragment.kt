/*
 * Runs a settings screen for one call-out phone number. It loads the first call-out record from
 * CmmSipApi, lets the user edit the label, country and number, and sends update or delete requests
 * whose results come back through mDataServiceListener. Two PbxCallOutInfo copies hold the state:
 * mPbxCallOutInfo collects edits, mPbxCallOutInfoEdit keeps the loaded values, and hasDataChanged
 * compares them to enable the continue button. mCurrentStatus is set by loadCallOutInfo and
 * decides what the buttons do. Label, phone and confirm results arrive through event-bus
 * subscribers, and the country pick arrives through onActivityResult. View values are driven by
 * PhoneSettingCallOutViewModel observers.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Locale
import us.zoom.core.helper.Logger2
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.PhoneNumberUtils2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.bridge.ServiceBridge
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.eventbus.CallOutConfirmEvent
import us.zoom.zphone.eventbus.CallOutPhoneEvent
import us.zoom.zphone.eventbus.CallOutSaveEvent
import us.zoom.zphone.eventbus.CallOutStateEvent
import us.zoom.zphone.eventbus.EventData
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPCallConfigration
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingCallOutViewModel

/**
 * Acts as its own click listener; onClick dispatches on view id for the label row, the country
 * button, the press-1 toggle row, and the continue and turn-off buttons.
 */
open class PhoneSettingCallOutFragment : ZMDialogFragment(), View.OnClickListener {
    private var txtLabelType: View? = null
    private var txtLabel: TextView? = null
    private var btnSelectCountryCode: View? = null
    private var txtCountryCode: TextView? = null
    private var editNumber: EditText? = null
    private var txtEditNumberTips: TextView? = null
    private var checkTogglePress1Connect: ZMCheckedTextView? = null
    private var optionTogglePress1Connect: View? = null
    private var btnContinue: Button? = null
    private var btnTurnOff: Button? = null
    /**
     * Country shown in the selector. It survives recreation under the key "mSelectedCountryCode",
     * and its countryCode value is what submitNumber puts after the "+".
     */
    private var mSelectedCountryCode: CountryCodeItem? = null
    /**
     * The status values are ordered so that isSaveAllowed can test >= STATUS_ACTIVE, which matches
     * both ACTIVE (100) and SAVED (200).
     */
    private val STATUS_DISABLED: Int
    private val STATUS_ACTIVE = 100
    private val STATUS_SAVED = 200
    /**
     * Changed only by loadCallOutInfo. It starts at STATUS_DISABLED and stays unchanged when
     * call-out is enabled but no record exists.
     */
    private var mCurrentStatus: Int
    /**
     * Set by onCountries for the country matching the working record's ISO code and passed to the
     * verify screen; it is false until a match is delivered.
     */
    private var mSupportCallMe = false

    /**
     * Working copy that collects the user's edits; update requests send its fields.
     */
    private val mPbxCallOutInfo = PbxCallOutInfo()
    /**
     * Snapshot of the loaded record, written only by bindCallOutInfo. It is the baseline for
     * hasDataChanged and phoneChange and supplies the id used for deletion.
     */
    private val mPbxCallOutInfoEdit = PbxCallOutInfo()

    private val mViewModel: PhoneSettingCallOutViewModel by viewModels()

    /**
     * STATUS_DISABLED is assigned here, so mCurrentStatus starts at 0.
     */
    init {
        STATUS_DISABLED = 0
        mCurrentStatus = STATUS_DISABLED
    }

    /**
     * Added in onViewCreated and removed in onDestroy. It receives the results of the update and
     * delete requests started by saveCallOutInfo, onSaveEvent and onDeleteConfirmed.
     */
    private val mDataServiceListener: IDataServiceListenerUI.EmptyIDataServiceListener =
        object : IDataServiceListenerUI.EmptyIDataServiceListener() {

            override fun onUpdateCallOutRequestDone(
                code: Int,
                id: String?,
                msgId: String?

            ) {
                super.onUpdateCallOutRequestDone(code, id, msgId)

                Logger2.info(
                    TAG,
                    "requestVerificationInfo begin , %d",
                    code
                )

                // The waiting dialog is dismissed before the outcome branches, so it closes on
                // both success and failure.
                dismissWaitingDialog()

                // A code of 0 is treated as success. On success the screen closes only if both the
                // label and the number are still filled in.
                if (code == 0) {
                    // Verify success.
                    if (isInputFilled()) {
                        val callConfigration: ISIPCallConfigration? =
                            CmmSipApi.getCallConfiguration()
                        if (callConfigration != null) {
                            callConfigration.setCallOutEnabled(true)
                        }

                        // Marks the state as checked in the view model, which shows the turn-off
                        // button. The posted event tells other subscribers that call-out is now
                        // on.
                        mViewModel.setChecked(true)

                        //Event for check the CallOut.
                        EventBus.getInstance().post(CallOutStateEvent(true))

                        // When present, msgId replaces the working record's id, so a later update
                        // from this instance targets that record.
                        if (msgId != null) {
                            mPbxCallOutInfo.id = msgId
                        }

                        finishFragment(false)
                    }
                } else {
                    // Verify failed.
                    if (!isSaveAllowed()) {
                        showVerifyError()
                    }
                }
            }

            override fun onDeleteCallOutRequestDone(
                event: Boolean,
                id: String?,
                msgId: String?

            ) {
                // Call-out is switched off and the off-state event posted whatever the outcome;
                // only a true result closes the screen.
                super.onDeleteCallOutRequestDone(event, id, msgId)

                //Switch the CallOut off.
                val callConfigration: ISIPCallConfigration? =
                    CmmSipApi.getCallConfiguration()
                if (callConfigration != null) {
                    callConfigration.setCallOutEnabled(false)
                }

                //Event for check the CallOut.
                EventBus.getInstance().post(CallOutStateEvent(false))

                dismissWaitingDialog()

                if (event) {
                    finishFragment(false)
                }
            }

            override fun onCallOutInfoUpdated(
                event_type: Int,
                info: PhoneProtos.PBXCallOutInfoProto
            ) {
                super.onCallOutInfoUpdated(event_type, info)

                // Only event type 3 is acted on. Call-out is switched off and the record reloaded,
                // which recomputes mCurrentStatus and the buttons.
                if (event_type == 3) {
                    //Switch the CallOut off.
                    val callConfigration: ISIPCallConfigration? =
                        CmmSipApi.getCallConfiguration()
                    if (callConfigration != null) {
                        callConfigration.setCallOutEnabled(false)
                    }

                    //Event for check the CallOut.
                    EventBus.getInstance().post(CallOutStateEvent(false))

                    loadCallOutInfo()
                }
            }


            // Builds the error title and description from resources and hands them to the call
            // manager to dispatch.
            private fun showVerifyError() {
                val callManager: CmmSIPCallManager = CmmSIPCallManager.getInstance()
                val string1 = getString(R.string.zm_title_error)
                val string2 = getString(R.string.zm_pbx_switch_to_carrier_error_des_102668)

                callManager.dispatchCallEventNow(string1, string2, 1024)
            }
        }

    private val mLocationManagerEventSinkUI: ISIPLocationMgrEventSinkUI.Adapter2 =
        object : ISIPLocationMgrEventSinkUI.Adapter2() {

            override fun onCountries(
                countryList: PhoneProtos.CmmSIPCountryListProto?,
                status_code: Int
            ) {
                // A null list leaves mSupportCallMe unchanged.
                if (countryList == null) {
                    return
                }
                // Stops at the first country whose ISO code matches the working record's country;
                // if none matches, the previous value stays.
                for (countryInfo in countryList.getCountriesList()!!) {
                    if (StringUtils.isSameString(
                            mPbxCallOutInfo.isoCountryCode,
                            countryInfo.getIsoCode()
                        )
                    ) {
                        mSupportCallMe = countryInfo.getSupportCallMe()
                        break
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_call_out,
            parent, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.txtLabelType = view.findViewById<View>(R.id.optionCallOutLabelTargetNoSetTip)
        this.txtLabel = view.findViewById<TextView>(R.id.labelTextId)
        this.btnSelectCountryCode = view.findViewById<View>(R.id.btnSelectCountryCode)
        this.txtCountryCode = view.findViewById<TextView>(R.id.txtCountryCode)
        this.editNumber = view.findViewById<EditText>(R.id.editNumber)
        this.txtEditNumberTips = view.findViewById<TextView>(R.id.txtEditNumberTips)
        this.checkTogglePress1Connect =
            view.findViewById<ZMCheckedTextView>(R.id.checkTogglePress1Connect)
        this.optionTogglePress1Connect = view.findViewById<View>(R.id.optionTogglePress1Connect)
        this.btnContinue = view.findViewById<Button>(R.id.btnContinue)
        this.btnTurnOff = view.findViewById<Button>(R.id.btnTurnOff)

        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        if (topBar != null) {
            // On tablets the top bar gets a different navigation action; back and cancel both only
            // close the fragment.
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                topBar.setNavigationAction(2)
            }
            topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeFragment()
                }

                override fun onCancel() {
                    closeFragment()
                }
            })
        }


        // Order matters here. The country is restored before loadCallOutInfo, which copies the
        // selected ISO code into the working record when no record exists. Listeners and observers
        // are attached before data is loaded, so view-model updates reach the views and the text
        // watcher.
        restoreSelectedCountry(savedInstanceState)
        setupListeners()
        observeViewModel()
        loadCallOutInfo()

        // Add observer for lifecycle awareness
        lifecycle.addObserver(mViewModel)

        // These registrations pair with the unregister and removeListener calls in onDestroy; from
        // here on the subscribers below can receive events.
        EventBus.getInstance().register(this)
        IDataServiceListenerUI.Companion.getInstance().addListener(mDataServiceListener)
        ISIPLocationMgrEventSinkUI.getInstance()
            .addListener(mLocationManagerEventSinkUI)
        // Location is started here and again in onActivityResult after a country change.
        CmmSIPLocationManager.getInstance().startLocation()
    }

    /**
     * On a fresh launch the country comes from the cloud PBX country code mapped to an ISO code,
     * with the device's country as the fallback. After recreation the saved CountryCodeItem is
     * used and the computed code is ignored.
     */
    private fun restoreSelectedCountry(savedInstanceState: Bundle?) {
        val cloudPbxInfo = CmmSipApi.getCloudPbxInfo()

        var countryCode=CountryCodeUtils.getIsoCountryCode(cloudPbxInfo?.getCountryCode())
        if(countryCode==null){
            countryCode=CountryCodeUtils.getCountryCode(activity)!!
        }

        if (savedInstanceState == null) {
            // New launch
            setCountryCode(countryCode)
        } else {
            // Restore selected country
            mSelectedCountryCode =
                savedInstanceState.get("mSelectedCountryCode") as CountryCodeItem?
            updateCountryDisplay()
        }
    }

    /**
     * Types 0 to 3 map to fixed resource strings, and 4 uses the custom label held in
     * mPbxCallOutInfo. Any other value falls back to the type 0 string. The resource branches
     * yield null when the fragment has no context.
     */
    private fun labelTextForType(labelType: Int): String? {
        when (labelType) {
            0 -> return getContext()?.getString(R.string.zm_pbx_call_out_label_type_mobile_755350)
            1 -> return getContext()?.getString(R.string.zm_pbx_call_out_label_type_mobile_553196)
            2 -> return getContext()?.getString(R.string.zm_pbx_call_out_label_type_home_553196)
            3 -> return getContext()?.getString(R.string.zm_pbx_call_out_label_type_office_553196)
            4 -> return mPbxCallOutInfo.label
            else -> return getContext()?.getString(R.string.zm_pbx_call_out_label_type_mobile_755350)
        }
    }

    private fun setupListeners() {
        txtLabelType?.setOnClickListener(this)
        btnSelectCountryCode?.setOnClickListener(this)

        editNumber?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: android.text.Editable?) {
                // Each edit copies the raw text into the working record and sets phoneChange when
                // the country or the number differs from the snapshot. For example, a loaded
                // 5551234 and a typed 5551235 make numberChanged true, so phoneChange is true even
                // with the same country.
                mPbxCallOutInfo.phoneNumber = editNumber?.text.toString()
                val countryChanged = !StringUtils.isSameString(
                    mPbxCallOutInfo.isoCountryCode,
                    mPbxCallOutInfoEdit.isoCountryCode
                )
                val numberChanged = !StringUtils.isSameString(
                    mPbxCallOutInfo.phoneNumber,
                    mPbxCallOutInfoEdit.phoneNumber
                )
                mPbxCallOutInfo.phoneChange = countryChanged || numberChanged
                updateSaveButton(mCurrentStatus, hasDataChanged())
            }
        })

        optionTogglePress1Connect?.setOnClickListener(this)

        btnContinue?.setOnClickListener(this)
        btnTurnOff?.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Text, ISO code and phone number use peekContent, so their views are set from the value
        // on every delivery.
        mViewModel.text.observe(this) { event ->
            txtLabel?.text = event.peekContent()
        }

        mViewModel.isoCode.observe(this) { event ->
            setCountryCode(event.peekContent())
        }

        mViewModel.phoneNumber.observe(this) { event ->
            val phoneNumber = event.peekContent()
            // Setting the text also fires the text watcher, which recomputes phoneChange and the
            // continue button.
            editNumber?.setText(phoneNumber)
        }

        // checked and enabled use getContentIfNotHandled and skip a null result, so the views
        // change only when content is returned.
        mViewModel.checked.observe(this) { event ->
            val checked = event.getContentIfNotHandled()
            if (checked != null) {
                if (checked) {
                    btnTurnOff?.visibility = View.VISIBLE
                } else {
                    btnTurnOff?.visibility = View.GONE
                }

            }
        }

        mViewModel.enabled.observe(this) { event ->
            val enabled = event.getContentIfNotHandled()

            if (enabled != null) {
                checkTogglePress1Connect?.isChecked = enabled

                // The toggle maps to option 1 or 0 in the working record; hasDataChanged compares
                // this against the loaded option.
                if (enabled) {
                    mPbxCallOutInfo.option = 1
                } else {
                    mPbxCallOutInfo.option = 0
                }

                updateSaveButton(mCurrentStatus, hasDataChanged())
            }
        }
    }

    private fun closeFragment() {
        finishFragment(false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.optionCallOutLabelTargetNoSetTip -> showLabelSelector()
            R.id.btnSelectCountryCode -> showCountrySelector()
            // The row flips the current checkbox through the view model rather than directly. The
            // enabled observer then sets the box and the option.
            R.id.optionTogglePress1Connect -> {
                if (checkTogglePress1Connect != null) {
                    val isChecked: Boolean = !checkTogglePress1Connect!!.isChecked
                    mViewModel.setEnabled(isChecked)
                }
            }

            R.id.btnContinue -> submitNumber()
            // In the saved state, turn-off deletes the record after confirmation. Otherwise it
            // only switches call-out off locally, posts the off event and closes.
            R.id.btnTurnOff -> {
                if (this.mCurrentStatus == STATUS_SAVED) {
                    confirmDelete()
                } else {
                    //Switch the CallOut off.
                    val callConfigration: ISIPCallConfigration? =
                        CmmSipApi.getCallConfiguration()
                    if (callConfigration != null) {
                        callConfigration.setCallOutEnabled(false)
                    }

                    //Switch the CallOut off.
                    mViewModel.setChecked(false)
                    //Event for check the CallOut.
                    EventBus.getInstance().post(CallOutStateEvent(false))

                    finishFragment(false)
                }
            }
        }
    }

    private fun submitNumber() {
        val parent = activity
        KeyboardUtils.hideSoftInput(parent, this.view)

        var phoneNumber = getEnteredNumber()
        // countryISOCode holds mSelectedCountryCode's countryCode value, which is placed after "+"
        // below; it is null when no country is selected.
        val countryISOCode = getCountryCodeValue()

        // Branch order: when saving is not allowed, the working record is sent for update without
        // verification. An active record with a label but a cleared number goes to delete
        // confirmation. Only after that is the number checked and verified.
        if (!isSaveAllowed()) {
            saveCallOutInfo()
            return
        }
        if (hasUnsavedLabel()) {
            confirmDelete()
            return
        }
        if (phoneNumber.isEmpty() || countryISOCode == null || countryISOCode.isEmpty()) {
            return
        }

        val fullPhoneNumber: String
        // A "+" number is formatted unless raw numbers are kept. The national part is whatever
        // follows the "+" and the country-code digits; for example, "+4420123" with code "44"
        // gives substring(3) = "20123".
        if (phoneNumber.startsWith("+")) {
            fullPhoneNumber = if(PBXFeatureUtils.isKeepRawNumberEnabled()){
                phoneNumber
            }else{
                PhoneNumberUtils2.formatPhoneNumber(phoneNumber, countryISOCode)!!
            }

            val countryCode = PhoneNumberUtils2.getCountryCodeFromNumber(fullPhoneNumber)
            if (StringUtils.isEmptyOrSpace(countryCode)) {
                // No country code found in the number; drop the leading "+".
                editNumber?.setText(phoneNumber.substring(1))
                // Returns without opening verification, so the edited number has to be submitted
                // again.
                return
            }
            phoneNumber = fullPhoneNumber.substring(countryCode!!.length + 1)
        } else if (phoneNumber.startsWith("0")) {
            // A leading 0 is dropped unless raw numbers are kept; for example, "0712" with code
            // "44" becomes "+44 712".
            phoneNumber = if(PBXFeatureUtils.isKeepRawNumberEnabled()) phoneNumber else phoneNumber.substring(1)
            fullPhoneNumber = "+" + countryISOCode + " " + phoneNumber
        } else {
            // Any other number gets "+", the code and a space in front of it.
            fullPhoneNumber = "+" + countryISOCode + " " + phoneNumber
        }

        // Verification needs the ISO code, so nothing opens without a selected country. On tablets
        // the verify screen opens in the parent fragment manager; otherwise it opens in its own
        // activity.
        val isoCode = mSelectedCountryCode?.isoCountryCode

        if (isoCode != null) {
            if (ZmDeviceUtils.isTabletNew(getActivity())) {
                PhoneSettingCallOutVerifyNumberFragment.show(
                    getParentFragmentManager(),
                    fullPhoneNumber,
                    phoneNumber, isoCode, mSupportCallMe
                )
            } else {
                PhoneSettingCallOutVerifyNumberFragment.showInActivity(
                    this,
                    fullPhoneNumber,
                    phoneNumber, isoCode, mSupportCallMe
                )
            }
        }
    }

    /**
     * The picker comes from IMainService through the service bridge, and nothing opens if that
     * service is absent. The result returns to onActivityResult under REQUEST_CODE_SELECT_COUNTRY.
     */
    private fun showCountrySelector() {
        val mainService: IMainService? = ServiceBridge.getInstance().getService(
            IMainService::class.java
        )

        if (mainService != null) {
            mainService.showSelectCountryCodeFragment(
                getFragmentManagerByType(1),
                this,
                getFragmentResultTargetId(),
                REQUEST_CODE_SELECT_COUNTRY
            )
        }
    }

    /**
     * Passes the current label type and text. The choice is not read here; onLabelEvent applies
     * label changes that arrive on the event bus.
     */
    private fun showLabelSelector() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            PhoneSettingCallOutSelectLabelFragment.showInDialog(
                getParentFragmentManager(),
                mPbxCallOutInfo.labelType,
                mPbxCallOutInfo.label
            )
        } else {
            PhoneSettingCallOutSelectLabelFragment.showInActivity(
                this,
                mPbxCallOutInfo.labelType,
                mPbxCallOutInfo.label
            )
        }
    }

    /**
     * Shows a non-cancelable waiting dialog, which the update callback dismisses. It then sends
     * the working record with an empty code and type 0.
     */
    private fun saveCallOutInfo() {
        showWaitingDialog(false)
        CmmSipApi.requestUpdateCallOutInfo(
            mPbxCallOutInfo.id,
            mPbxCallOutInfo.phoneNumber,
            mPbxCallOutInfo.isoCountryCode,
            mPbxCallOutInfo.labelType,
            mPbxCallOutInfo.label,
            mPbxCallOutInfo.option, "", 0
        )
    }

    /**
     * The dialog appears only when the host is a ZMActivity; otherwise the click does nothing.
     * Cancel has no handler.
     */
    private fun confirmDelete() {
        if (getActivity() is ZMActivity) {
            DialogUtils2.showAlertDialogDualButtons(
                (getActivity() as ZMActivity?)!!,
                true,
                getString(R.string.zm_pbx_call_out_delete_title_755350),
                getString(R.string.zm_pbx_call_out_delete_msg_755350),
                R.string.zm_mm_lbl_delete_message_70196,
                { d, i -> onDeleteConfirmed(d, i) },
                R.string.zm_btn_cancel,
                null
            )
        }
    }

    /**
     * Deletes by the snapshot's id, not the working copy's. onDeleteCallOutRequestDone closes the
     * waiting dialog.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface?, which: Int) {
        showWaitingDialog(false)
        CmmSipApi.requestDeleteCallOutInfo(mPbxCallOutInfoEdit.id)
    }

    /**
     * In the disabled and saved states the button needs only the label and number filled. In the
     * active state it also needs a change, so unchanged filled fields leave it off and a new label
     * turns it on. A cleared number with the label kept also enables it when changed, and
     * submitNumber routes that case to delete.
     */
    private fun updateSaveButton(status: Int, isChanged: Boolean) {
        if (status == STATUS_DISABLED || status == STATUS_SAVED) {
            btnContinue?.setEnabled(isInputFilled())
        } else if (status == STATUS_ACTIVE) {
            if (isInputFilled()) {
                btnContinue?.setEnabled(isChanged)
            } else if (hasUnsavedLabel()) {
                btnContinue?.setEnabled(isChanged)
            } else {
                btnContinue?.setEnabled(false)
            }
        }
    }

    /**
     * Null or empty codes are ignored. Otherwise the dialing code comes from CountryCodeUtils and
     * the name from Locale; for example, "FR" gives Locale("", "fr"), whose displayCountry is
     * named in the default locale.
     */
    private fun setCountryCode(isoCountryCode: String?) {
        if (isoCountryCode == null || isoCountryCode.isEmpty()) {
            return
        }
        val countryCode: String = CountryCodeUtils.getCountryCode(isoCountryCode)
        val countryName: String = Locale(
            "",
            isoCountryCode.lowercase(Locale.US)
        ).displayCountry
        mSelectedCountryCode = CountryCodeItem(countryCode, isoCountryCode, countryName)
        updateCountryDisplay()
    }

    /**
     * The content description is refreshed even with no selected country, using whatever text the
     * country view holds.
     */
    private fun updateCountryDisplay() {
        mSelectedCountryCode?.let { countryItem ->
            txtCountryCode?.text = "+" + countryItem.countryCode + " " + countryItem.countryName
        }
        btnSelectCountryCode?.contentDescription = getString(
            R.string.zm_accessibility_button_99142,
            txtCountryCode?.text
        )
    }

    /**
     * Filled means both the label text and the number text are non-empty; the country is not
     * checked.
     */
    private fun isInputFilled(): Boolean {
        if (StringUtils.isEmptyOrNull(txtLabel?.text)) {
            return false
        }

        if (StringUtils.isEmptyOrNull(editNumber?.text)) {
            return false
        }

        return true
    }

    /**
     * The number is normalized before submitNumber's checks for a "+" or "0" prefix.
     */
    private fun getEnteredNumber(): String {
        return PhoneNumberUtils2.normalizeNumber(
            editNumber?.text.toString()
        )
    }

    private fun getCountryCodeValue(): String? {
        if (mSelectedCountryCode == null) {
            return null
        }
        return mSelectedCountryCode?.countryCode
    }

    /**
     * Runs once per loadCallOutInfo. Disabled turns off the button and the checked flag. Active
     * sets checked, disables the button until something changes and shows the save-change text.
     * Saved enables the button as turn-on and relabels turn-off as delete.
     */
    private fun updateButtonState(status: Int) {
        if (status == STATUS_DISABLED) {
            btnContinue?.setEnabled(false)
            //Switch the CallOut off.
            mViewModel.setChecked(false)
        } else if (status == STATUS_ACTIVE) {
            mViewModel.setChecked(true)
            btnContinue?.setEnabled(false)
            btnContinue?.setText(
                getString(
                    R.string.zm_pbx_call_out_btn_save_change_mobile_755350
                )
            )
        } else if (status == STATUS_SAVED) {
            btnContinue?.setEnabled(true)
            btnContinue?.setText(getString(R.string.zm_turn_on_680643))
            btnTurnOff?.setText(getString(R.string.zm_btn_delete))
        }
    }

    /**
     * True only in the active state, when a number was loaded, the label still has text and the
     * number field is empty; every other combination returns false.
     */
    private fun hasUnsavedLabel(): Boolean {
        if (mCurrentStatus == STATUS_ACTIVE) {
            if (mPbxCallOutInfoEdit.phoneNumber.length > 0) {
                if (StringUtils.isEmptyOrNull(txtLabel?.text)) {
                    return false
                }

                if (StringUtils.isEmptyOrNull(editNumber?.text)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Compares label, label type, ISO code, number and option between the working copy and the
     * snapshot; any difference returns true. The id and phoneChange are not compared.
     */
    private fun hasDataChanged(): Boolean {
        if (!StringUtils.isSameString(
                mPbxCallOutInfo.label,
                mPbxCallOutInfoEdit.label
            )
        ) {
            return true
        } else if (mPbxCallOutInfo.labelType != mPbxCallOutInfoEdit.labelType) {
            return true
        } else if (!StringUtils.isSameString(
                mPbxCallOutInfo.isoCountryCode,
                mPbxCallOutInfoEdit.isoCountryCode
            )
        ) {
            return true
        } else if (!StringUtils.isSameString(
                mPbxCallOutInfo.phoneNumber,
                mPbxCallOutInfoEdit.phoneNumber
            )
        ) {
            return true
        } else if (mPbxCallOutInfo.option != mPbxCallOutInfoEdit.option) {
            return true
        }

        return false
    }

    /**
     * && binds tighter than ||, so this reads as DISABLED or (ACTIVE or SAVED and phoneChange).
     * For example, status 200 with phoneChange false gives false, while status 0 gives true
     * regardless.
     */
    private fun isSaveAllowed(): Boolean {
        return mCurrentStatus == STATUS_DISABLED || mCurrentStatus >= STATUS_ACTIVE && mPbxCallOutInfo.phoneChange
    }

    /**
     * Delivered through EventBus while this fragment is registered. Both the label text and type
     * are copied before the button is refreshed.
     */
    @Subscribe
    open fun onLabelEvent(event: EventData) {
        // The event name becomes the label and the count becomes the label type. With type 4, that
        // name is then shown as the label text.
        mPbxCallOutInfo.label = event.getName()
        mPbxCallOutInfo.labelType = event.getCount()

        val labelText = labelTextForType(event.getCount())
        if (labelText != null) {
            mViewModel.setText(labelText)
        }

        updateSaveButton(mCurrentStatus, hasDataChanged())
    }

    /**
     * Only the working record's number and ISO code change here; the views and the button are not
     * refreshed.
     */
    @Subscribe
    open fun onPhoneEvent(phoneEvent: CallOutPhoneEvent) {
        //deal with phone event
        mPbxCallOutInfo.phoneNumber = phoneEvent.getPhone()
        mPbxCallOutInfo.isoCountryCode = phoneEvent.getCountryCode()
    }

    /**
     * Unlike saveCallOutInfo, this shows no waiting dialog and sends the event's code and type.
     * The result still arrives in onUpdateCallOutRequestDone.
     */
    @Subscribe
    open fun onSaveEvent(saveEvent: CallOutSaveEvent) {
        //data save
        CmmSipApi.requestUpdateCallOutInfo(
            mPbxCallOutInfo.id,
            mPbxCallOutInfo.phoneNumber,
            mPbxCallOutInfo.isoCountryCode,
            mPbxCallOutInfo.labelType,
            mPbxCallOutInfo.label,
            mPbxCallOutInfo.option,
            saveEvent.getCode(),
            saveEvent.getType()
        )
    }

    /**
     * Turns call-out on and closes when the label and number are filled, like the update-success
     * path but without posting CallOutStateEvent.
     */
    @Subscribe
    open fun onConfirmEvent(confirmEvent: CallOutConfirmEvent) {
        if (isInputFilled()) {
            mViewModel.setChecked(true)

            val callConfigration: ISIPCallConfigration? = CmmSipApi.getCallConfiguration()
            if (callConfigration != null) {
                callConfigration.setCallOutEnabled(true)
            }

            finishFragment(false)
        }
    }

    /**
     * Registers under this fragment's result target id, the same id passed to the country picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentResultHelper.register(
            this,
            getFragmentResultTargetId()
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that restoreSelectedCountry reads back.
        outState.putSerializable("mSelectedCountryCode", mSelectedCountryCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_COUNTRY) { // SelectCountryCodeFragment requestCode: 1000
            if (resultCode == Activity.RESULT_OK) {
                // The picked item arrives as the serializable "countryCode" extra; a missing item
                // or ISO code is ignored.
                val selectedCountryCode: CountryCodeItem? =
                    data?.getSerializableExtra("countryCode") as CountryCodeItem?
                if (selectedCountryCode != null) {
                    val isoCountryCode = selectedCountryCode.isoCountryCode
                    if (isoCountryCode != null) {
                        // The ISO code goes to the view model, which redraws the selector, and to
                        // the working record. phoneChange and the button are then recomputed as in
                        // the text watcher.
                        mViewModel.setIsoCode(isoCountryCode)
                        mPbxCallOutInfo.isoCountryCode = isoCountryCode
                        val countryChanged = !StringUtils.isSameString(
                            mPbxCallOutInfo.isoCountryCode,
                            mPbxCallOutInfoEdit.isoCountryCode
                        )
                        val numberChanged = !StringUtils.isSameString(
                            mPbxCallOutInfo.phoneNumber,
                            mPbxCallOutInfoEdit.phoneNumber
                        )
                        mPbxCallOutInfo.phoneChange = countryChanged || numberChanged
                        updateSaveButton(mCurrentStatus, hasDataChanged())

                        CmmSIPLocationManager.getInstance().startLocation()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in onViewCreated; this happens in onDestroy, not
        // onDestroyView.
        EventBus.getInstance().unregister(this)

        IDataServiceListenerUI.Companion.getInstance().removeListener(mDataServiceListener)
        ISIPLocationMgrEventSinkUI.getInstance()
            .removeListener(mLocationManagerEventSinkUI)
    }

    /**
     * Shown under the tag "WaitingDialog", which dismissWaitingDialog looks up; nothing happens
     * without a fragment manager.
     */
    protected open fun showWaitingDialog(cancelable: Boolean) {
        val fragmentManager = getFragmentManager() ?: return

        val waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        waitingDialog.setCancelable(cancelable)
        waitingDialog.show(fragmentManager, "WaitingDialog")
    }

    protected open fun dismissWaitingDialog() {
        val fragmentManager = getFragmentManager() ?: return

        val f: Fragment? = fragmentManager.findFragmentByTag("WaitingDialog")
        // dismissAllowingStateLoss lets the dialog close even when a callback arrives after state
        // has been saved.
        if (f is ZMDialogFragment) {
            (f as ZMDialogFragment?)!!.dismissAllowingStateLoss()
        }
    }

    /**
     * Uses only the first record. With one, both copies are bound and the view model gets the
     * type, label text, ISO code, number and enabled flag (option 1). With none, type 0 is set,
     * the working ISO code is taken from the selected country or left empty, and call-out is
     * switched off.
     */
    private fun loadCallOutInfo() {
        val infoList: List<PhoneProtos.PBXCallOutInfoProto?>? = CmmSipApi.getCallOutInfoList()
        if (infoList != null && infoList.isNotEmpty()) {
            val infoProto = infoList[0]
            bindCallOutInfo(infoProto)
            mViewModel.setType(infoProto!!.labelType)
            labelTextForType(infoProto.labelType)?.let {
                mViewModel.setText(it)
            }
            infoProto.isoCode?.let {
                mViewModel.setIsoCode(it)
            }
            mViewModel.setPhoneNumber(infoProto.number)
            mViewModel.setEnabled(infoProto.option == 1L)
        } else {
            mViewModel.setType(0)
            mPbxCallOutInfo.isoCountryCode = mSelectedCountryCode?.isoCountryCode ?: ""
            val callConfigration: ISIPCallConfigration? = CmmSipApi.getCallConfiguration()
            if (callConfigration != null) {
                callConfigration.setCallOutEnabled(false)
            }
        }

        // With call-out off, the status becomes SAVED when a record exists and DISABLED when none
        // does. With call-out on, it becomes ACTIVE when a record exists and otherwise stays as it
        // was; for example, a record plus an enabled flag yields 100.
        val callConfigration: ISIPCallConfigration? = CmmSipApi.getCallConfiguration()
        if (callConfigration == null || !callConfigration.isCallOutEnabled()) {
            mCurrentStatus =
                if (infoList != null && infoList.isNotEmpty()) STATUS_SAVED else STATUS_DISABLED
        } else {
            if (infoList != null && infoList.isNotEmpty()) {
                mCurrentStatus = STATUS_ACTIVE
            }
        }
        updateButtonState(mCurrentStatus)
    }

    /**
     * Copies the same six fields into both copies, so right after loading hasDataChanged is false.
     * A null record leaves both copies as they were.
     */
    private fun bindCallOutInfo(callOutInfo: PhoneProtos.PBXCallOutInfoProto?) {
        if (callOutInfo == null) {
            return
        }

        mPbxCallOutInfo.id = callOutInfo.id
        mPbxCallOutInfo.label = callOutInfo.label
        mPbxCallOutInfo.labelType = callOutInfo.labelType
        mPbxCallOutInfo.phoneNumber = callOutInfo.number
        mPbxCallOutInfo.isoCountryCode = callOutInfo.isoCode
        mPbxCallOutInfo.option = callOutInfo.option

        mPbxCallOutInfoEdit.id = callOutInfo.id
        mPbxCallOutInfoEdit.label = callOutInfo.label
        mPbxCallOutInfoEdit.labelType = callOutInfo.labelType
        mPbxCallOutInfoEdit.phoneNumber = callOutInfo.number
        mPbxCallOutInfoEdit.isoCountryCode = callOutInfo.isoCode
        mPbxCallOutInfoEdit.option = callOutInfo.option
    }

    companion object {
        private const val TAG = "PhoneSettingCallOutFragment"


        /**
         * Request code for the country picker, matched in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_COUNTRY = 1000

        /**
         * Opens this fragment by class name inside a SimpleActivity with an empty argument bundle.
         */
        @JvmStatic
        fun launch(fragment: Fragment) {
            SimpleActivity.show(
                fragment, PhoneSettingCallOutFragment::class.java.name,
                Bundle(), 0, 3, false, 0
            )
        }
    }
}
