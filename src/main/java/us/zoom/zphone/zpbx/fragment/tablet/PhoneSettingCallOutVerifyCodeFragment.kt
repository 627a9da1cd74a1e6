/*
 * Collects a verification code for a call-out phone number, submits it over the event bus and
 * reacts to the server's result. The three companion entry points pass the same two arguments, the
 * formatted number and the verify type. They either push the fragment into an existing container
 * dialog, open a new container dialog, or open it in a SimpleActivity. When the view is created,
 * the fragment reads these arguments, picks a title by type, wires the input and confirm button,
 * and registers a data-service listener that stays until onDestroy. Submitting shows a waiting
 * dialog and posts CallOutSaveEvent. onUpdateCallOutRequestDone closes that dialog, then either
 * posts CallOutConfirmEvent or shows an error alert whose retry button submits again.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.helper.Logger2
import us.zoom.libtools.eventbus.EventBus
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.CallOutConfirmEvent
import us.zoom.zphone.eventbus.CallOutSaveEvent
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class PhoneSettingCallOutVerifyCodeFragment : PhoneSettingCallOutBaseFragment() {

    companion object {
        private const val TAG = "PhoneSettingCallOutVerifyCodeFragment"

        @JvmStatic
        fun show(fragment: Fragment?, formatNumber: String, verifyType: Int) {
            // When the caller is already a container dialog, the new fragment is pushed onto it.
            // Otherwise a fresh container dialog is shown on the caller's child fragment manager,
            // which is null when fragment is null. The keys "format_number" and "VERIFY_TYPE" must
            // match those read in onViewCreated.
            if (fragment is ZmContainerDialogFragment) {
                val dialog: DialogFragment = PhoneSettingCallOutVerifyCodeFragment()
                val data = Bundle().apply {
                    putString("format_number", formatNumber)
                    putInt("VERIFY_TYPE", verifyType)
                }
                dialog.arguments = data
                fragment.pushFragment(dialog)
            } else {
                showInContainer(fragment?.childFragmentManager, formatNumber, verifyType)
            }
        }

        @JvmStatic
        fun showInContainer(fm: FragmentManager?, formatNumber: String, verifyType: Int) {
            val args = Bundle()
            args.putString("format_number", formatNumber)
            args.putInt("VERIFY_TYPE", verifyType)
            ZmContainerDialogFragment.showDialog(
                fm,
                PhoneSettingCallOutVerifyCodeFragment::class.java.name,
                args
            )
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, formatNumber: String, verifyType: Int) {
            val args = Bundle()
            args.putString("format_number", formatNumber)
            args.putInt("VERIFY_TYPE", verifyType)
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutVerifyCodeFragment::class.java.name,
                args,
                0,
                2
            )
        }
    }

    private var titleText: TextView? = null
    private var verifyCodeEdit: EditText? = null
    private var confirmButton: Button? = null
    private var formatNumber: String? = null
    private var verifyType = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_callout_verify_code,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText = view.findViewById(R.id.txtPhoneSecurity)
        verifyCodeEdit = view.findViewById(R.id.editVerifyCode)
        confirmButton = view.findViewById(R.id.btnConfirm)
        formatNumber = arguments?.getString("format_number").toString()
        // With no arguments the type falls back to 0, which selects the text-message title here
        // and the "text again" retry label in showError.
        verifyType = arguments?.getInt("VERIFY_TYPE") ?: 0
        // verify type 1 delivers the code by phone call, any other by text message
        if (verifyType == 1) {
            titleText?.text = getString(R.string.zm_pbx_call_out_verify_code_call_me_msg_781014)
        } else {
            titleText?.text = getString(R.string.zm_pbx_call_out_verify_code_msg_755350)
        }
        bindListeners()

        // The listener field is built once at construction, so removeListener in onDestroy gets
        // the same instance that is added here.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
    }

    private fun bindListeners() {
        verifyCodeEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the confirm button's enabled state and styling follow
                // whether the field is empty.
                refreshConfirmButton()
            }
        })
        // The fragment itself handles the click and dispatches it by view id in onClick.
        confirmButton?.setOnClickListener(this)
    }

    private val dataServiceListener: IDataServiceListenerUI.EmptyIDataServiceListener =
        object : IDataServiceListenerUI.EmptyIDataServiceListener() {
            override fun onUpdateCallOutRequestDone(errorCode: Int, reqId: String?, updateId: String?) {
                super.onUpdateCallOutRequestDone(errorCode, reqId, updateId)
                // Dismissed before branching, so every result code closes the waiting dialog that
                // submitVerifyCode opened.
                dismissWaitingDialog()
                Logger2.log(
                    TAG,
                    "requestVerificationInfo begin , %d",
                    errorCode
                )
                // Code 0 is success and hands off through CallOutConfirmEvent. 6702 gets its own
                // error text. Every other code gets the general error text.
                when (errorCode) {
                    0 -> {
                        EventBus.getInstance().post(CallOutConfirmEvent())
                    }
                    6702 -> {
                        val errorMsg = getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips1_553196)
                        showError(errorMsg)
                    }

                    else -> {
                        val errorMsg = getString(R.string.zm_pbx_call_out_phone_verify_code_error_tips_553196)
                        showError(errorMsg)
                    }
                }
            }
        }

    private fun showError(errorMsg: String) {
        // The alert needs a ZMActivity host. Any other host, or a finishing activity, drops the
        // error without showing anything.
        if (activity is ZMActivity) {
            if (activity != null && (activity as ZMActivity).isFinishing) {
                return
            }
            // The retry label follows the delivery type: type 1 offers "call again", any other
            // type "text again".
            var tryAgainMsg: Int = R.string.zm_pbx_call_out_text_again_755350
            if (verifyType == 1) {
                tryAgainMsg = R.string.zm_pbx_call_out_call_again_755350
            }
            // The okay button has a null listener and only closes the alert. The retry button
            // calls submitVerifyCode, which reads the field's current text again.
            DialogUtils2.showAlertDialogDualButtons(
                activity as ZMActivity,
                true,
                getString(R.string.zm_title_error),
                errorMsg,
                R.string.zm_encrypt_data_okay_386885,
                null,
                tryAgainMsg
            ) { _, _ ->
                submitVerifyCode()
            }
        }
    }

    private fun submitVerifyCode() {
        // verifyCode is null only when the edit field was never bound, and then nothing is posted.
        // An empty string is still posted through the retry path, since only the confirm button is
        // disabled on empty input.
        val verifyCode = verifyCodeEdit?.text?.toString()
        verifyCode?.let {
            // The waiting dialog stays open until onUpdateCallOutRequestDone closes it.
            showWaitingDialog(false)
            EventBus.getInstance().post(CallOutSaveEvent(it, verifyType))
        }
    }

    private fun refreshConfirmButton() {
        val verifyCode: String? = verifyCodeEdit?.text?.toString()
        // For example, "" disables the button with gray text and background, while "1" enables it
        // with the dark text and happy-path background.
        if (verifyCode.isNullOrEmpty()) {
            confirmButton?.isEnabled = false
            confirmButton?.setTextColor(
                context?.getColorStateList(
                    R.drawable.zm_button_text_color_on_gray
                )
            )
            confirmButton?.background =
                context?.getDrawable(R.drawable.zm_button_happypath_gray)
        } else {
            confirmButton?.isEnabled = true
            confirmButton?.setTextColor(
                context?.getColorStateList(
                    R.drawable.zm_button_text_color_on_dark
                )
            )
            confirmButton?.background =
                context?.getDrawable(R.drawable.zm_button_happypath)

        }
    }

    override fun onClick(v: View?) {
        // Only btnConfirm is handled; a null view or any other id does nothing.
        when (v?.id) {
            R.id.btnConfirm -> submitVerifyCode()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the addListener in onViewCreated, so after this no further request results reach
        // this fragment.
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

}
