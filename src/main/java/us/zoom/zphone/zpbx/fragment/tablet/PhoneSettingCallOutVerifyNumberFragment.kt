/*
 * Lets the user choose whether a phone number is verified by text or by call, sends the
 * verification request and reacts to its answer. The companion show methods pack the numbers and
 * the call-support flag into arguments. onViewCreated reads them, shows a masked number, registers
 * dataListener and wires the clicks. Continue calls CmmSipApi.requestVerificationInfo with
 * verifyType and shows a waiting dialog. The answer arrives later in
 * dataListener.onVerificationRequestDone, which closes that dialog and either opens the code-entry
 * screen and posts an EmailEvent or shows an error; the listener stays registered until onDestroy.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.Logger2
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CountryCodeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PBXFeatureUtils
import us.zoom.zphone.eventbus.EmailEvent
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class PhoneSettingCallOutVerifyNumberFragment(): PhoneSettingCallOutBaseFragment() {
    private var securityPhoneText: TextView? = null
    private var continueButton: Button? = null
    private var callMeContainer: View? = null
    private var verifyTypeGroup: RadioGroup? = null
    private var textMeRadio: RadioButton? = null
    private var callMeRadio: RadioButton? = null
    private var callMeTips: TextView? = null

    /**
     * Set only in onViewCreated from the arguments, so reading them earlier throws
     * UninitializedPropertyAccessException; the listener callback reads them only after a request
     * that Continue starts.
     */
    private lateinit var phoneNumber: String
    private lateinit var isoCountryCode: String
    private lateinit var formatPhoneNumber: String
    /**
     * Controls only whether the call radio is enabled; it stays false when the argument is absent.
     */
    private var supportCallMe = false

    /**
     * These values go unchanged to requestVerificationInfo and to the code-entry screen, so the
     * two constants must keep the values that side expects.
     */
    private var TYPE_TEXT_ME = 0
    private val TYPE_CALL_ME = 1

    /**
     * Starts as text; updateViewState re-applies whatever value this holds, so the radio group
     * follows the field and not the reverse.
     */
    private var verifyType = TYPE_TEXT_ME

    /**
     * Keeps the field and the radio group in step; any value other than the two constants checks
     * the text radio, while verifyType still keeps the raw value.
     */
    private fun selectVerifyType(type: Int) {
        verifyType = type
        verifyTypeGroup?.check(
            if (type == TYPE_TEXT_ME)
                R.id.radioTextMe
            else if (type == TYPE_CALL_ME)
                R.id.radioCallMe
            else
                R.id.radioTextMe
        )

        // Re-applied on every selection, so the call radio can never become enabled when the
        // argument said calls are unsupported.
        callMeRadio?.isEnabled = supportCallMe
        // The tip is only ever made visible here, never hidden, so once shown it stays for this
        // view.
        if (PBXFeatureUtils.isCallMeVerifyEnabled() && !supportCallMe) {
            callMeTips?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the verification callback is overridden; all other events fall to the empty base. It is
     * added in onViewCreated and removed in onDestroy.
     */
    private val dataListener: IDataServiceListenerUI.EmptyIDataServiceListener =
        object : IDataServiceListenerUI.EmptyIDataServiceListener() {

            override fun onVerificationRequestDone(errorCode: Int, reqId: String?) {
                super.onVerificationRequestDone(errorCode, reqId)
                Logger2.log(
                    TAG,
                    "requestVerificationInfo begin , %d",
                    errorCode
                )
                // Dismissed before branching so the waiting dialog from onClick closes on success
                // and on every error alike.
                dismissWaitingDialog()
                // Zero takes the success path; each listed nonzero code gets its own message, and
                // any other code gets the generic error text.
                when (errorCode) {
                    0 -> {
                        //跳转到输入验证码界面
                        if (ZmDeviceUtils.isTabletNew(context)) {
                            // On a tablet the code screen is pushed through the parent fragment;
                            // otherwise it is opened in an activity from this fragment. Both
                            // receive the formatted number and the chosen type.
                            PhoneSettingCallOutVerifyCodeFragment.show(parentFragment, formatPhoneNumber, verifyType)
                        } else {
                            PhoneSettingCallOutVerifyCodeFragment.showInActivity(this@PhoneSettingCallOutVerifyNumberFragment, formatPhoneNumber, verifyType)
                        }
                        // reqId comes straight from the callback and may be null; the event is
                        // posted after navigation has started.
                        val evt =
                            EmailEvent(
                                phoneNumber,
                                formatPhoneNumber,
                                isoCountryCode,
                                reqId
                            )
                        EventBus.getInstance().post(evt)
                    }
                    1142 -> showErrorDialog(
                            getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_invalid_tips_553196)
                        )
                    6701 -> showErrorDialog(
                            getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_internal_error_tips_553196)
                        )
                    6705 -> showErrorDialog(
                            getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_tips_553196)
                        )
                    6706 -> showErrorDialog(
                            getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_sms_error_tips_879338)
                        )
                    6707 -> showErrorDialog(
                            getString(R.string.zm_pbx_call_out_phone_confirm_phone_error_voice_error_tips_879338)
                        )
                    else -> showErrorDialog(
                            getString(R.string.zm_pbx_switch_to_carrier_error_des_102668)
                        )
                }
            }
        }

    /**
     * The answer can arrive after the fragment has left its activity or the activity is closing,
     * so in those cases no dialog is built and the message is dropped.
     */
    private fun showErrorDialog(message: String){
        val activity = activity ?: return
        if (activity.isFinishing)
            return
        ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_title_error)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_encrypt_data_okay_386885) { dialog, which -> dialog.dismiss() }.create().show()
    }

    /**
     * onClick is an override, so this fragment serves as the click listener, and all three views
     * are routed by id to onClick.
     */
    private fun setClickListeners(){
        continueButton?.setOnClickListener(this)
        textMeRadio?.setOnClickListener(this)
        callMeRadio?.setOnClickListener(this)
    }

    /**
     * The call option container is shown only when the feature is enabled; otherwise it keeps its
     * layout default, because nothing here hides it.
     */
    private fun updateViewState() {
        if (PBXFeatureUtils.isCallMeVerifyEnabled()) {
            callMeContainer?.visibility = View.VISIBLE
        }
        selectVerifyType(verifyType)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_verify_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        securityPhoneText = view.findViewById(R.id.txtSecurityPhoneNumber)
        continueButton = view.findViewById(R.id.btnContinue)
        callMeContainer = view.findViewById(R.id.catRadioGroupVerify)
        verifyTypeGroup = view.findViewById(R.id.radioGroupVerifyType)
        textMeRadio = view.findViewById(R.id.radioTextMe)
        callMeRadio = view.findViewById(R.id.radioCallMe)
        callMeTips = view.findViewById(R.id.txtCallMeTips)

        // A missing argument or null arguments make these fields hold the text "null" rather than
        // failing.
        formatPhoneNumber = arguments?.getString(ARG_FORMAT_NUMBER).toString()
        phoneNumber = arguments?.getString(ARG_PHONE_NUMBER).toString()
        isoCountryCode = arguments?.getString(ARG_COUNTRY_CODE).toString()
        // getBoolean already gives false for a missing key; the elvis operator covers arguments
        // being null.
        supportCallMe = arguments?.getBoolean(ARG_SUPPORT_CALL_ME) ?: false

        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        val displayPhoneNumber =
                mainService?.getMaskSensitiveInfo(StringUtils.safeString(phoneNumber))
        val strDail = CountryCodeUtils.getCountryCode(isoCountryCode)
        // The label reads "+", then the dial code for the ISO country, a space, and the number as
        // masked by the main service.
        securityPhoneText?.text = "+$strDail $displayPhoneNumber"

        // Registered before the click listeners are set, so no request can be sent before the
        // listener is in place.
        IDataServiceListenerUI.getInstance().addListener(dataListener)

        updateViewState()
        setClickListeners()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnContinue -> {
                // The request is sent first and the waiting dialog shown after it; the result
                // reaches only dataListener, never this method.
                CmmSipApi.requestVerificationInfo(isoCountryCode, phoneNumber, verifyType)
                showWaitingDialog(false)
            }
            R.id.radioTextMe -> {
                selectVerifyType(TYPE_TEXT_ME)
            }
            R.id.radioCallMe -> {
                selectVerifyType(TYPE_CALL_ME)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Removing the listener here keeps later verification answers from reaching a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        IDataServiceListenerUI.getInstance().removeListener(dataListener)
    }

    companion object {
        private const val TAG = "PhoneSettingCallOutVerifyNumberFragment"

        const val ARG_VERIFY_TYPE      = "VERIFY_TYPE"

        const val ARG_FORMAT_NUMBER    = "format_number"
        private const val ARG_PHONE_NUMBER     = "phone_number"
        private const val ARG_COUNTRY_CODE     = "country_code"
        private const val ARG_SUPPORT_CALL_ME  = "support_call_me"

        /**
         * The fragment is created from its class name inside a container dialog, so the bundle is
         * the only way these values reach it.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, formatNumber: String, phoneNumber: String, countryCode: String, isSupportCallMe: Boolean) {
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                Bundle().apply {
                    putString(ARG_FORMAT_NUMBER, formatNumber)
                    putString(ARG_PHONE_NUMBER, phoneNumber)
                    putString(ARG_COUNTRY_CODE, countryCode)
                    putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)
                }
            )
        }

        /**
         * Uses the same four argument keys as the other show methods, but opens the fragment in
         * its own activity instead of a dialog.
         */
        @JvmStatic
        fun showInActivity(fragment: Fragment?, formatNumber: String, phoneNumber: String, countryCode: String, isSupportCallMe: Boolean) {
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutVerifyNumberFragment::class.java.name,
                Bundle().apply {
                    putString(ARG_FORMAT_NUMBER, formatNumber)
                    putString(ARG_PHONE_NUMBER, phoneNumber)
                    putString(ARG_COUNTRY_CODE, countryCode)
                    putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)
                },
                0,
                2
            )
        }

        @JvmStatic
        fun show(fragment: Fragment?, formatNumber: String, phoneNumber: String, countryCode: String, isSupportCallMe: Boolean) {
            // When the caller is already a container dialog, the new screen goes onto that
            // dialog's stack instead of opening a second dialog.
            if (fragment is ZmContainerDialogFragment) {
                fragment.pushFragment(PhoneSettingCallOutVerifyNumberFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_FORMAT_NUMBER, formatNumber)
                        putString(ARG_PHONE_NUMBER, phoneNumber)
                        putString(ARG_COUNTRY_CODE, countryCode)
                        putBoolean(ARG_SUPPORT_CALL_ME, isSupportCallMe)
                    }
                })
            } else {
                // Otherwise a new container dialog opens under the caller's child fragment
                // manager; a null fragment passes a null manager along.
                show(fragment?.childFragmentManager, formatNumber, phoneNumber, countryCode, isSupportCallMe)
            }
        }
    }
}
