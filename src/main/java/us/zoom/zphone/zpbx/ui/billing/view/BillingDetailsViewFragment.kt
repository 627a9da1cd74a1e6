/*
 * Shows and edits the billing details of one phone call: a billable-hours timer that runs or is
 * paused, an optional client code, billing notes and the party the call is billed to. The call id
 * comes from the fragment arguments. onCreateView binds the views, then initBillingView loads the
 * stored bill-to target and contact id from BillableHoursManager, and restoreBillingState sets the
 * timers, pause state, client code and notes from the same store. The fields phoneNumber and
 * contactId are shared by the bill-to menu, the two contact listeners and the save handler, which
 * writes them back together with the client code and notes. Pausing or resuming updates the timers
 * here and reports to BillableHoursManager, and a terminated call closes the screen while it is
 * resumed.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.model.MenuItem2
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentBillingDetailsViewBinding
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zmsg.view.mm.message.ContextMenuListAdapter
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.utils.ContactMenuUtils
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.ui.CallParticipantItem
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager
import us.zoom.zphone.zpbx.ui.billing.BillableState
import us.zoom.zphone.zpbx.ui.billing.ContactOptionsLauncher

/**
 * Serves as the click handler for every button and as the touch handler for the notes field, so
 * onClick and onTouch dispatch on the view id.
 */
class BillingDetailsViewFragment : ZMDialogFragment(), View.OnClickListener, View.OnTouchListener {

    companion object {
        const val TAG = "BillingDetailsViewFragment"
        const val ARG_CALL_ID = "call_id"
        /**
         * Opens this screen for the given call in a host activity; the call id goes into the
         * arguments under ARG_CALL_ID and is read back in onCreateView, and a null id is stored as
         * it is.
         */
        fun show(activity: ZMActivity, callId: String?) {
            val bundle = Bundle().apply {
                putString(ARG_CALL_ID, callId)
            }
            SimpleActivity.show(
                activity,
                BillingDetailsViewFragment::class.java.name,
                bundle,
                0
            )
            Logger2.info(TAG, "show billing details view fragment")
        }
    }

    /**
     * Read from the arguments in onCreateView; every lookup in CmmSIPCallManager and
     * BillableHoursManager is keyed by it.
     */
    private var callId: String? = null
    /**
     * Current bill-to target: a phone number while no contact is linked, but replaced by the
     * contact's display name once a contact is chosen or created, and saved in that form by the
     * save button.
     */
    private var phoneNumber: String? = null
    /**
     * Contact linked to the bill-to target; null or empty means the target is a bare number, which
     * is when the contact banner may be offered.
     */
    private var contactId: String? = null

    private lateinit var tvTitle: TextView
    private lateinit var btCancel: Button
    private lateinit var btSave: Button
    private lateinit var layoutBillingDetails: LinearLayout
    private lateinit var layoutBillableHoursBanner: RelativeLayout
    private lateinit var chronometer: Chronometer
    private lateinit var tvPaused: TextView
    private lateinit var btBillingStatus: Button
    private lateinit var layoutContactBanner: ConstraintLayout
    private lateinit var btCreateContact: Button
    private lateinit var btAddToContact: Button
    private lateinit var layoutBillableHours: RelativeLayout
    private lateinit var billableHoursChronometer: Chronometer
    private lateinit var tvBillableHoursPrompt: TextView
    private lateinit var arrowEdit: ImageView
    private lateinit var etClientCode: EditText
    private lateinit var etBillingNotes: EditText
    private lateinit var layoutBillTo: ConstraintLayout
    private lateinit var txtBillToTarget: TextView
    private lateinit var imgBillToArrow: ImageView

    /**
     * Handles personal contact results: if any of the contact's five numbers equals the current
     * bill-to value exactly, the target switches to the contact's name and id and the banner is
     * hidden. Because phoneNumber then holds the name, later responses no longer match by number.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_PersonalContactResponse(response: IMProtos.PersonalContactResponse) {
            if (response.boolResult) {
                val contact = response.personalContact
                val phoneNumbers = listOf(
                    contact.phoneNumber,
                    contact.homePhoneNumber,
                    contact.officePhoneNumber,
                    contact.mobile,
                    contact.fax
                )
                if (phoneNumbers.contains(phoneNumber)) {
                    phoneNumber = contact.name
                    // The raw personal contact id goes through appendXmppDomain before it is
                    // stored, the same conversion used for contacts created through the
                    // integration listener below.
                    contactId = ContactMenuUtils.appendXmppDomain(contact.personalContactId)
                    updateBillToTarget(contact.name, false)
                    layoutContactBanner.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Handles contacts created through the integration service; only the first created contact is
     * checked, and a null feed or list returns at once.
     */
    private val contactsIntegrationListener = object : ContactsIntegrationServiceHelperUI.ContactsUIListener() {
        override fun onContactsCreated(sequenceid: Int, reqID: String?, createdContacts: IMProtos.CmmIntegrationContactFeedList?) {
            val createdContact = createdContacts?.infosList?.firstOrNull() ?: return
            val phoneNumbers = createdContact.phoneNumbersList

            if (phoneNumbers.isNotEmpty()) {
                for (mobile in phoneNumbers) {
                    // The first of the contact's numbers that matches the bill-to value wins. The
                    // target becomes the first and last name joined by one space, and the loop
                    // stops.
                    if (StringUtils.isSameString(mobile.number, phoneNumber)) {
                        phoneNumber = createdContact.firstName +" "+ createdContact.lastName
                        contactId = ContactMenuUtils.appendXmppDomain(createdContact.buddyJID)
                        updateBillToTarget(createdContact.firstName +" "+ createdContact.lastName, false)
                        layoutContactBanner.visibility = View.GONE
                        break
                    }
                }
            }
        }
    }

    /**
     * Must run after the views are bound in onCreateView. The delegate is a property built with
     * the fragment, so it already exists here even though it is declared below.
     */
    private fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(layoutBillableHoursBanner, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(layoutBillableHours, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(etClientCode, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(etBillingNotes, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(layoutBillTo, accessibilityDelegate)
    }

    /**
     * Replaces the spoken text of five views with built strings, and picks the branch by view id.
     */
    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)

            when (v.id) {
                R.id.layout_billable_hours_banner -> {
                    val prefix = getString(R.string.zm_pbx_billable_hours_827443)
                    val time = chronometer.text
                    // The paused wording is added only while tvPaused is shown, so a running timer
                    // is read as the title and the time alone.
                    val tail = if (tvPaused.visibility == View.VISIBLE) {
                        "," + getString(R.string.zm_msg_file_state_paused_97194)
                    } else ""
                    info.text = "$prefix, $time$tail"
                }

                // Always ends with the button wording and the disabled wording, whatever the
                // view's actual state.
                R.id.layout_billable_hours -> {
                    val prefix = getString(R.string.zm_pbx_billable_hours_827443)
                    val time = chronometer.text
                    val btnPrefix = getString(R.string.zm_msg_button_292937)
                    val suffix = getString(R.string.zm_accessbility_btn_disabled_453189)
                    info.text = "$prefix, $time, $btnPrefix,$suffix"
                }

                // While the field is empty, the label and hint are spoken as its text. Once it has
                // text they move to hintText, so the typed code itself is read.
                R.id.et_client_code -> {
                    val editText = etClientCode
                    if (editText.text?.toString().isNullOrEmpty()) {
                        info.text = getString(R.string.zm_billing_client_code_827443) + "," + getString(
                            R.string.zm_billing_client_code_edit_hint_827443
                        )
                    } else {
                        info.hintText = getString(R.string.zm_billing_client_code_827443) + "," + getString(
                            R.string.zm_billing_client_code_edit_hint_827443
                        )
                    }
                }

                // Follows the same rule as the client code, using only the notes label.
                R.id.et_billing_notes -> {
                    val editText = etBillingNotes
                    if (editText.text?.toString().isNullOrEmpty()) {
                        info.text = getString(R.string.zm_pbx_billing_details_billing_notes_827443)
                    } else {
                        info.hintText = getString(R.string.zm_pbx_billing_details_billing_notes_827443)
                    }
                }

                // The target's contentDescription, set in updateBillToTarget, supplies the number
                // or name plus any warning. When the arrow is visible, meaning the target can be
                // changed, the whole string is wrapped in the button format.
                R.id.layout_bill_to -> {
                    var info_s = getString(R.string.zm_pbx_billing_to_874735)
                    info_s += ", ${txtBillToTarget.contentDescription}"
                    if (imgBillToArrow.visibility == View.VISIBLE) {
                        info_s = getString(R.string.zm_accessibility_button_99142, info_s)
                    }
                    info.text = info_s
                }
            }
        }
    }

    /**
     * Attached only between onResume and onPause, so a call that ends while this screen is resumed
     * closes it; the ended call's id is not compared with callId.
     */
    private val callServiceListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {

        override fun OnCallTerminate(callId: String, respCode: Int) {
            Logger2.info(TAG, "call terminate, finish billing details fragment")
            finishFragment(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with FragmentResultHelper under the inherited fragmentResultTargetId before
        // any view exists.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit fields are bound first because all four setup calls below read them. Their
        // order also matters: restoreBillingState sets the client code after initBillingView has
        // attached its text watcher, and it may start the timers that initBillingView stopped.
        val binding = ZmFragmentBillingDetailsViewBinding.inflate(inflater, container, false)
        tvTitle = binding.tvTitle
        btCancel = binding.btCancel
        btSave = binding.btSave
        layoutBillingDetails = binding.layoutBillingDetails
        layoutBillableHoursBanner = binding.layoutBillableHoursBanner
        chronometer = binding.chronometer
        tvPaused = binding.tvPaused
        btBillingStatus = binding.btBillingStatus
        layoutContactBanner = binding.layoutContactBanner
        btCreateContact = binding.btCreateContact
        btAddToContact = binding.btAddToContact
        layoutBillableHours = binding.layoutBillableHours
        billableHoursChronometer = binding.billableHours
        tvBillableHoursPrompt = binding.tvBillableHoursPrompt
        arrowEdit = binding.arrowEdit
        etClientCode = binding.etClientCode
        etBillingNotes = binding.etBillingNotes
        layoutBillTo = binding.layoutBillTo
        txtBillToTarget = binding.txtBillToTarget
        imgBillToArrow = binding.imgBillToArrow
        callId = arguments?.getString(ARG_CALL_ID)
        initBillingView()
        setClickListeners()
        setAccessibilityDelegates()
        restoreBillingState()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The messenger and contacts listeners added in setClickListeners are removed only here,
        // when the fragment itself is destroyed.
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerUIListener)
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactsIntegrationListener)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the call listener is attached only while the screen is in front.
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
    }

    override fun onResume() {
        super.onResume()
        ICallServiceListenerUI.instance.addListener(callServiceListener)
    }

    /**
     * Attaches the handlers and starts the two contact listeners, which stay attached until
     * onDestroy.
     */
    private fun setClickListeners() {
        btCancel.setOnClickListener(this)
        btSave.setOnClickListener(this)
        btBillingStatus.setOnClickListener(this)
        btCreateContact.setOnClickListener(this)
        btAddToContact.setOnClickListener(this)
        arrowEdit.setOnClickListener(this)
        etBillingNotes.setOnTouchListener(this)
        val callItem =
            CmmSIPCallManager.getInstance().getCallItemById(callId)
        // The bill-to row gets its click handler only if the call is a conference or has several
        // participants at this moment; updateBillToTarget separately decides whether the row is
        // clickable.
        if (callItem?.hasMultipleParticipants() == true || callItem?.isConferenceCall() == true) {
            layoutBillTo.setOnClickListener(this)
        }
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerUIListener)
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactsIntegrationListener)
    }

    /**
     * Resets the visible sections and timers, wires the client code check, and fills the bill-to
     * target from the stored billing details.
     */
    private fun initBillingView() {
        tvTitle.text = getString(R.string.zm_pbx_billing_details_title_827443)
        layoutBillingDetails.visibility = View.VISIBLE
        layoutBillableHoursBanner.visibility = View.VISIBLE
        btBillingStatus.visibility = View.VISIBLE
        // The edit arrow stays disabled; nothing in this class enables it.
        arrowEdit.isEnabled = false
        // Both timers begin stopped; restoreBillingState starts them again when the stored state
        // is running.
        chronometer.stop()
        billableHoursChronometer.stop()
        etClientCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit re-checks the client code length, which decides whether Save can be
            // pressed.
            override fun afterTextChanged(s: Editable?) {
                updateSaveButtonState()
            }
        })

        // Without a messenger, the bill-to target and banner are left untouched, and phoneNumber
        // and contactId stay null.
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        // Elvis binds tighter than ||. The value is therefore true when the main service allows
        // cloud contacts, or when the personal contact option equals 1 and creating personal
        // contacts is enabled.
        val isSupportUpdate = ServiceBridge.getInstance().getService(IMainService::class.java)?.enableCloudContact() ?: false
            || zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
        val billingDetails = BillableHoursManager.getBillingDetails(callId)
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        phoneNumber = billingDetails?.billTo
        contactId = billingDetails?.contactId
        // If the call is no longer known, the target and banner are not updated, even though
        // phoneNumber and contactId were loaded.
        if (null != callItem) {
            // A linked contact shows its stored name with no warning. A bare number shows the
            // warning and the banner only when contact creation is supported; with an empty
            // contactId and isSupportUpdate false, the number shows with no icon and the banner
            // keeps its layout default.
            if (!contactId.isNullOrEmpty()) {
                updateBillToTarget(phoneNumber ?: "", false)
                layoutContactBanner.visibility = View.GONE
            } else {
                updateBillToTarget(phoneNumber ?: "", isSupportUpdate)
                if (isSupportUpdate) {
                    layoutContactBanner.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the target formatted as a phone number, speaks it raw with an optional warning, and
     * decides from the call whether the row can be tapped; the parameter hides the phoneNumber
     * field of the same name.
     */
    private fun updateBillToTarget(phoneNumber: String, isSupportUpdate: Boolean) {
        txtBillToTarget.text = PbxUtils.formatPhoneNumber(phoneNumber, true)
        // The warning text and the alert icon at the end of the text mark a number that is not
        // linked to a contact.
        if (isSupportUpdate) {
            txtBillToTarget.contentDescription = phoneNumber + ", " + getString(R.string.zm_pbx_billing_to_warning_ax_desc_874735)
            txtBillToTarget.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                txtBillToTarget.resources.getDrawable(R.drawable.zm_ic_history_billing_alert),
                null
            )
        } else {
            txtBillToTarget.contentDescription = phoneNumber
            txtBillToTarget.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        // A missing call item counts as neither kind, so the row becomes unclickable and the arrow
        // is hidden.
        if (callItem?.isConferenceCall() == true || callItem?.hasMultipleParticipants() == true) {
            layoutBillTo.setClickable(true)
            imgBillToArrow.visibility = View.VISIBLE
        } else {
            layoutBillTo.setClickable(false)
            imgBillToArrow.visibility = View.GONE
        }
    }

    /**
     * Builds a menu of the other parties in the call and sets the bill-to target from the one
     * picked; it returns silently if the call or the host activity is gone.
     */
    private fun showBillToMenu() {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId) ?: return
        val activity = activity ?: return
        val list = ContextMenuListAdapter<MenuItem2>(requireContext(), MessengerModule.getInstance())
        val builder = SimpleContextMenuDialog.builder(activity)
        // itemList and the adapter are filled in the same order, one entry each, so the menu
        // position picked below indexes itemList directly.
        val itemList = ArrayList<ConferenceCallBillingItem>()
        if (callItem.isConferenceCall()) {
            // For a conference, the local participant is skipped, and each number is normalised to
            // E.164 before the contact search.
            callItem.getConferenceNode()?.pList?.filter {
                !it.ismyself
            }?.forEach {
                val phoneNumber = PbxUtils.formatPhoneNumberAsE164(it.number)
                val result = ZMPhoneSearchHelper.getInstance().getSearchResult(phoneNumber, false)
                // A valid search result supplies the display name, otherwise the formatted number
                // is shown; the jid is taken from any search result, valid or not, and is null
                // only when the search found nothing.
                val displayName = if (result != null && result.isValid()) {
                    result.displayName
                } else {
                    PbxUtils.formatPhoneNumber(phoneNumber)
                }
                itemList.add(
                    ConferenceCallBillingItem(
                        displayName.orEmpty(),
                        phoneNumber,
                        result?.jid
                    )
                )
                list.add(
                    MenuItem2(
                        displayName,
                        null
                    )
                )
            }
        } else if (callItem.hasMultipleParticipants()) {
            // For a call with several participants, each participant's name is used as the number
            // to normalise and search.
            CallParticipantItem.listCallParticipants(activity, callItem)?.forEach {
                val phoneNumber = PbxUtils.formatPhoneNumberAsE164(it.getName().orEmpty())
                val result = ZMPhoneSearchHelper.getInstance().getSearchResult(phoneNumber, false)
                val displayName = if (result != null && result.isValid()) {
                    result.displayName
                } else {
                    PbxUtils.formatPhoneNumber(phoneNumber)
                }
                itemList.add(
                    ConferenceCallBillingItem(
                        displayName.orEmpty(),
                        phoneNumber,
                        result?.jid
                    )
                )
                list.add(
                    MenuItem2(
                        displayName,
                        null
                    )
                )
            }
        }

        // Picking an entry without a contact id sets a bare number and shows the warning and the
        // banner; picking one with an id stores its display name and id and hides them.
        builder.setAdapter(list) { _, position ->
            val item = itemList[position]
            val contactId = item.contactId
            if (contactId.isNullOrEmpty()) {
                phoneNumber = item.number
                // Qualified with the fragment because the local val contactId hides the field.
                this@BillingDetailsViewFragment.contactId = null
                updateBillToTarget(item.number, true)
                layoutContactBanner.visibility = View.VISIBLE
            } else {
                phoneNumber = item.displayName
                this@BillingDetailsViewFragment.contactId = item.contactId
                updateBillToTarget(item.displayName, false)
                layoutContactBanner.visibility = View.GONE
            }
        }

        val menu = builder.build()
        menu.showDialog(
            getFragmentManagerByType(1)
        )
    }

    /**
     * Save is shown as unavailable through its colour, spoken text and clickability, not through
     * isEnabled. For example, "AB" has length 2 and blocks Save, "ABC" allows it, an empty field
     * allows it, and 17 characters block it.
     */
    private fun updateSaveButtonState() {
        val clientCode = etClientCode.text.toString()
        // A client code is optional; when given it must be 3 to 16 characters long.
        if (clientCode.isEmpty() || (clientCode.length in 3..16)) {
            btSave.setTextColor(etClientCode.resources.getColor(R.color.zm_v2_btn_blue_text_color))
            btSave.isClickable = true
            btSave.contentDescription = getString(R.string.zm_btn_save)
        } else {
            btSave.setTextColor(etClientCode.resources.getColor(R.color.state_state_disable))
            btSave.isClickable = false
            btSave.contentDescription = getString(R.string.zm_accessibility_disabled_507595, getString(R.string.zm_btn_save))
        }
    }

    /**
     * Restores the timers, pause state, client code and notes from BillableHoursManager; with no
     * stored details for the call, nothing changes.
     */
    private fun restoreBillingState() {
        val billingDetails = BillableHoursManager.getBillingDetails(callId)
        if (null != billingDetails) {
            val billableHours = BillableHoursManager.getBillableHours(callId)
            if (null != billableHours) {
                // A chronometer shows elapsedRealtime minus its base, so this base makes both
                // timers show the stored billable time, read as milliseconds; a stored 90000 shows
                // 01:30.
                val base = SystemClock.elapsedRealtime() - billableHours
                chronometer.base = base
                billableHoursChronometer.base = base
            }
            when (billingDetails.billableState) {
                // A running state starts both timers from the restored base and offers Pause.
                BillableState.START, BillableState.RESUME -> {
                    tvPaused.visibility = View.GONE
                    btBillingStatus.text = getString(R.string.zm_pbx_billing_details_pause_827443)
                    btBillingStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.zm_pbx_billable_hours_button_color
                        )
                    )
                    btBillingStatus.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_billing_details_pause_btn)
                    chronometer.start()
                    billableHoursChronometer.start()
                }

                // A paused state leaves the timers stopped at the restored time and offers Resume.
                BillableState.PAUSE -> {
                    tvPaused.visibility = View.VISIBLE
                    btBillingStatus.text = getString(R.string.zm_pbx_billing_details_resume_827443)
                    btBillingStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.inverse_inverse_global_default
                        )
                    )
                    btBillingStatus.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_billing_details_resume_btn)
                }
                else -> {}
            }

            val clientCode = billingDetails.clientCode
            // setText also fires the client code watcher, which runs the same check as the next
            // line.
            if(null!=clientCode){
                etClientCode.setText(clientCode)
                updateSaveButtonState()
            }
            val billingNotes = billingDetails.billingNotes
            if(null!=billingNotes){
                etBillingNotes.setText(billingNotes)
            }
        }
    }

    override fun onClick(v: View?) {
        v?:return
        // Dispatches on the id of the pressed view; ids with no branch are ignored.
        when (v.id) {
            R.id.bt_cancel -> {
                finishFragment(true)
            }
            R.id.bt_save -> {
                // Writes the client code, notes and current target (a number or a name) for the
                // call, passing null as the second value, then stores the contact link separately.
                BillableHoursManager.updateBillingDetails(
                    callId, null,
                    etClientCode.text.toString(), etBillingNotes.text.toString(), phoneNumber
                )
                BillableHoursManager.updateContact(callId, contactId, phoneNumber)
                // The keyboard is hidden before the screen closes.
                KeyboardUtils.hideSoftInput(context, etBillingNotes)
                finishFragment(true)
            }
            R.id.bt_billing_status -> {
                // The button toggles on the state stored in BillableHoursManager, not on what the
                // screen shows, then updates the screen and reports the change.
                val billingDetails = BillableHoursManager.getBillingDetails(callId)
                if(null!=billingDetails){
                    when (billingDetails.billableState) {
                        BillableState.START, BillableState.RESUME -> {
                            tvPaused.visibility = View.VISIBLE
                            btBillingStatus.text = getString(R.string.zm_pbx_billing_details_resume_827443)
                            btBillingStatus.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.inverse_inverse_global_default
                                )
                            )
                            btBillingStatus.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_billing_details_resume_btn)
                            // Pausing freezes both timers at their current value.
                            chronometer.stop()
                            billableHoursChronometer.stop()
                            // When callId is null, the elvis return skips the report; the screen
                            // has already been switched to paused.
                            BillableHoursManager.onCallBillingStarted(callId ?: return)
                        }

                        BillableState.PAUSE -> {
                            tvPaused.visibility = View.GONE
                            btBillingStatus.text = getString(R.string.zm_pbx_billing_details_pause_827443)
                            btBillingStatus.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.zm_pbx_billable_hours_button_color
                                )
                            )
                            btBillingStatus.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_billing_details_pause_btn)
                            // On resume, the base is recomputed from the stored billable time, so
                            // the timers continue from that value rather than from their old base;
                            // a stored 60000 resumes at 01:00.
                            val billableHours = BillableHoursManager.getBillableHours(callId)
                            if (null != billableHours) {
                                val base = SystemClock.elapsedRealtime() - billableHours
                                chronometer.base = base
                                billableHoursChronometer.base = base
                            }
                            chronometer.start()
                            billableHoursChronometer.start()
                            BillableHoursManager.onCallBillingSaved(callId ?: return)
                        }
                        else -> {}
                    }
                }
            }
            R.id.bt_create_contact -> {
                // Both contact actions open contact options for the current bill-to value.
                Logger2.info("BillingDetailsEditFragment", "show create contact dialog")
                ContactOptionsLauncher.showContactOptionsForPeer(
                    context, phoneNumber
                )
            }
            R.id.bt_add_to_contact -> {
                Logger2.info("BillingDetailsEditFragment", "show add to contact dialog")
                ContactOptionsLauncher.showContactOptions(
                    context, phoneNumber
                )
            }
            R.id.layout_bill_to -> {
                // Reachable only when setClickListeners attached the handler for a conference or
                // multi-party call.
                showBillToMenu()
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Keep the parent from stealing scroll gestures while the notes field is touched.
        if (v != null && event != null && v.id == R.id.et_billing_notes) {
            // Lifting the finger hands interception back to the parent. Returning false lets the
            // field still handle the touch itself.
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            } else {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return false
    }

    /**
     * One row of the bill-to menu: the name shown, the E.164 number, and the jid from the contact
     * search, or null when the search found nothing.
     */
    data class ConferenceCallBillingItem(
        val displayName: String,
        val number: String,
        val contactId: String?,
    )
}
