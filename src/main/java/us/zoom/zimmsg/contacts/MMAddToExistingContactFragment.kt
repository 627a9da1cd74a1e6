/*
 * Implements a screen that attaches a phone number, passed in the arguments, to an existing
 * personal or cloud contact, with a chosen phone type and an optional client code. The companion's
 * launchers put the number and contact type into a Bundle, and onViewCreated reads them back to
 * set the phone type, titles and accessibility text. Picking a contact goes through a picker
 * launched with request code 137, and its result comes back in onActivityResult, which calls
 * refreshContactInfo. That method asks the messenger for the contact's client codes, and the
 * answer arrives asynchronously through uiListener into clientCodes. submitContact then writes the
 * merged codes, adds the number to the chosen contact, shows a delayed toast and closes the
 * screen.
 */
package us.zoom.zimmsg.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.business.model.SelectContactsParamter
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.contacts.IContactsService
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.MmAddToExistingContactFragmentBinding
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.telemetry.ContactTelemetry
import us.zoom.zmsg.chat.BuddyMetaInfoHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Fragment that handles add number to existing contact page
 */
class MMAddToExistingContactFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Holds the argument keys that both launchers write and that onViewCreated and submitContact
     * read back, so the keys must stay the same in all of them.
     */
    companion object {
        const val TAG = "MMAddToExistingContactFragment"
        const val NUMBER_KEY = "KEY_NUMBER"
        const val CONTACT_TYPE_KEY = "KEY_CONTACT_TYPE"

        @JvmStatic
        fun show(activity: FragmentActivity?, number: String?, contactType: Int) {
            // Nothing is shown when the activity is null or is not a ZMActivity.
            if (activity is ZMActivity) {
                val args = Bundle().apply {
                    putString(NUMBER_KEY, number)
                    putInt(CONTACT_TYPE_KEY, contactType)
                }
                SimpleActivity.show(activity, MMAddToExistingContactFragment::class.java.name, args, 0, false)
            }
        }

        @JvmStatic
        fun showInDialog(manager: FragmentManager?, number: String?, contactType: Int) {
            // A null manager means the dialog is silently not shown.
            manager ?: return
            val args = Bundle().apply {
                putString(NUMBER_KEY, number)
                putInt(CONTACT_TYPE_KEY, contactType)
            }
            ZmContainerDialogFragment.showDialog(manager, MMAddToExistingContactFragment::class.java.name, args)
        }

        @JvmStatic
        private fun showToast(text: String) {
            ToastHelper.show(text, Toast.LENGTH_LONG)
        }

        /**
         * The index i comes from the dialog list, which showPhoneTypeDialog builds from this same
         * types array in the same order, so it selects the type whose label was tapped.
         */
        private fun onPhoneTypeSelected(fragment: MMAddToExistingContactFragment, types: Array<ContactPhoneType>, context: Context, dialog: PrismAlertDialog, i: Int) {
            val type = types[i]
            fragment.phoneType = type
            fragment.binding?.txtPhoneType?.text = context.getString(type.textId)
            dialog.dismiss()
        }
    }

    /**
     * Gives screen readers the client-code label and hint. When the field is empty, both go into
     * the node text so they are read as its content. Once the user has typed, they go into
     * hintText instead, so the typed code stays the node text.
     */
    class AccessibilityHintDelegate(
        private val binding: MmAddToExistingContactFragmentBinding,
        private val fragment: MMAddToExistingContactFragment
    ) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            val compat = AccessibilityNodeInfoCompat.wrap(info)
            if (binding.edtClientCode.text.isNullOrEmpty()) {
                compat.text = fragment.getString(R.string.zm_billing_client_code_827443) + "," + fragment.getString(R.string.zm_billing_client_code_edit_hint_827443)
            } else {
                compat.hintText = fragment.getString(R.string.zm_billing_client_code_827443) + "," + fragment.getString(R.string.zm_billing_client_code_edit_hint_827443)
            }
        }
    }

    /**
     * Null until the messenger answers a client-code request for the selected contact.
     * refreshContactInfo resets it to null before each new request.
     */
    private var clientCodes: HashSet<String>? = null
    /**
     * Registered in onViewCreated and removed in onDestroyView, so client-code answers are only
     * received while the view exists.
     */
    private val uiListener = object : SimpleZoomMessengerUIListener() {
        override fun OnGetContactClientCode(
            sessionId: String?,
            result: Int,
            errorMsg: String?,
            clientCodes: MutableList<String>?) {
            super.OnGetContactClientCode(sessionId, result, errorMsg, clientCodes)
            // Ignores answers that arrive while the fragment is not added. A null list from the
            // messenger sets clientCodes to null, and a non-null list is stored as a new set.
            if (isAdded) {
                this@MMAddToExistingContactFragment.clientCodes = clientCodes?.let { HashSet(it) }
            }
        }
    }
    private var binding: MmAddToExistingContactFragmentBinding? = null
    private var contactInfo: ZmBuddyMetaInfo? = null
    // 1001: personal contacts, 1000: cloud contacts
    private var contactType = 1001
    private var phoneType: ContactPhoneType = ContactPhoneType.PERSONAL_MOBILE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the result target id that openContactPicker passes to the picker, so its
        // selection can be routed back to this fragment.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = MmAddToExistingContactFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = arguments?.getString(NUMBER_KEY)
        // Bundle.getInt returns 0 for a missing key, so the 1001 fallback applies only when
        // arguments are null. A 0 selects cloud phone types and matches neither title branch
        // below.
        contactType = arguments?.getInt(CONTACT_TYPE_KEY) ?: 1001
        phoneType = if (contactType == 1001) {
            ContactPhoneType.PERSONAL_MOBILE
        } else {
            ContactPhoneType.CLOUD_MOBILE
        }

        val context = context ?: return
        binding?.apply {
            btnDone.setOnClickListener(this@MMAddToExistingContactFragment)
            // setOnClickListener makes a view clickable again, so this line has to come after it
            // to start the button disabled. updateDoneButtonState enables it later.
            btnDone.isClickable = false
            btnBack.setOnClickListener(this@MMAddToExistingContactFragment)
            btnAddContact.setOnClickListener(this@MMAddToExistingContactFragment)
            txtPhoneType.setOnClickListener(this@MMAddToExistingContactFragment)
            txtContactName.setOnClickListener(this@MMAddToExistingContactFragment)

            btnDone.contentDescription = getString(R.string.zm_accessibility_disabled_507595, getString(R.string.zm_btn_done))
            btnAddContact.contentDescription = getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_btn_add_contact))
            txtPhoneNumber.text = phoneNumber ?: ""
            txtPhoneNumber.contentDescription = getString(R.string.zm_lbl_phone_number_19993) + ", " + txtPhoneNumber.text
            txtPhoneType.text = context.getString(phoneType.textId)
            // Reads the label title first and then the current type text as a button, for example
            // the label followed by the button form of the mobile type label.
            txtPhoneType.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.text = getString(R.string.zm_pbx_call_out_label_text_title_553196) + ", " + getString(R.string.zm_accessibility_button_99142, AccessibilityNodeInfoCompat.wrap(info).text)
                }
            }

            if (contactType == 1001) {
                txtTitle.text = context.getString(R.string.zm_mm_contact_add_to_existing_fragment_title_836058)
                txtContactType.text = context
                    .getString(R.string.zm_mm_contact_add_to_existing_fragment_contact_title_836058)
            } else if (contactType == 1000) {
                // cloud contact type 1 is shown as Google, 2, 3 and 4 as Outlook
                val cloudTypeRes = when(getContactsService()?.cloudContactType) {
                    1 -> {
                        R.string.zm_cloud_contact_type_google_836058
                    }
                    2, 3, 4 -> {
                        R.string.zm_cloud_contact_type_outlook_836058
                    } else -> {
                        R.string.zm_cloud_contact_type_default_836058
                    }
                }
                txtTitle.text = context.getString(R.string.zm_cloud_contact_add_to_contact_836058,context.getString(cloudTypeRes))

                // Uses the same type mapping as the title, except that unknown types get a generic
                // cloud label here rather than the default type name.
                txtContactType.text = when (getContactsService()?.cloudContactType) {
                    1 -> {
                        context.getString(R.string.zm_cloud_contact_label_general_836058, context.getString(R.string.zm_cloud_contact_type_google_836058))
                    }
                    2, 3, 4 -> {
                        context.getString(R.string.zm_cloud_contact_label_general_836058, context.getString(R.string.zm_cloud_contact_type_outlook_836058))
                    }  else -> {
                        context.getString(R.string.zm_cloud_contact_label_cloud_836058)
                    }
                }
            }

            // Re-checks the Done button after every edit, because the length rule in
            // updateDoneButtonState depends on the client code text.
            edtClientCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    updateDoneButtonState()
                }
            })

            edtClientCode.accessibilityDelegate = AccessibilityHintDelegate(this,
                this@MMAddToExistingContactFragment)

            // A missing contacts service counts as no client-code support, which hides both the
            // title row and the input row.
            val isSupportClientCode = getContactsService()?.enableClientCode() ?: false
            titleClientCode.visibility = if (isSupportClientCode) View.VISIBLE else View.GONE
            catClientCode.visibility = if (isSupportClientCode) View.VISIBLE else View.GONE

        }

        val messengerUIListenerMgr = MessengerModule.getInstance().messengerUIListenerMgr
        messengerUIListenerMgr.addListener(uiListener)
    }


    override fun onDestroyView() {
        val messengerUIListenerMgr = MessengerModule.getInstance().messengerUIListenerMgr
        messengerUIListenerMgr.removeListener(uiListener)

        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 137 matches the request code openContactPicker passes to the picker. Only a single
        // selected item is accepted, and it is cast to ZmBuddyMetaInfo.
        if (requestCode == 137) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedItems = data
                    .getSerializableExtra("selectedItems") as ArrayList<*>?
                if (selectedItems != null && selectedItems.size == 1) {
                    contactInfo = selectedItems[0] as ZmBuddyMetaInfo
                    refreshContactInfo()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnBack -> {
                dismiss()
            }
            R.id.btnDone -> {
                submitContact()
            }
            R.id.btnAddContact, R.id.txtContactName -> {
                openContactPicker()
            }
            R.id.txtPhoneType -> {
                showPhoneTypeDialog()
            }
        }
    }

    /**
     * Hides the soft keyboard before closing, so it does not stay open over whatever screen comes
     * next.
     */
    override fun dismiss() {
        binding?.edtClientCode?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        closeFragment()
    }

    private fun openContactPicker() {
        val param = SelectContactsParamter()
        param.btnOkText = context?.getString(R.string.ok)
        param.isAnimBottomTop = true
        param.isOnlySameOrganization = false
        param.includeRobot = false
        param.isSingleChoice = true
        param.includeMe = false
        param.editHint = getString(R.string.zm_mm_add_to_existing_select_hint_862079)

        // Limits the picker to the same kind of contact that the number will be added to. With any
        // other contactType, neither filter is set.
        if (contactType == 1001) {
            param.showOnlyPersonalContacts = true
        } else if (contactType == 1000) {
            param.showOnlyCloudContacts = true
        }

        BuddyMetaInfoHelper.showSelectContacts(
            this,
            param,
            null,
            fragmentResultTargetId,
            137
        )
    }

    private fun showPhoneTypeDialog() {
        // Personal contacts offer five types and any other contact type offers four cloud types.
        // The labels shown come from each type's textId in array order.
        val types = if(contactType == 1001) {
            arrayOf(
                ContactPhoneType.PERSONAL_MOBILE,
                ContactPhoneType.PERSONAL_HOME,
                ContactPhoneType.PERSONAL_OFFICE,
                ContactPhoneType.PERSONAL_FAX,
                ContactPhoneType.PERSONAL_OTHER
            )
        }  else {
            arrayOf(
                ContactPhoneType.CLOUD_HOME,
                ContactPhoneType.CLOUD_WORK,
                ContactPhoneType.CLOUD_MAIN,
                ContactPhoneType.CLOUD_MOBILE,
            )
        }

        val context = context ?: return
        val builder = PrismAlertDialogBuilder(context)
        builder.setTitle(R.string.zm_mm_contact_add_to_existing_fragment_select_label_836058)
        builder.setItems(types.map { context.getString(it.textId) }.toTypedArray() ) { dialog, i ->
            onPhoneTypeSelected(this@MMAddToExistingContactFragment, types, context, dialog, i)
        }.show()
    }

    /**
     * Does nothing if the messenger is unavailable. The client code is saved before the contact
     * itself is updated.
     */
    private fun submitContact() {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        val editText = binding?.edtClientCode
        var codeText = ""
        if (editText != null) {
            codeText = editText.text.toString()
            // client code type: 10 for personal contacts, 33 for cloud contacts
            val type = if (contactType == 1001) {
                10
            } else {
                33
            }

            // Merges the typed code into the codes fetched for this contact. If no answer has
            // arrived yet, clientCodes is null and only the typed code is sent.
            clientCodes?.add(codeText)
            zoomMessenger.setContactClientCode(contactInfo?.jid, type, clientCodes?.toList() ?: listOf(codeText))
        }

        when (contactType) {
            1001 -> {
                val buddy = IMProtos.PersonalContactBuddy.newBuilder()
                editText?.apply {
                    // This return leaves submitContact entirely, so when no contact is selected
                    // there is no add, no toast and no dismiss.
                    buddy.id = contactInfo?.jid ?: return
                    buddy.phoneNumber = arguments?.getString(NUMBER_KEY)
                    buddy.phoneType = phoneType.value
                }


                zoomMessenger.addToExistingPersonalContact(buddy.build())
            }
            1000 -> {
                // Without the integration helper or a cloud contact id, the method returns before
                // the toast and dismiss. Fields missing from the feed are sent as empty strings,
                // and the service type falls back to 0.
                val cloudContactService = ZmContactApp.getInstance().getContactsIntegrationServiceHelper() ?: return
                val cloudContactId = contactInfo?.cloudContactId ?: return
                val contact = cloudContactService.getContactFeed(cloudContactId)

                val requestFeed = IMProtos.ContactRequestFeed.newBuilder()
                requestFeed.contactId = cloudContactId
                requestFeed.firstName = contact?.firstName ?: ""
                requestFeed.lastName = contact?.lastName ?: ""
                requestFeed.folderId = contact?.folderID ?: ""
                requestFeed.email = contact?.emailAddress ?: ""
                requestFeed.phoneNumber =  arguments?.getString(NUMBER_KEY)
                requestFeed.phoneType = phoneType.value
                requestFeed.serviceType = getContactsService()?.cloudContactType ?: 0
                cloudContactService.addToExistingContact(requestFeed.build())
            }
        }

        // The toast is delayed, and dismiss runs right after this call. showToast is a companion
        // function, so the posted toast does not depend on this fragment still being attached.
        showToastDelayed(
            resources.getString(R.string.zm_mm_contact_add_success_toast_862079)
        )
        dismiss()

        // Reports the add with a target code chosen by contact type. Any type other than 1000 or
        // 1001 sends 0.
        contactType.let { type ->
            ContactTelemetry.trackInteractionEvent(
                147,
                40, 211,
                412,
                when (type) {
                    1000 -> 186
                    1001 -> 187
                    else -> 0
                }
            )
        }
    }

    /**
     * Show a Toast delayed about 1.5 sec.
     */
    private fun showToastDelayed(msg: String) {
        // Posts to the main looper, so the toast runs on the UI thread about 1500 ms later,
        // whichever thread calls this.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ showToast(msg) }, 1500)
    }

    private fun closeFragment() {
        // On tablets the page may sit inside a container dialog. If that dialog's fragment manager
        // of type 1 has back-stack entries, the page is popped. Otherwise the whole container is
        // dismissed. On phones the hosting activity page is finished.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private fun getContactsService(): IContactsService? {
        val bridge = ServiceBridge.getInstance()
        return bridge.getService(IContactsService::class.java)
    }

    private fun refreshContactInfo() {
        // Clearing first stops codes from a previously selected contact from being merged into
        // this contact's codes in submitContact.
        clientCodes = null
        val messenger = MessengerModule.getInstance().zoomMessenger
        if (messenger != null) {
            // The reply arrives later through uiListener. The type argument uses the same mapping
            // as submitContact.
            messenger.getContactClientCode(contactInfo?.jid, if (contactType == 1001) 10 else 33)
        }
        binding?.let {
            val buddy = contactInfo
            if (buddy == null) {
                it.txtContactName.visibility = View.GONE
                it.btnAddContact.visibility = View.VISIBLE
            } else {
                // A null screenName leaves the name row's earlier text and visibility unchanged,
                // even though the add button is still hidden.
                buddy.screenName?.let { name ->
                    it.txtContactName.text = name
                    it.txtContactName.visibility = View.VISIBLE

                    it.txtContactName.contentDescription = getString(R.string.zm_mm_contact_add_to_existing_fragment_contact_title_836058) + ", " + getString(R.string.zm_accessibility_button_99142, name)
                }
                it.btnAddContact.visibility = View.GONE
            }
            // The button state depends on contactInfo, so it must be refreshed after every
            // selection, not only on text edits.
            updateDoneButtonState()
        }
    }

    private fun updateDoneButtonState() {
        binding?.let {
            val clientCodeLength = it.edtClientCode.text.length
            // An empty code or one of 3 to 16 characters is allowed, and a contact must be
            // selected. For example, length 0 or 10 enables the button, while 2 or 17 disables it.
            // Clickability, color and accessibility text change together.
            if ((clientCodeLength == 0 || (clientCodeLength in 3..16)) && contactInfo != null) {
                it.btnDone.setTextColor(resources.getColor(R.color.zm_v2_btn_blue_text_color))
                it.btnDone.isClickable = true
                it.btnDone.contentDescription = getString(R.string.zm_btn_done)
            } else {
                it.btnDone.setTextColor(resources.getColor(R.color.state_state_disable))
                it.btnDone.isClickable = false
                it.btnDone.contentDescription = getString(R.string.zm_accessibility_disabled_507595,getString(R.string.zm_btn_done))
            }
        }
    }
}
