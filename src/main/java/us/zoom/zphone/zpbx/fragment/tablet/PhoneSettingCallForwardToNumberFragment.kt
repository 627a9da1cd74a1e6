/*
 * Lets the user type a phone number and pick a country code, then returns three values to the
 * opener: the full "+"-prefixed number, the local part and the country code. It opens either as an
 * activity screen through SimpleActivity or inside a container dialog. submitNumber sends a
 * fragment result on tablets and an activity result otherwise, and dismiss pops the container's
 * back stack, dismisses or finishes to match. The selection starts from the SIP call manager's
 * country and is saved across recreation.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.CountryCodeItem
import com.belrozo.videobox.SimpleActivity
import java.util.Locale
import us.zoom.bridge.ServiceBridge
import us.zoom.core.interfaces.TabletFragmentResultListener
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.PhoneNumberUtils2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager

class PhoneSettingCallForwardToNumberFragment :
    ZMDialogFragment(),
    View.OnClickListener,
    TabletFragmentResultListener {
    
    companion object {
        private const val TAG = "PhoneSettingCallForwardToNumberFragment"
        
        /**
         * These keys are used both for the Intent extras in setActivityResult and for the Bundle
         * in setFragmentResult, so either receiver reads the same names.
         */
        const val RESULT_FORMATED_NUMBER = "result_formated_number"
        const val RESULT_PHONE_NUMBER = "result_phone_number"
        const val RESULT_COUNTRY_CODE = "result_country_code"
        
        // for choose country code
        private const val REQUEST_SELECT_COUNTRY_CODE = 1000
        
        /**
         * Opens this fragment full screen by class name, with request_code in its arguments. On
         * non-tablet devices submitNumber answers through setActivityResult to that activity.
         */
        @JvmStatic
        fun showInActivity(fragment: Fragment?, requestCode: Int) {
            val args = Bundle().apply {
                putInt("request_code", requestCode)
            }
            
            SimpleActivity.show(
                fragment,
                PhoneSettingCallForwardToNumberFragment::class.java.name,
                args,
                requestCode,
                2
            )
        }
        
        @JvmStatic
        fun showDialogFromFragment(
            fragment: Fragment?,
            resultTargetId: String,
            requestCode: Int
        ) {
            // Inside a container dialog the new page is pushed onto the existing stack. Otherwise
            // a new container dialog opens in the caller's child fragment manager, and a null
            // fragment passes a null manager.
            if (fragment is ZmContainerDialogFragment) {
                val contactFragment = PhoneSettingCallForwardToNumberFragment()
                val bundle = Bundle().apply {
                    // Records the target id and request code so that
                    // FragmentResultHelper.setFragmentResult can later route this fragment's
                    // result back to the caller.
                    FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                    putInt("request_code", requestCode)
                }
                contactFragment.arguments = bundle
                fragment.pushFragment(contactFragment)
            } else {
                showDialog(fragment?.childFragmentManager, resultTargetId, requestCode)
            }
        }
        
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager?,
            resultTargetId: String,
            requestCode: Int
        ) {
            val bundle = Bundle().apply {
                FragmentResultHelper.putResultTarget(this, resultTargetId, requestCode)
                putInt("request_code", requestCode)
            }
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PhoneSettingCallForwardToNumberFragment::class.java.name,
                bundle
            )
        }
    }
    
    /**
     * ISO region used to preselect a country code on first creation.
     */
    private var defaultCountryIso: String? = null
    /**
     * Stays null until a code is chosen; while it is null, submitNumber returns early and the Save
     * button stays disabled.
     */
    private var selectedCountryCode: CountryCodeItem? = null
    
    private lateinit var btnSave: Button
    
    private lateinit var editNumber: EditText
    private lateinit var btnSelectCountryCode: View
    private lateinit var txtCountryCode: TextView
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_forward_to_number,
            container,
            false
        )
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        btnSave = view.findViewById(R.id.btnSave)
        editNumber = view.findViewById(R.id.editNumber)
        btnSelectCountryCode = view.findViewById(R.id.btnSelectCountryCode)
        txtCountryCode = view.findViewById(R.id.txtCountryCode)
        // The top bar is optional. Back and cancel both go through closeFragment, so both hide the
        // keyboard and cancel the same way.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.let { topBar ->
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                topBar.setNavigationAction(2)
            }
            topBar.setActionListener(
                object : ZMPrismDefaultTopBar.ActionListener {
                    override fun onBack() {
                        closeFragment()
                    }
                    
                    override fun onCancel() {
                        closeFragment()
                    }
                },
            )
        }
        
        setupListeners()
        
        // The SIP manager's numeric country code is turned into a string and mapped to an ISO
        // region. If that mapping gives null, the activity's country is used instead.
        defaultCountryIso = CountryCodeUtils.getIsoFromCountryCode(CmmSIPCallManager.getInstance().getCountryCode().toString())
                ?: CountryCodeUtils.getCountryCode(activity)
        // On first creation the default region picks the code. On recreation the saved item is
        // restored instead, so a code the user picked is not replaced by the default.
        if (savedInstanceState == null) {
            setCountryCodeFromIso(defaultCountryIso)
        } else {
            selectedCountryCode = savedInstanceState["mSelectedCountryCode"] as CountryCodeItem?
            updateCountryCodeText()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers under this fragment's result target id. openCountryCodePicker passes the same
        // id to the picker.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }
    
    override fun onPause() {
        activity?.let { activity ->
            KeyboardUtils.hideSoftInput(activity, editNumber)
        }
        super.onPause()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onViewCreated.
        outState.putSerializable("mSelectedCountryCode", selectedCountryCode)
    }
    
    /**
     * A null or empty ISO leaves the current selection unchanged. The display name is the region's
     * name in the default locale; "US" is lowercased to "us" before the Locale is built.
     */
    private fun setCountryCodeFromIso(isoCountryCode: String?) {
        if (isoCountryCode.isNullOrEmpty()) {
            return
        }
        
        val countryCode = CountryCodeUtils.getCountryCode(isoCountryCode)
        val displayCountry = Locale("", isoCountryCode.lowercase(Locale.US)).displayCountry
        this.selectedCountryCode = CountryCodeItem(countryCode, isoCountryCode, displayCountry)
        updateCountryCodeText()
    }
    
    /**
     * On tablets inside a container, a non-empty back stack means earlier pages exist, so only
     * this page is popped; otherwise the whole container closes. Outside a container the dialog
     * itself is dismissed, and on phones the fragment is finished.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager?.backStackEntryCount ?: 0 > 0) {
                    fragmentManager?.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
                return
            }
            dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }
    
    /**
     * Normalizes the raw field text and may return null or empty, which both callers treat as no
     * number.
     */
    private fun getInputNumber(): String? {
        return PhoneNumberUtils2.normalizeNumber(editNumber.text.toString())
    }
    
    private fun getCountryCode(): String? {
        return selectedCountryCode?.countryCode
    }
    
    private fun setupListeners() {
        btnSave.setOnClickListener(this)
        btnSelectCountryCode.setOnClickListener(this)
        
        editNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })
    }
    
    private fun closeFragment() {
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity, view)
        }
        if (!showsDialog) {
            // RESULT_CANCELED is set only when the fragment is hosted in an activity rather than
            // shown as a dialog.
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
        dismiss()
    }
    
    private fun submitNumber() {
        KeyboardUtils.hideSoftInput(activity, view)
        
        var number = getInputNumber()
        var code = getCountryCode()
        val formatedNumber: String
        // With no number or no country code nothing is returned and the screen stays open.
        if (number.isNullOrEmpty() || code.isNullOrEmpty()) {
            return
        }
        if (number.startsWith("+")) {
            // With feature 96 on, the typed "+" number is used as is. Otherwise it is converted
            // with the selected code, and null becomes "".
            formatedNumber = if (PbxFeatureOptions.isPbxFeature96()) {
                number
            } else {
                // here we need full E164 format phone number. An invalid number gives "", which
                // has no country code and so takes the "+"-dropping branch below.
                PhoneNumberUtils2.formatE164(number, code) ?: ""
            }
            // analyze the country code
            code = PhoneNumberUtils2.getCountryCodeFromE164(formatedNumber)
            // If no country code can be read, the leading "+" is stripped, the rest is put back in
            // the field and nothing is returned, so the user must submit again.
            if (StringUtils.isEmptyOrNull(code)) {
                // we treat it as invalid phone number, with out +
                editNumber.setText(number.substring(1))
                return
            }
            // we need drop out the first +, it just a separator
            number = formatedNumber.substring(code!!.length + 1)
        } else if (number.startsWith("0")) {
            // Example with code "44" and input "0201": with feature 96 off, number becomes "201"
            // and the result is "+44201"; with it on, the result is "+440201".
            if (!PbxFeatureOptions.isPbxFeature96()) {
                number = number.substring(1)
            }
            formatedNumber = "+" + code + number
        } else {
            // Any other input is taken as the local part, so code "1" with "5551234" gives
            // "+15551234".
            formatedNumber = "+" + code + number
        }
        
        // The field is rewritten with the local part that is returned.
        editNumber.setText(number)
        
        // Tablets return through the fragment result path, which also dismisses. Other devices set
        // the activity result and finish.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            setFragmentResult(this, formatedNumber, number, code)
        } else {
            setActivityResult(activity, formatedNumber, number, code)
        }
    }
    
    private fun openCountryCodePicker() {
        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
        // Opens the picker with this fragment as target and REQUEST_SELECT_COUNTRY_CODE.
        // onActivityResult handles the chosen item.
        service?.showSelectCountryCodeFragment(
            getFragmentManagerByType(1),
            this,
            getFragmentResultTargetId(),
            REQUEST_SELECT_COUNTRY_CODE
        )
    }
    
    private fun updateSaveButtonState() {
        val number = getInputNumber()
        // The normalized number must have 5 to 36 characters: "12345" enables Save, while "1234"
        // does not. A country code is also required.
        val enabled = !StringUtils.isEmptyOrNull(getCountryCode()) && !number.isNullOrEmpty() &&
                number.length > 4 && number.length <= 36
        btnSave.isEnabled = enabled
    }
    
    
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a picker result with RESULT_OK and a non-null CountryCodeItem changes the
        // selection. The button state is then rechecked, because the code is one of its
        // conditions.
        if (requestCode == REQUEST_SELECT_COUNTRY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val item = data?.getSerializableExtra("countryCode") as CountryCodeItem?
                if (item != null) {
                    this.selectedCountryCode = item
                    updateCountryCodeText()
                    updateSaveButtonState()
                }
            }
        }
    }
    
    private fun updateCountryCodeText() {
        // Shows "+<countryCode> <countryName>". The content description is still updated when no
        // code is selected, using whatever text is shown.
        selectedCountryCode?.let { code ->
            txtCountryCode.text = "+" + code.countryCode + " " + code.countryName
        }
        btnSelectCountryCode.contentDescription = getString(
            R.string.zm_accessibility_button_99142,
            txtCountryCode.text
        )
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSave -> {
                submitNumber()
            }
            
            R.id.btnSelectCountryCode -> {
                openCountryCodePicker()
            }
        }
    }
    
    override fun setTabletFragmentResult(args: Bundle?) {
        // A null Bundle is ignored and the screen stays open. Otherwise the result goes to the
        // target stored by putResultTarget, and the screen closes.
        if (args == null) {
            return
        }
        
        FragmentResultHelper.setFragmentResult(this, args)
        
        dismiss()
    }
    
    
    private fun setActivityResult(
        activity: Activity?,
        formatedNumber: String,
        phoneNumber: String,
        countryCode: String
    ) {
        // A null activity means no result is set and nothing finishes. Otherwise the activity is
        // finished right after its result is set.
        if (activity != null) {
            val intent = Intent()
            intent.putExtra(RESULT_FORMATED_NUMBER, formatedNumber)
            intent.putExtra(RESULT_PHONE_NUMBER, phoneNumber)
            intent.putExtra(RESULT_COUNTRY_CODE, countryCode)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            if (activity is ZMActivity) {
                KeyboardUtils.hideSoftInput(activity)
            }
        }
    }
    
    private fun setFragmentResult(
        fragment: TabletFragmentResultListener?,
        formatedNumber: String,
        phoneNumber: String,
        countryCode: String
    ) {
        // submitNumber passes this fragment, so setTabletFragmentResult delivers and dismisses
        // first. The keyboard of a ZMActivity host is hidden afterwards.
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putString(RESULT_FORMATED_NUMBER, formatedNumber)
            bundle.putString(RESULT_PHONE_NUMBER, phoneNumber)
            bundle.putString(RESULT_COUNTRY_CODE, countryCode)
            
            fragment.setTabletFragmentResult(bundle)
            
            if (fragment is Fragment) {
                (fragment.activity as? ZMActivity)?.let {
                    KeyboardUtils.hideSoftInput(it)
                }
            }
        }
    }
}
