/*
 * Shows a form for creating a cloud contact and submits it through the contacts integration
 * helper. The view fields, the chosen folder and the chosen phone type are gathered by
 * submitContact into a ContactRequestFeed. Text watchers keep the Done button enabled only while
 * the input is valid. After submitting, the flow continues in contactsUiListener, which may send a
 * client-code request whose reply arrives in messengerListener. The view is closed and a delayed
 * success toast shown either there or at once, depending on the submit result. Both listeners are
 * registered in onViewCreated and removed in onDestroyView, so callbacks only reach a live view.
 */
package us.zoom.zimmsg.contacts

import android.content.Context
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
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.helper.StatusBarColorHelper
import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmNewCloudContactFragmentBinding
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.bridge.ServiceBridge
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.telemetry.ContactTelemetry

@Suppress("unused")
class MMNewCloudContactFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and used with safe calls everywhere, so callbacks that arrive before the
     * view exists do nothing.
     */
    private var binding: MmNewCloudContactFragmentBinding? = null

    /**
     * Hides the keyboard before closing, so the keyboard does not stay open over whatever is shown
     * next. The back button and both listeners close through this method.
     */
    override fun dismiss() {
        binding?.edtFirstName?.let { KeyboardUtils.hideSoftInput(it) }
        closeFragment()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnDone -> submitContact()
            R.id.btnBack -> dismiss()
            R.id.txtPhoneType -> showPhoneTypePicker()
            R.id.txtFolder -> showFolderPicker()
        }
    }

    /**
     * Stays null when the folder list is null or empty; submitContact then leaves the folder id
     * unset.
     */
    private var selectedFolderId: String? = null

    /**
     * Defaults to CLOUD_MOBILE until the user picks a type. Its value is sent only when a phone
     * number is entered.
     */
    private var selectedPhoneType: ContactPhoneType = ContactPhoneType.CLOUD_MOBILE
    private var folders: List<IMProtos.CmmIntegrationContactFolder>? = null

    /**
     * The folder list is read once, when the fragment object is constructed, so folders added
     * later do not show until a new instance is made.
     */
    init {
        folders = ZmContactApp.getInstance().getContactsIntegrationServiceHelper()?.getFolderList()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MmNewCloudContactFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        ContactsIntegrationServiceHelperUI.getInstance()
            .removeListener(contactsUiListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the view is left without listeners, and the messenger and contacts
        // listeners are not registered either.
        val context = context ?: return
        val number = arguments?.getString(NUMBER_KEY, null)
        binding?.apply {
            btnDone.setOnClickListener(this@MMNewCloudContactFragment)
            btnBack.setOnClickListener(this@MMNewCloudContactFragment)
            txtPhoneType.setOnClickListener(this@MMNewCloudContactFragment)
            txtFolder.setOnClickListener(this@MMNewCloudContactFragment)

            // Starts with the disabled wording; updateDoneButton below replaces it once the fields
            // are checked.
            btnDone.contentDescription = getString(
                R.string.zm_accessibility_disabled_507595,
                getString(R.string.zm_btn_done)
            )
            folders?.let {
                // The first folder is preselected, so a contact goes into a folder even if the
                // picker is never opened.
                if (it.isNotEmpty()) {
                    txtFolder.setText(it[0].folderName)
                    selectedFolderId = it[0].folderId
                }
            }

            txtPhoneType.setText(context.getString(selectedPhoneType.textId))
            // Must run after setOnClickListener, which makes btnDone clickable again; here
            // isClickable is set back to false while the fields are empty.
            updateDoneButton()

            // All four watchers re-check the Done button after every edit. Email has no watcher
            // because it does not affect whether the button is enabled.
            edtFirstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateDoneButton()
                }
            })
            edtLastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateDoneButton()
                }
            })
            edtPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateDoneButton()
                }
            })
            edtClientCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateDoneButton()
                }
            })
            // Filling the number through the text property fires the phone watcher, which
            // re-checks the Done button with the prefilled value.
            if (!number.isNullOrEmpty()) {
                edtPhoneNumber.text = Editable.Factory.getInstance().newEditable(
                    PhoneNumberUtils2.formatNumber(
                        number, null
                    )
                )
            }

            // show edit if client code enabled
            val enableClientCode = getContactsService()?.enableClientCode() ?: false
            titleClientCode.visibility = if (enableClientCode) View.VISIBLE else View.GONE
            catClientCode.visibility = if (enableClientCode) View.VISIBLE else View.GONE
            // Gives screen readers the client-code label and edit hint. When the field is empty
            // they are set as the node text; when it has content they become the hint text, so the
            // typed value is still read.
            edtClientCode.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val compatInfo: AccessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)

                    if (edtClientCode.text.isNullOrEmpty()) {
                        compatInfo.text = StringBuilder().append(getString(R.string.zm_billing_client_code_827443))
                            .append(",")
                            .append(getString(R.string.zm_billing_client_code_edit_hint_827443)).toString()
                    } else {
                        compatInfo.hintText = StringBuilder().append(getString(R.string.zm_billing_client_code_827443))
                            .append(",")
                            .append(getString(R.string.zm_billing_client_code_edit_hint_827443)).toString()
                    }
                }
            }
        }
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        ContactsIntegrationServiceHelperUI.getInstance()
            .addListener(contactsUiListener)

        val isLightMode = !UiUtils.isSystemNightMode()
        StatusBarUtils.applyStatusBarStyle(
            activity,
            isLightMode,
            R.color.zm_white,
            StatusBarColorHelper.isStatusBarColorLocked(activity)
        )
    }

    /**
     * Enables Done only when the phone number is non-empty, at least one of first or last name is
     * non-empty, and the client code is valid. For example, a number with last name "Lee" and
     * client code "AB" (length 2) stays disabled, while "ABC" (length 3) enables it. Disabling
     * clears isClickable and updates the text colour and accessibility description to match.
     */
    private fun updateDoneButton() {
        binding?.apply {
            var clientCodeValid = true
            // client code may be blank or 3 to 16 characters long
            if (!edtClientCode.text.isNullOrEmpty() && edtClientCode.text!!.isNotEmpty()) {
                // An empty client code skips this range check, so clientCodeValid stays true.
                clientCodeValid = edtClientCode.text!!.length in 3..16
            }
            if(edtPhoneNumber.text.isNullOrEmpty() || (edtFirstName.text.isNullOrEmpty()
                        && edtLastName.text.isNullOrEmpty()) || !clientCodeValid) {
                btnDone.setTextColor(resources.getColor(R.color.state_state_disable))
                btnDone.isClickable = false
                btnDone.contentDescription = resources.getString(
                    R.string.zm_accessibility_disabled_507595,
                    resources.getString(R.string.zm_btn_done)
                )
            } else {
                btnDone.setTextColor(resources.getColor(R.color.zm_v2_btn_blue_text_color))
                btnDone.isClickable = true
                btnDone.contentDescription = resources.getString(R.string.zm_btn_done)
            }
        }
    }

    /**
     * Lists folder names in the same order as folders, so index i in the click callback maps
     * straight back to that folder's id. With no context or no folder list, nothing is shown.
     */
    private fun showFolderPicker() {
        val context = context ?: return
        val folders = folders ?: return
        val builder = PrismAlertDialogBuilder(context)
        builder.setTitle(R.string.zm_cloud_contact_label_select_folder_title_836058)
        builder.setItems(folders.map { it.folderName }.toTypedArray<CharSequence>()) { dlg, i ->
                selectedFolderId = folders[i].folderId
                binding?.txtFolder?.text = folders[i].folderName
                dlg.dismiss()
            }
            .show()
    }

    /**
     * The displayed labels come from each type's textId, and the chosen index selects the matching
     * ContactPhoneType from the same array.
     */
    private fun showPhoneTypePicker() {
        val labels = arrayOf(
            ContactPhoneType.CLOUD_HOME,
            ContactPhoneType.CLOUD_WORK,
            ContactPhoneType.CLOUD_MAIN,
            ContactPhoneType.CLOUD_MOBILE
        )
        val context = context ?: return
        val builder = PrismAlertDialogBuilder(context)
        builder.setTitle(R.string.zm_mm_contact_add_to_existing_fragment_select_label_836058)
        builder.setItems(labels.map { context.getString(it.textId) }.toTypedArray<CharSequence>()) { dlg, i ->
                selectedPhoneType = labels[i]
                binding?.txtPhoneType?.text = context.getString(labels[i].textId)
                dlg.dismiss()
            }.show()
    }

    /**
     * Holds the single dialog shown while a submit is pending. It is cleared only by
     * dismissWaitingDialog.
     */
    private var waitingDialog: WaitingDialog? = null
    private fun closeFragment() {
        // On tablets the form may sit inside a ZmContainerDialogFragment, as set up by
        // showFromManager. If that container's manager has back-stack entries it pops back;
        // otherwise the whole container is dismissed. Without the container, this dialog is
        // dismissed itself. Outside tablets the hosting page is finished.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val fragment = this@MMNewCloudContactFragment.parentFragment
            if (fragment is ZmContainerDialogFragment) {
                val fragmentManager = this@MMNewCloudContactFragment.getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            } else {
                this@MMNewCloudContactFragment.dismissAllowingStateLoss()
            }
        } else {
            this@MMNewCloudContactFragment.finishFragment(true)
        }
    }

    private fun getContactsService(): IContactsService? {
        return ServiceBridge.getInstance().getService(IContactsService::class.java)
    }

    private fun getSuccessMessage(): String {
        return getResources().getString(R.string.zm_mm_contact_add_success_toast_862079)
    }

    private fun showWaitingDialog() {
        // Needs an attached ZMActivity for its fragment manager. Any earlier dialog is dismissed
        // first, so at most one is tracked.
        if (!isAdded) return
        val activity = activity
        if (activity !is ZMActivity) return
        waitingDialog?.dismiss()

        WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
            show(activity.supportFragmentManager, WaitingDialog::class.java.name)
            waitingDialog = this
        }
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Copies only non-empty fields into the request. Phone type is sent only alongside a phone
     * number, and service type falls back to 0 when no contacts service is found.
     */
    private fun submitContact() {
        val builder = IMProtos.ContactRequestFeed.newBuilder()
        binding?.apply {
            if (edtFirstName.text.isNotEmpty()) {
                builder.setFirstName(edtFirstName.text.toString())
            }
            if (edtLastName.text.isNotEmpty()) {
                builder.setLastName(edtLastName.text.toString())
            }
            if (edtEmail.text.isNotEmpty()) {
                builder.setEmail(edtEmail.text.toString())
            }
            if (edtPhoneNumber.text.isNotEmpty()) {
                builder.setPhoneNumber(edtPhoneNumber.text.toString())
                builder.setPhoneType(selectedPhoneType.value)
            }
            if (!selectedFolderId.isNullOrEmpty()) {
                builder.setFolderId(selectedFolderId)
            }
            builder.setServiceType(getContactsService()?.cloudContactType ?: 0)
        }

        val request = builder.build()
        // The return value of createContact is negated. A false return closes the form at once. A
        // true return, or a missing helper, shows the waiting dialog and leaves closing to
        // contactsUiListener.
        val sdkRequestSent =
            ZmContactApp.getInstance().getContactsIntegrationServiceHelper()?.createContact(request)?.not() ?: false
        if (sdkRequestSent) {
            dismiss()
        } else {
            showWaitingDialog()
        }
        ContactTelemetry.trackInteractionEvent(147, 40, 257, 411, 188)
    }

    companion object {
        val TAG = "MMNewCloudContactFragment"

        val NUMBER_KEY = "KEY_NUMBER"

        /**
         * Opens the form as a page in SimpleActivity, passing the optional prefilled number under
         * NUMBER_KEY. Hosts that are not ZMActivity are ignored.
         */
        @JvmStatic
        fun showFromActivity(activity: FragmentActivity?, number: String?) {
            if (activity !is ZMActivity) return
            SimpleActivity.show(
                activity,
                MMNewCloudContactFragment::class.java.name,
                Bundle().apply { putString(NUMBER_KEY, number) },
                0,
                false
            )
        }

        /**
         * Opens the form inside a container dialog on the given manager; a null manager does
         * nothing.
         */
        @JvmStatic
        fun showFromManager(fm: FragmentManager?, number: String?) {
            fm ?: return
            ZmContainerDialogFragment.showDialog(
                fm,
                MMNewCloudContactFragment::class.java.name,
                Bundle().apply { putString(NUMBER_KEY, number) }
            )
        }
    }

    private val contactsUiListener = object : ContactsIntegrationServiceHelperUI.ContactsUIListener() {
        override fun onContactsCreated(
            result: Int,
            reqID: String?,
            createdContactList: IMProtos.CmmIntegrationContactFeedList?
        ) {
            // Reads the client code still in the form, so the code applied is the one the user
            // entered before submitting.
            val accountCode = binding?.edtClientCode?.text?.toString() ?: ""
            // A client code is only set when exactly one contact was created, the feature is
            // enabled, and a code was entered. In every other case the form closes with the
            // success toast without checking result or reqID.
            if (createdContactList != null && createdContactList.infosList.size == 1 && getContactsService()?.enableClientCode() == true && accountCode.isNotEmpty()) {
                val contact = createdContactList.infosList[0]
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger
                // As in submitContact, the call result is negated. Only a false return closes the
                // form here. Otherwise the waiting dialog stays up until messengerListener
                // receives OnSetContactClientCode.
                val sdkRequestSent =
                    zoomMessenger?.setContactClientCode(contact.userID, 33, listOf(accountCode))?.not()
                        ?: false

                if (sdkRequestSent) {
                    dismissWaitingDialog()
                    showToastDelayed(getSuccessMessage())
                    this@MMNewCloudContactFragment.dismiss()
                }
            } else {
                dismissWaitingDialog()
                showToastDelayed(getSuccessMessage())
                this@MMNewCloudContactFragment.dismiss()
            }
        }
    }

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        // Closes on any reply, whatever res is. The isAdded check skips replies that arrive after
        // the fragment has left its host.
        override fun OnSetContactClientCode(reqId: String?, res: Int, errMsg: String?) {
            if (isAdded) {
                dismissWaitingDialog()
                showToastDelayed(getSuccessMessage())
                this@MMNewCloudContactFragment.dismiss()
            }
        }
    }

    /**
     * Posts to the main looper 1500 ms later, so the toast appears after the form has closed. The
     * toast text is resolved beforehand, while the fragment still has resources.
     */
    private fun showToastDelayed(text: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            ToastHelper.show(text, 1)
        }, 1500)
    }
}
