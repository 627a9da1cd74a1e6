/*
 * Runs a form that creates a personal contact from the entered name, email, phone numbers, company
 * and optional client code, and sends it to the messenger as a PersonalContactRequest. The Done
 * button is clickable only while the name is non-empty and the client code is empty or 3 to 16
 * characters long, and a waiting dialog opens when the messenger accepts the request. The
 * messenger listener is added in onViewCreated and removed in onDestroyView, and it closes the
 * screen when the create response arrives. When a client code is needed, it first waits for the
 * OnSetContactClientCode callback. Every close goes through dismiss and closeFragment and queues a
 * delayed success toast.
 */
package us.zoom.zimmsg.contacts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.PhoneNumberUtils2
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.contacts.IContactsService
import us.zoom.bridge.ServiceBridge
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.helper.StatusBarColorHelper
import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmNewPersonalContactFragmentBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.telemetry.ContactTelemetry
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

class MMNewPersonalContactFragment : ZMDialogFragment() {
    
    /**
     * Holds the inflated views from onCreateView; it stays null before that, so every reader
     * null-checks it.
     */
    private var binding: MmNewPersonalContactFragmentBinding? = null
    
    /**
     * Holds the progress dialog opened after a successful submit, so the listener callbacks can
     * close it.
     */
    private var mWaitingDialog: WaitingDialog? = null

    /**
     * Gets messenger callbacks only between onViewCreated and onDestroyView, and drops them while
     * the fragment is not added.
     */
    private val mZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_PersonalContactResponse(response: IMProtos.PersonalContactResponse) {
            if (!isAdded) {
                return
            }
            val binding = binding
            val clientCode = binding?.edtClientCode?.text?.toString() ?: ""
            // requestType 0 is the value submitContact sets. The client-code step runs only for a
            // successful create when the service enables client codes and the user typed one.
            if (response.boolResult && response.requestType == 0) {
                val contactsService = resolveContactsService()
                if (contactsService != null && contactsService.enableClientCode() && clientCode.isNotEmpty()) {
                    val messenger = MessengerModule.getInstance().zoomMessenger
                    var contactId = response.personalContact.personalContactId
                    if (messenger != null) {
                        val domain = messenger.getXmppDomain()
                        // Qualify the contact id with the XMPP domain when it is missing
                        if (domain != null && domain.isNotEmpty() && !contactId.contains(domain)) {
                            contactId = "$contactId@$domain"
                        }
                    }
                    // A true result returns below with the waiting dialog still open, and
                    // OnSetContactClientCode closes the screen later. A false result closes the
                    // screen now, because no callback will come.
                    if (messenger != null && !messenger.setContactClientCode(contactId, 10, listOf(clientCode))) {
                        dismissWaitingDialog()
                        showSuccessToast(getSuccessMessage())
                        dismiss()
                        return
                    }
                    return
                }
            }
            dismissWaitingDialog()
            // On failure only the waiting dialog closes. The form stays open with its input so the
            // user can press Done again, and no toast is shown.
            if (!response.boolResult) {
                return
            }
            showSuccessToast(getSuccessMessage())
            dismiss()
        }

        // Closes the screen whatever res, errMsg or reqId hold. Any client-code reply while the
        // fragment is added counts as completion.
        override fun OnSetContactClientCode(reqId: String?, res: Int, errMsg: String?) {
            if (!isAdded) {
                return
            }
            dismissWaitingDialog()
            showSuccessToast(getSuccessMessage())
            dismiss()
        }
    }

    companion object {

        val TAG = "MMNewPersonalContactFragment"

        /**
         * Bundle key under which both show helpers pass the number to prefill, read back in
         * onViewCreated.
         */
        val NUMBER_ARG_KEY = "KEY_NUMBER"

        @JvmStatic
        fun showInActivity(activity: FragmentActivity?, number: String?) {
            // Other activity types are ignored, so nothing opens for them or for null.
            if (activity is ZMActivity) {
                val args = Bundle().apply {
                    putString(NUMBER_ARG_KEY, number)
                }
                SimpleActivity.show(activity, MMNewPersonalContactFragment::class.java.name, args, 0, false)
            }
        }

        @JvmStatic
        fun showInDialog(
            fm: FragmentManager?,
            number: String?
        ) {
            // A null FragmentManager makes this a no-op.
            if (fm != null) {
                val args = Bundle().apply {
                    putString(NUMBER_ARG_KEY, number)
                }
                ZmContainerDialogFragment.showDialog(fm, MMNewPersonalContactFragment::class.java.name, args)
            }
        }

        private fun closeFragment(fragment: MMNewPersonalContactFragment) {
            // On tablets inside a container dialog, this pops the container's back stack if it has
            // entries and otherwise dismisses the whole container. On tablets without that host it
            // dismisses itself, and on other devices it finishes the fragment.
            if (ZmDeviceUtils.isTabletNew(fragment.context)) {
                val container = fragment.parentFragment
                if (container is ZmContainerDialogFragment) {
                    val fm = fragment.getFragmentManagerByType(1)
                    if (fm != null && fm.backStackEntryCount > 0) {
                        fm.popBackStackImmediate()
                        return
                    }
                    container.dismissAllowingStateLoss()
                    return
                }
                fragment.dismissAllowingStateLoss()
                return
            }
            fragment.finishFragment(true)
        }

        /**
         * Empty optional fields stay unset instead of being sent as empty strings, but the name is
         * always copied. Returns false when there is no messenger, so the caller shows no waiting
         * dialog.
         */
        private fun submitContact(fragment: MMNewPersonalContactFragment): Boolean {
            val binding = fragment.binding
            val requestBuilder = IMProtos.PersonalContactRequest.newBuilder()
            if (binding != null) {
                requestBuilder.setName(binding.edtName.text.toString())
                if (binding.edtEmail.text.isNotEmpty()) {
                    requestBuilder.setEmail(binding.edtEmail.text.toString())
                }
                if (binding.edtOfficeNumber.text.isNotEmpty()) {
                    requestBuilder.setOfficePhoneNum(binding.edtOfficeNumber.text.toString())
                }
                if (binding.edtHomeNumber.text.isNotEmpty()) {
                    requestBuilder.setHomePhoneNum(binding.edtHomeNumber.text.toString())
                }
                if (binding.edtMobileNumber.text.isNotEmpty()) {
                    requestBuilder.setMobile(binding.edtMobileNumber.text.toString())
                }
                if (binding.edtFaxNumber.text.isNotEmpty()) {
                    requestBuilder.setFax(binding.edtFaxNumber.text.toString())
                }
                if (binding.edtOtherNumber.text.isNotEmpty()) {
                    requestBuilder.setPhoneNum(binding.edtOtherNumber.text.toString())
                }
                if (binding.edtCompany.text.isNotEmpty()) {
                    requestBuilder.setCompany(binding.edtCompany.text.toString())
                }
                requestBuilder.setRequestType(0)
            }
            val request = requestBuilder.build()
            val messenger = MessengerModule.getInstance().zoomMessenger
            if (messenger != null) {
                return messenger.createPersonalContact(request)
            }
            return false
        }
    }

    private fun onDoneClicked(view: View) {
        if (submitContact(this)) {
            showWaitingDialog()
        }
        // The interaction is tracked on every click, whether the submit succeeded or not.
        ContactTelemetry.trackInteractionEvent(147, 40, 257, 411, 189)
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    /**
     * Examples: a code of length 0 or 3 through 16 passes, while length 2 or 17 disables Done. The
     * content description then reads as the disabled form of the Done label.
     */
    private fun refreshDoneButton(fragment: MMNewPersonalContactFragment) {
        val binding = fragment.binding ?: return
        val clientCodeLength = binding.edtClientCode.text.length
        // The client code is optional; when given it must have 3 to 16 characters
        val clientCodeValid = clientCodeLength == 0 || clientCodeLength in 3..16
        if (binding.edtName.text.isEmpty() || !clientCodeValid) {
            binding.btnDone.setTextColor(fragment.resources.getColor(R.color.state_state_disable))
            binding.btnDone.isClickable = false
            binding.btnDone.contentDescription = fragment.resources.getString(
                R.string.zm_accessibility_disabled_507595,
                fragment.resources.getString(R.string.zm_btn_done)
            )
            return
        }
        binding.btnDone.setTextColor(fragment.resources.getColor(R.color.zm_v2_btn_blue_text_color))
        binding.btnDone.isClickable = true
        binding.btnDone.contentDescription = fragment.resources.getString(R.string.zm_btn_done)
    }

    private fun resolveContactsService(): IContactsService? {
        return ServiceBridge.getInstance().getService(IContactsService::class.java)
    }

    /**
     * Clears the reference so repeated calls, from a callback or a new show, do nothing.
     */
    private fun dismissWaitingDialog() {
        mWaitingDialog?.let { dialog ->
            dialog.dismiss()
        }
        mWaitingDialog = null
    }

    /**
     * Only ZMActivity hosts get a dialog. Any earlier dialog is dismissed first, so at most one is
     * tracked.
     */
    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }
        val activity = this.activity
        if (activity is ZMActivity) {
            dismissWaitingDialog()
            val waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            waitingDialog.show(activity.getSupportFragmentManager(), WaitingDialog::class.java.name)
            mWaitingDialog = waitingDialog
        }
    }

    /**
     * Posts to the main looper with a 1500 ms delay, so the toast appears after the screen has
     * closed. The lambda reads only the message string, not the fragment's views.
     */
    private fun showSuccessToast(message: String) {
        Handler(Looper.getMainLooper())
            .postDelayed({ showToast(message) }, 1500L)
    }

    private fun getSuccessMessage(): String {
        val message = resources.getString(R.string.zm_mm_contact_add_success_toast_862079)
        return message
    }

    private fun showToast(message: String) {
        ToastHelper.show(message, 1)
    }

    /**
     * The back button, the listener and closing after success all arrive here. The keyboard is
     * hidden using the name field before closeFragment chooses how to leave.
     */
    override fun dismiss() {
        binding?.edtName?.let { nameInput ->
            KeyboardUtils.hideSoftInput(nameInput)
        }
        closeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MmNewPersonalContactFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Removing the listener here stops responses from reaching a fragment whose views are gone.
     */
    override fun onDestroyView() {
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(mZoomMessengerUIListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        val phoneNumber = arguments?.getString(NUMBER_ARG_KEY, null)
        // Done starts with the disabled description, and refreshDoneButton then sets the real
        // state. The two watchers repeat that check after every edit to the name or client code.
        binding?.let { binding ->
            binding.btnDone.contentDescription = resources.getString(
                R.string.zm_accessibility_disabled_507595,
                resources.getString(R.string.zm_btn_done)
            )
            binding.btnDone.setOnClickListener(this::onDoneClicked)
            binding.btnBack.setOnClickListener(this::onBackClicked)
            refreshDoneButton(this)
            binding.edtName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    refreshDoneButton(this@MMNewPersonalContactFragment)
                }
            })
            binding.edtClientCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    refreshDoneButton(this@MMNewPersonalContactFragment)
                }
            })

            // A number passed by a show helper is formatted and placed in the mobile field.
            if (!phoneNumber.isNullOrEmpty()) {
                binding.edtMobileNumber.text = Editable.Factory.getInstance()
                    .newEditable(PhoneNumberUtils2.formatNumber(phoneNumber, null))
            }
            val service = resolveContactsService()
            // The client code title and field are shown only when the contacts service exists and
            // enables client codes.
            val showClientCode = service?.enableClientCode() ?: false
            binding.titleClientCode.visibility = if (showClientCode) View.VISIBLE else View.GONE
            binding.catClientCode.visibility = if (showClientCode) View.VISIBLE else View.GONE
            binding.edtClientCode.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
                    // With text present, the label and edit hint become the hint text. When the
                    // field is empty, the same combined string is set as the node text, so a
                    // screen reader announces it instead of an empty field.
                    if (binding.edtClientCode.text?.isEmpty() == false) {
                        compatInfo.setHintText(
                            getString(R.string.zm_billing_client_code_827443) + "," +
                                getString(R.string.zm_billing_client_code_edit_hint_827443)
                        )
                        return
                    }
                    val editHint =
                        getString(R.string.zm_billing_client_code_827443) + "," +
                            getString(R.string.zm_billing_client_code_edit_hint_827443)
                    compatInfo.text = editHint
                }
            }
        }
        // Registered after the views are wired up, so a response can safely read the client code
        // field.
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(mZoomMessengerUIListener)
        val activity = this.activity
        StatusBarUtils.applyStatusBarStyle(
            activity,
            !UiUtils.isSystemNightMode(),
            R.color.zm_white,
            StatusBarColorHelper.isStatusBarColorLocked(activity)
        )
    }
}
