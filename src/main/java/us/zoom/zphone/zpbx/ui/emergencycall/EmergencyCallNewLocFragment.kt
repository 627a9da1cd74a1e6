/*
 * Shows a form for entering a new emergency-call address, shapes its state, city and ZIP fields
 * from per-country options, and sends the address to a view model to be created. Once the view
 * exists it checks Wi-Fi, may show a notice, then asks the view model for countries; the first
 * response picks a default country and sets up the form. Country, state and city pickers open
 * through EmergencyCallSelectLocFragment, and their results come back by request code to
 * onActivityResult, which updates selectedCountry, selectedState and the city label. Confirm
 * checks the fields, stores pendingAddress and calls createLocation; observed LiveData then drives
 * the waiting dialog, the suggestion sheet, finishing and alerts.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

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
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.Event2
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPLocationManager

/**
 * Implements View.OnClickListener itself, so initView registers this one instance on both buttons
 * and on the three picker labels, and onClick tells them apart by view id.
 */
class EmergencyCallNewLocFragment : ZMDialogFragment(), View.OnClickListener {

    //  Views
    private var addrLine1Input: EditText? = null
    /**
     * Every view reference stays null until initView runs from onViewCreated, which is why each
     * later access uses a safe call.
     */
    private var addrLine2Input: EditText? = null
    private var stateInput: EditText? = null
    /**
     * The state and city labels are the tap targets for drop-down pickers, while the matching
     * EditTexts are used for free text; the update*Visibility methods show one or the other for
     * each country.
     */
    private var stateLabel: TextView? = null
    private var cityInput: EditText? = null
    private var cityLabel: TextView? = null
    private var zipCodeInput: EditText? = null
    private var countryLabel: TextView? = null
    private var confirmButton: Button? = null
    private var cancelButton: Button? = null
    /**
     * Groups toggle a whole row (caption plus field) at once, so hiding a field for a country
     * hides its row too.
     */
    private var stateGroup: Group? = null
    private var cityGroup: Group? = null
    private var zipCodeGroup: Group? = null

    /**
     * The view model is scoped to this fragment, so its LiveData survives configuration changes
     * while the fragment does.
     */
    private val viewModel: NewLocationViewModel by viewModels()

    /**
     * Holds the full list from the last country response; it is handed unchanged to the country
     * picker, so it stays empty until that response arrives.
     */
    private var countries: ArrayList<EmergencyCallCountry> = arrayListOf()

    //  Country and state that are currently selected and displayed
    private var selectedCountry: EmergencyCallCountry? = null
    /**
     * Reset to null whenever a different country is applied, so a state never outlives the country
     * it belongs to.
     */
    private var selectedState: StateBean? = null

    //  Waiting Dialog; replacing it dismisses the previous one
    private var waitingDialog: WaitingDialog? = null
        set(value) {
            // Dismissing the old dialog before storing the new value means setting null closes the
            // dialog, and showing a second one never leaves the first on screen.
            field?.dismiss()
            field = value
        }

    //  Address data to create or update
    private var pendingAddress: EmergencyCallAddress? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same target id is passed to showForResult when pickers open on tablets, so
        // registration must happen here, before any picker can be opened.
        val targetId = fragmentResultTargetId
        FragmentResultHelper.register(this, targetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; the view lookups and listener setup happen in onViewCreated.
        return inflater.inflate(R.layout.fragment_emergency_call_new_loc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //  init view
        initView(view)

        //  init view model
        initViewModel()

        // Posting to the view's queue runs the check after this method returns, once views and
        // observers are in place, so alerts and the countries response have somewhere to land.
        cancelButton?.post {
            checkPrerequisites()
        }
    }

    /**
     * Receives picker results on the non-tablet path; anything other than RESULT_OK, such as a
     * cancelled picker, is logged and leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            Logger2.error(LOG_TAG, "[onActivityResult] something wrong, resultCode: ${resultCode}")
            return
        }
        // Request codes from the companion object route each result; an unknown code is ignored.
        when (requestCode) {
            REQ_SELECT_COUNTRY -> {
                handleCountryResult(data)
            }
            REQ_SELECT_STATE -> {
                handleStateResult(data)
            }
            REQ_SELECT_CITY -> {
                handleCityResult(data)
            }
        }
    }

    /**
     * Each picker branch first requires Wi-Fi and, if it is missing, shows a cancelable alert
     * instead of opening the picker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                finishFragment(true)
            }
            R.id.btnConfirm -> {
                submitAddress()
            }
            // The state picker needs a country code; with no country or an empty code the tap does
            // nothing, not even an alert.
            R.id.tvState -> {
                if (NetworkUtils.getNetworkType(context) != NETWORK_TYPE_WIFI) {
                    showAlert(
                        R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046,
                        cancelable = true
                    )
                    return
                }
                val countryCode = selectedCountry?.isoCode
                if (countryCode != null && countryCode.isNotEmpty()) {
                    val option = SelectionItem.CountrySelection(countryCode)
                    // Tablets open the picker with showForResult and the target id registered in
                    // onCreate; phones use show, and results then come through onActivityResult.
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        EmergencyCallSelectLocFragment.showForResult(
                            this@EmergencyCallNewLocFragment, option, REQ_SELECT_STATE, fragmentResultTargetId
                        )
                    } else {
                        EmergencyCallSelectLocFragment.show(this@EmergencyCallNewLocFragment, option, REQ_SELECT_STATE)
                    }
                }
            }
            R.id.tvCity -> {
                if (NetworkUtils.getNetworkType(context) != NETWORK_TYPE_WIFI) {
                    showAlert(
                        R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046,
                        cancelable = true
                    )
                    return
                }
                val countryCode = selectedCountry?.isoCode
                // stateId may be null when no state is chosen; it is passed on as is, and the
                // picker receives the country code and that optional id together.
                val stateId = selectedState?.stateId
                if (countryCode != null && countryCode.isNotEmpty()) {
                    val option = SelectionItem.StateSelection(countryCode, stateId)
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        EmergencyCallSelectLocFragment.showForResult(
                            this@EmergencyCallNewLocFragment, option, REQ_SELECT_CITY, fragmentResultTargetId
                        )
                    } else {
                        EmergencyCallSelectLocFragment.show(this@EmergencyCallNewLocFragment, option, REQ_SELECT_CITY)
                    }
                }
            }
            R.id.tvCountry -> {
                if (NetworkUtils.getNetworkType(context) != NETWORK_TYPE_WIFI) {
                    showAlert(
                        R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046,
                        cancelable = true
                    )
                    return
                }
                // Passes the cached list, so before the first countries response the picker gets
                // an empty list.
                val option = SelectionItem.CountryListSelection(countries)
                if (ZmDeviceUtils.isTabletNew(context)) {
                    EmergencyCallSelectLocFragment.showForResult(
                        this@EmergencyCallNewLocFragment, option, REQ_SELECT_COUNTRY, fragmentResultTargetId
                    )
                } else {
                    EmergencyCallSelectLocFragment.show(this@EmergencyCallNewLocFragment, option, REQ_SELECT_COUNTRY)
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared location manager's cache once the fragment is destroyed, so later
        // screens do not reuse this session's cached data.
        CmmSIPLocationManager.getInstance().clearCache()
    }

    /**
     * init all views
     */
    private fun initView(view: View) {
        // Field ids must match R.layout.fragment_emergency_call_new_loc; a missing id leaves the
        // field null and its features quietly inert.
        addrLine1Input = view.findViewById(R.id.edtAddrLine1)
        addrLine2Input = view.findViewById(R.id.edtAddrLine2)
        stateInput = view.findViewById(R.id.edtState)
        stateLabel = view.findViewById(R.id.tvState)
        cityInput = view.findViewById(R.id.edtCity)
        cityLabel = view.findViewById(R.id.tvCity)
        zipCodeInput = view.findViewById(R.id.edtZipCode)
        countryLabel = view.findViewById(R.id.tvCountry)
        cancelButton = view.findViewById(R.id.btnCancel)
        confirmButton = view.findViewById(R.id.btnConfirm)
        stateGroup = view.findViewById(R.id.gpState)
        cityGroup = view.findViewById(R.id.gpCity)
        zipCodeGroup = view.findViewById(R.id.gpZipCode)

        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        stateLabel?.setOnClickListener(this)
        cityLabel?.setOnClickListener(this)
        countryLabel?.setOnClickListener(this)
    }

    /**
     * init view model
     */
    private fun initViewModel() {
        // Loading true shows the waiting dialog and false dismisses it; observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.getLoading().observe(viewLifecycleOwner) {
            if (it) {
                showWaitingDialog()
            } else {
                dismissWaitingDialog()
            }
        }
        // Countries, suggestions and create results each go to their own handler; the last two
        // arrive wrapped in Event2.
        viewModel.getCountries().observe(viewLifecycleOwner, ::handleCountryResponse)
        viewModel.getSuggestion().observe(viewLifecycleOwner, ::handleSuggestionAddrEvent)
        viewModel.getCreateResult().observe(viewLifecycleOwner, ::handleServerEvent)
    }

    /**
     * Submit address information to server.
     */
    private fun submitAddress() {
        // Wi-Fi is checked again at submit time, because it may have dropped since the screen
        // opened.
        if (NetworkUtils.getNetworkType(context) != NETWORK_TYPE_WIFI) {
            showAlert(
                R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046,
                cancelable = true
            )
            return
        }
        // On an empty field, text.toString() yields an empty string, which the blank checks below
        // reject where a value is required.
        val addrLine1 = addrLine1Input?.text.toString()
        val addrLine2 = addrLine2Input?.text.toString()
        val countryInfo = selectedCountry
        val stateInfo = selectedState

        // The source of the state value follows the country's option: the picked state's ISO code
        // for a drop-down, an empty string when hidden, otherwise the typed text. For example, a
        // drop-down country with a picked state whose isoCode is "CA" gives stateCode "CA"; with
        // no state picked it gives null, which isStateCodeValid rejects.
        val stateCode = when (countryInfo?.stateOption) {
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                stateInfo?.isoCode
            }
            //  doesn't need to input state ISO code or cannot input state ISO code
            EmergencyCallLocRequireOption.HIDE.value -> {
                ""
            }
            else -> {
                stateInput?.text.toString()
            }
        }

        // For a drop-down city the picked name lives in cityLabel, written there by
        // handleCityResult, so it is read from the label rather than the EditText.
        val cityName = when (countryInfo?.cityOption) {
            EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                cityLabel?.text.toString()
            }
            EmergencyCallLocRequireOption.HIDE.value -> {
                ""
            }
            else -> {
                cityInput?.text.toString()
            }
        }

        // Any zip option other than HIDE reads the input, including DROP_DOWN_LIST, whose row is
        // hidden; isZipCodeValid demands a value only for REQUIRED, so such an empty value still
        // passes.
        val zipCode = if (countryInfo?.zipOption != EmergencyCallLocRequireOption.HIDE.value) {
            zipCodeInput?.text.toString()
        } else {
            ""
        }
        val countryCode = countryInfo?.isoCode

        //  Final verification before sending, including the valid inputs of the state, city, and ZIP Code
        if (countryInfo == null ||
            countryCode.isNullOrBlank() ||
            addrLine1.isBlank() ||
            !stateCode.isStateCodeValid(countryInfo) ||
            !cityName.isCityValid(countryInfo) ||
            !zipCode.isZipCodeValid(countryInfo)) {
            // A single generic "not complete" alert covers every failed check, without saying
            // which field failed.
            showAlert(
                R.string.zm_emergency_call_loc_not_complete_error_msg_475046,
                cancelable = true
            )
        } else {
            // Stored before the request so a later server suggestion can be shown next to what the
            // user typed; the trailing nulls fill fields this form does not collect.
            pendingAddress = EmergencyCallAddress(
                countryCode,
                stateCode,
                cityName,
                zipCode,
                addrLine1,
                addrLine2,
                null,
                null,
                null,
                null,
                null
            )
            // This first submit uses the six-argument form; the retry from the suggestion sheet
            // adds a false argument.
            viewModel.createLocation(
                addrLine1, addrLine2, stateCode, cityName, zipCode, countryCode
            )
        }
        // Runs on both branches, so the keyboard closes whether the alert shows or the request
        // goes out.
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * Display Waiting Dialog
     */
    private fun showWaitingDialog() {
        // Skipped when the fragment is detached or not hosted in a ZMActivity, so loading may then
        // show no dialog at all.
        if (!isAdded) {
            return
        }
        val act = activity
        if (act !is ZMActivity) {
            return
        }
        // Assigning through the field setter dismisses any dialog still showing before this one is
        // stored.
        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        waitingDialog?.show(act.supportFragmentManager, WaitingDialog::class.java.name)
    }

    private fun dismissWaitingDialog() {
        // Relies on the waitingDialog setter: assigning null dismisses the current dialog.
        waitingDialog = null
    }

    /**
     * After obtaining the country list:
     * 1. Select a country from the default list to display.
     * 2. if the list is empty, close the current page.
     */
    private fun handleCountryResponse(countryList: List<EmergencyCallCountry>) {
        // Copied into a new ArrayList so the stored list can be passed to the picker as an
        // ArrayList whatever list type the view model supplies.
        countries = ArrayList(countryList)

        // Prefers the "US" entry, then falls back to the first entry. For example, [CA, US, MX]
        // picks US, [CA, MX] picks CA, and an empty list shows a non-cancelable alert whose OK
        // button closes the page.
        val targetCountry = countryList.find { it.isoCode == "US" }
            ?: countryList.getOrNull(0)
            ?: run {
                Logger2.error(LOG_TAG, "[handleCountryResponse] the country list is empty!")
                showAlert(R.string.zm_alert_unknown_error, cancelable = false) { _, _ ->
                    finishFragment(true)
                }
                return
            }
        applyCountry(targetCountry)
    }

    /**
     * Handling country selection results.
     */
    private fun handleCountryResult(data: Intent?) {
        // The extra key must match what the country picker writes; a missing or mismatched extra
        // is logged and ignored.
        val countryBean = data?.getParcelableExtra<EmergencyCallCountry>("result_country_info")
        if (countryBean == null) {
            Logger2.error(LOG_TAG, "[handleCountryResult] error, countryBean is null.")
            return
        }
        applyCountry(countryBean)
    }

    /**
     * Handling state selection results.
     */
    private fun handleStateResult(data: Intent?) {
        // Same contract as the country result, under the "result_state_info" key and carrying a
        // StateBean.
        val stateBean = data?.getParcelableExtra<StateBean>("result_state_info")
        if (stateBean == null) {
            Logger2.error(LOG_TAG, "[handleStateResult] error, stateBean is null.")
            return
        }
        applyState(stateBean)
    }

    /**
     * Handling city selection results.
     */
    private fun handleCityResult(data: Intent?) {
        // An empty name is treated like a missing one, so the label keeps its previous text.
        val cityName = data?.getStringExtra("result_city_name")
        if (cityName.isNullOrEmpty()) {
            Logger2.error(LOG_TAG, "[handleCityResult] error, cityName is empty.")
            return
        }
        // Only the label is updated; submitAddress reads the drop-down city from this label.
        cityLabel?.text = cityName
    }

    /**
     * Handle the event for the server to suggest modifying the address.
     */
    private fun handleSuggestionAddrEvent(event: Event2<EmergencyCallAddress>) {
        // getContentIfNotHandled returning null makes the handler return, so a suggestion is shown
        // at most once per event from here.
        val suggestedAddress = event.getContentIfNotHandled() ?: return
        // With no earlier submit there is nothing to compare with, so the suggestion is dropped.
        val oldAddress = pendingAddress ?: return
        activity?.let {
            EmergencyLocSuggestionBottomSheet.show(
                it.supportFragmentManager,
                suggestedAddress,
                oldAddress
            ) { result ->
                val addressLine1 = result.addressLine1
                val countryCode = result.countryCode
                // The chosen address is sent again only when its first line and country code are
                // present; otherwise the callback does nothing.
                if (!addressLine1.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                    viewModel.createLocation(
                        addressLine1,
                        result.addressLine2,
                        result.stateCode,
                        result.cityName,
                        result.zipCode,
                        countryCode,
                        false
                    )
                }
            }
        }
    }

    /**
     * Handle the event for creating the address.
     */
    private fun handleServerEvent(event: Event2<out ActionResult>) {
        // A null or unrecognised result falls into the else branch and is only logged.
        when (val result = event.getContentIfNotHandled()) {
            is ActionResult.FinishAction -> {
                // Success closes the page and then shows a toast that the address was updated.
                finishFragment(true)
                CmmSIPCallManager.getInstance()
                    .showToast2(
                        getString(R.string.zm_emergency_call_loc_toast_updated_addr_475046)
                    )
            }
            is ActionResult.FailureAction -> {
                showAlert(
                    R.string.zm_emergency_call_loc_create_error_msg_475046,
                    cancelable = true
                )
            }
            is ActionResult.ErrorAction -> {
                // For an ErrorAction, isFinish decides both parts: when true the alert cannot be
                // cancelled and OK closes the page, and when false it can be cancelled and the
                // page stays open.
                showAlert(
                    R.string.zm_alert_unknown_error,
                    cancelable = !result.isFinish(),
                    clickListener = if (result.isFinish()) {
                        DialogInterface.OnClickListener { _, _ -> finishFragment(true) }
                    } else {
                        null
                    }
                )
            }
            else -> {
                Logger2.info(LOG_TAG, "[handleServerEvent], event has been handled.")
            }
        }
    }

    /**
     * Apply Country
     */
    private fun applyCountry(countryBean: EmergencyCallCountry) {
        // Re-selecting the current country's code returns early, so the user's state and city
        // entries survive picking the same country again.
        if (selectedCountry?.isoCode == countryBean.isoCode) {
            return
        }
        selectedCountry = countryBean
        countryLabel?.text = countryBean.countryName
        // Order matters: field visibility and hints are set for the new country first, then old
        // state and city values are cleared so they are not submitted with it.
        updateStateVisibility(countryBean)
        updateCityVisibility(countryBean)
        updateZipCodeStatus(countryBean)
        //  clear the old state and update whether the city can be selected.
        resetDependentFields(countryBean)
        //  Clear input of the old city info
        clearCityFields()
    }

    /**
     * Apply state code
     */
    private fun applyState(stateBean: StateBean) {
        // Picking the same state again keeps the city already chosen for it.
        if (selectedState?.isoCode == stateBean.isoCode) {
            return
        }
        selectedState = stateBean
        stateLabel?.text = stateBean.stateName
        // Any picked state enables the city label, undoing the block set by resetDependentFields
        // for countries where both state and city are drop-downs.
        cityLabel?.isEnabled = true
        clearCityFields()
    }

    /**
     * Reset the state label and content, and the enabled state of the city label.
     */
    private fun resetDependentFields(countryBean: EmergencyCallCountry) {
        stateLabel?.text = null
        stateInput?.text = null
        selectedState = null
        // The city label is disabled only when both state and city are drop-downs, since the city
        // picker then waits for a state. For example, state DROP_DOWN_LIST with city REQUIRED
        // leaves it enabled.
        cityLabel?.isEnabled = countryBean.stateOption != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value
                || countryBean.cityOption != EmergencyCallLocRequireOption.DROP_DOWN_LIST.value
    }

    /**
     * Clears both city inputs whichever one is visible, so a hidden stale value cannot reappear on
     * a later switch.
     */
    private fun clearCityFields() {
        cityLabel?.text = null
        cityInput?.text = null
    }

    /**
     * Checks the Wi-Fi connection and shows the bootstrap notice if needed before requesting the country list.
     */
    private fun checkPrerequisites() {
        // Without Wi-Fi the page cannot proceed: the alert's OK button closes it, and no country
        // request is made.
        if (NetworkUtils.getNetworkType(context) != NETWORK_TYPE_WIFI) {
            showAlert(
                R.string.zm_emergency_call_loc_wifi_disconnected_msg_475046,
                cancelable = true
            ) { _, _ ->
                finishFragment(true)
            }
            return
        }
        // When PbxFeatureOptions.isPbxFeature38 is true, countries are requested only after the
        // user taps OK on the non-cancelable notice; otherwise the request goes out at once.
        val needBootstrap = PbxFeatureOptions.isPbxFeature38()
        if (needBootstrap) {
            showAlert(
                R.string.zm_emergency_call_loc_bootstrap_msg_475046,
                cancelable = false
            ) { _, _ ->
                viewModel.requestCountries()
            }
        } else {
            viewModel.requestCountries()
        }
    }

    /**
     * A stateOption matching none of the four values leaves the state views exactly as the
     * previous country set them.
     */
    private fun updateStateVisibility(country: EmergencyCallCountry) {
        val stateOption = country.stateOption
        when {
            // Each branch sets the group, label and input together, so only one of label or input
            // is visible for a shown state row.
            stateOption == EmergencyCallLocRequireOption.HIDE.value -> {
                stateGroup?.visibility = View.GONE
                stateLabel?.visibility = View.GONE
                stateInput?.visibility = View.GONE
            }
            stateOption == EmergencyCallLocRequireOption.REQUIRED.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateLabel?.visibility = View.GONE
                stateInput?.visibility = View.VISIBLE
                stateInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            stateOption == EmergencyCallLocRequireOption.OPTIONAL.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateLabel?.visibility = View.GONE
                stateInput?.visibility = View.VISIBLE
                stateInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            stateOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                stateGroup?.visibility = View.VISIBLE
                stateLabel?.visibility = View.VISIBLE
                stateInput?.visibility = View.GONE
                stateLabel?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
        }
    }

    /**
     * Mirrors updateStateVisibility for the city row, with the same four options and the same hint
     * strings.
     */
    private fun updateCityVisibility(country: EmergencyCallCountry) {
        val cityOption = country.cityOption
        when {
            cityOption == EmergencyCallLocRequireOption.HIDE.value -> {
                cityGroup?.visibility = View.GONE
                cityLabel?.visibility = View.GONE
                cityInput?.visibility = View.GONE
            }
            cityOption == EmergencyCallLocRequireOption.REQUIRED.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityLabel?.visibility = View.GONE
                cityInput?.visibility = View.VISIBLE
                cityInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            cityOption == EmergencyCallLocRequireOption.OPTIONAL.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityLabel?.visibility = View.GONE
                cityInput?.visibility = View.VISIBLE
                cityInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            cityOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                cityGroup?.visibility = View.VISIBLE
                cityLabel?.visibility = View.VISIBLE
                cityInput?.visibility = View.GONE
                cityLabel?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
        }
    }

    /**
     * Only the group is toggled here, since the ZIP row has no label variant.
     */
    private fun updateZipCodeStatus(country: EmergencyCallCountry) {
        val zipOption = country.zipOption
        when {
            zipOption == EmergencyCallLocRequireOption.HIDE.value -> {
                zipCodeGroup?.visibility = View.GONE
            }
            zipOption == EmergencyCallLocRequireOption.REQUIRED.value -> {
                zipCodeGroup?.visibility = View.VISIBLE
                zipCodeInput?.setHint(R.string.zm_emergency_call_hint_required_475046)
            }
            zipOption == EmergencyCallLocRequireOption.OPTIONAL.value -> {
                zipCodeGroup?.visibility = View.VISIBLE
                zipCodeInput?.setHint(R.string.zm_emergency_call_hint_optional_475046)
            }
            // The ZIP field has no picker, so a DROP_DOWN_LIST value is logged and the row is
            // hidden.
            zipOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value -> {
                Logger2.error(LOG_TAG, "[updateZipCodeStatus] something wrong, zip code not support DROP_DOWN_LIST.")
                zipCodeGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * A value is required for REQUIRED and DROP_DOWN_LIST; OPTIONAL, HIDE or any other option
     * accepts anything, including null. For example, REQUIRED with "  " is blank and fails, while
     * OPTIONAL with "" passes.
     */
    private fun String?.isCityValid(countryInfo: EmergencyCallCountry): Boolean {
        val cityOption = countryInfo.cityOption
        val isMustInput = cityOption == EmergencyCallLocRequireOption.REQUIRED.value
                || cityOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value
        return !isMustInput || this != null && !this.isBlank()
    }

    /**
     * Same rule as isCityValid, applied to the state option; a drop-down with no state picked
     * yields null and fails.
     */
    private fun String?.isStateCodeValid(countryInfo: EmergencyCallCountry): Boolean {
        val stateOption = countryInfo.stateOption
        val isMustInput = stateOption == EmergencyCallLocRequireOption.REQUIRED.value
                || stateOption == EmergencyCallLocRequireOption.DROP_DOWN_LIST.value
        return !isMustInput || this != null && !this.isBlank()
    }

    /**
     * Only REQUIRED demands a value here, so a DROP_DOWN_LIST zip option, which the form hides,
     * never blocks submission.
     */
    private fun String?.isZipCodeValid(countryInfo: EmergencyCallCountry): Boolean {
        val zipOption = countryInfo.zipOption
        val isMustInput = zipOption == EmergencyCallLocRequireOption.REQUIRED.value
        return !isMustInput || this != null && !this.isBlank()
    }

    /**
     * Quietly does nothing when the fragment is detached or the host is not a ZMActivity, so any
     * clickListener passed in, including ones that close the page, never runs in that case.
     */
    private fun showAlert(
        @StringRes msgId: Int,
        cancelable: Boolean,
        clickListener: DialogInterface.OnClickListener? = null
    ) {
        if (!isAdded) {
            return
        }
        val act = activity
        if (act !is ZMActivity) {
            return
        }
        DialogUtils2.showResAlertDialogToggle(
            act,
            msgId,
            R.string.zm_btn_ok,
            cancelable,
            clickListener
        )
    }

    companion object {

        private const val LOG_TAG = "EmergencyCallNewLocFragment"

        /**
         * Distinct request codes let onActivityResult tell which picker a result came from.
         */
        private const val REQ_SELECT_COUNTRY = 1000
        private const val REQ_SELECT_STATE = 1001
        private const val REQ_SELECT_CITY = 1002

        /**
         * Compared against NetworkUtils.getNetworkType before every network action in this
         * fragment.
         */
        private const val NETWORK_TYPE_WIFI = 1

        @JvmStatic
        fun show(fragment: Fragment) {
            // Opens the fragment in its own activity with an empty Bundle, since the form needs no
            // arguments.
            SimpleActivity.show(
                fragment,
                EmergencyCallNewLocFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        @JvmStatic
        fun showInFragmentManager(fragmentManager: FragmentManager) {
            // Hosts the fragment inside a container dialog managed by the given FragmentManager.
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                EmergencyCallNewLocFragment::class.java.name,
                Bundle()
            )
        }

        @JvmStatic
        fun showInDialog(fragment: Fragment) {
            // When the caller already sits inside a ZmContainerDialogFragment, the form is pushed
            // onto that container; otherwise it opens a new container, but only when the caller is
            // a ZMDialogFragment, and any other fragment type opens nothing.
            val pFragment = fragment.parentFragment
            if (pFragment is ZmContainerDialogFragment) {
                pFragment.pushFragment(EmergencyCallNewLocFragment())
            } else {
                if (fragment is ZMDialogFragment) {
                    showInFragmentManager(fragment.getFragmentManagerByType(2))
                }
            }
        }
    }
}
