/*
 * Provides a screen for editing one call's billing details: billable hours, client code, notes and
 * the bill-to contact. onCreateView loads the call's BillingDetails from BillableHoursManager by
 * call id, fills the views from it and registers click, touch, accessibility and contact
 * listeners. The same form also shows a time picker, and the editingHours flag decides what Cancel
 * and Save do. When contact events or the contact picker resolve the bill-to number to a known
 * contact, phoneNumber and jid are replaced and the change is written back through
 * BillableHoursManager. onDestroy removes the two contact listeners that registerListeners added.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.content.Intent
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
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.bridge.ServiceBridge
import us.zoom.business.model.SelectContactsParamter
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentBillingDetailsEditBinding
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.chat.BuddyMetaInfoHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.utils.ContactMenuUtils
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager
import us.zoom.zphone.zpbx.ui.billing.BillingDetails
import us.zoom.zphone.zpbx.ui.billing.ContactOptionsLauncher

class BillingDetailsEditFragment : ZMDialogFragment(),
    View.OnClickListener,
    View.OnTouchListener {

    /**
     * Contact id of the bill-to target. When it is empty after loading, initViews treats the
     * bill-to as an unresolved number and may show the warning icon and the contact banner.
     */
    private var jid: String? = null
    /**
     * Starts as the raw bill-to number, but after a contact is resolved it holds that contact's
     * display name. That value is then saved as the bill-to and used to match later contact
     * events.
     */
    private var phoneNumber: String? = null
    private var callId: String? = null
    private var billingCallData: BillingDetails? = null
    /**
     * Taken from isCreateBilling(). restoreBillingState uses it to choose whether the displayed
     * hours start from the call duration or from the stored billed time.
     */
    private var billableHoursRunning: Boolean? = null

    /**
     * True while the hours picker replaces the details layout. While it is true, Cancel returns to
     * the details view and Save commits the picked hours instead of closing the screen.
     */
    private var editingHours: Boolean = false
    private lateinit var titleView: TextView
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var contactBanner: ConstraintLayout
    private lateinit var createContactButton: ZMPrismButton
    private lateinit var addToContactButton: ZMPrismButton
    private lateinit var billingDetailsLayout: LinearLayout
    private lateinit var billableHoursLayout: RelativeLayout
    private lateinit var billableHoursChronometer: Chronometer
    private lateinit var clientCodeEdit: EditText
    private lateinit var billingNotesEdit: EditText
    private lateinit var billingHoursPicker: BillingHoursTimePicker
    private lateinit var billToLayout: ConstraintLayout
    private lateinit var billToTarget: TextView
    private lateinit var billToArrow: ImageView

    companion object {
        const val TAG = "BillingDetailsEditFragment"
        const val CALL_ID_KEY = "call_id"
        /**
         * Puts the call id into the arguments bundle under CALL_ID_KEY and opens this fragment
         * inside SimpleActivity. onCreateView reads the id back to look up the billing data.
         */
        fun show(activity: ZMActivity, callId: String?) {
            Logger2.info(TAG, "show billing details edit fragment")
            val bundle = Bundle()
            bundle.putString(CALL_ID_KEY, callId)
            SimpleActivity.show(activity, BillingDetailsEditFragment::class.java.name, bundle, 0)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registers this fragment under fragmentResultTargetId, which is the same id
        // openContactPicker passes to the contact selector.
        FragmentResultHelper.register(this, this.fragmentResultTargetId)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = ZmFragmentBillingDetailsEditBinding.inflate(
            layoutInflater, viewGroup, false
        )
        titleView = inflate.tvTitle
        cancelButton = inflate.btCancel
        saveButton = inflate.btSave
        contactBanner = inflate.layoutContactBanner
        createContactButton = inflate.btCreateContact
        addToContactButton = inflate.btAddToContact
        billingDetailsLayout = inflate.layoutBillingDetails
        billableHoursLayout = inflate.layoutBillableHours
        billableHoursChronometer = inflate.billableHours
        clientCodeEdit = inflate.etClientCode
        billingNotesEdit = inflate.etBillingNotes
        billingHoursPicker = inflate.billingHoursTimePicker
        billToLayout = inflate.layoutBillTo
        billToTarget = inflate.txtBillToTarget
        billToArrow = inflate.imgBillToArrow
        // The call id and billing data must be loaded before initViews, and jid must be set there
        // too, because initViews reads billingCallData.billTo and checks jid.
        callId = arguments?.getString(CALL_ID_KEY)
        billingCallData = BillableHoursManager.getBillingDetails(callId)
        billableHoursRunning = billingCallData?.isCreateBilling()
        jid = billingCallData?.contactId
        initViews()
        registerListeners()
        registerAccessibility()
        restoreBillingState()
        return inflate.root
    }

    private val personalContactListener: SimpleZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            // Runs when a personal contact is returned. Results with a false boolResult are
            // ignored.
            override fun Indicate_PersonalContactResponse(personalContactResponse: IMProtos.PersonalContactResponse) {
                if (!personalContactResponse.boolResult)
                    return

                val personalContact = personalContactResponse.personalContact

                // The current bill-to value must equal one of the contact's five number fields
                // exactly. On a match, the number is replaced by the contact's name and the
                // contact id gets the XMPP domain appended.
                if (phoneNumber in arrayListOf(
                        personalContact.phoneNumber,
                        personalContact.homePhoneNumber,
                        personalContact.officePhoneNumber,
                        personalContact.mobile,
                        personalContact.fax
                    )) {
                    phoneNumber = personalContact.name
                    jid = ContactMenuUtils.appendXmppDomain(personalContact.personalContactId)
                    showResolvedContact()
                }
            }

            override fun Indicate_SetPersonalContactResult(
                is_ok: Boolean, res_type: Int, jid: String?
            ) {
                // On success, looks the current number up in the address book again. The bill-to
                // is replaced only when the lookup yields both a screen name and a jid.
                super.Indicate_SetPersonalContactResult(is_ok, res_type, jid)
                if (is_ok) {
                    val contactItem = ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(
                        phoneNumber
                    )
                    if (contactItem?.getScreenName().isNullOrEmpty() || contactItem?.jid.isNullOrEmpty())
                        return

                    phoneNumber = contactItem?.getScreenName()
                    // Qualified with the outer class because the callback's jid parameter would
                    // otherwise shadow the fragment's field.
                    this@BillingDetailsEditFragment.jid = contactItem?.jid
                    showResolvedContact()
                }
            }
        }

    private val contactsListener: ContactsIntegrationServiceHelperUI.ContactsUIListener =
        object : ContactsIntegrationServiceHelperUI.ContactsUIListener() {

        // Only the first contact in the feed is checked. Returns quietly when the feed or its list
        // is null.
        override fun onContactsCreated(result: Int, reqID: String?, infos: IMProtos.CmmIntegrationContactFeedList?) {
            val createdContact = infos?.infosList
                ?.get(0)
                ?: return

            val phoneNumbers = createdContact.phoneNumbersList
            // Matches the stored number against each of the new contact's numbers using
            // StringUtils.isSameString rather than plain equality.
            val found = phoneNumbers.any { contact ->
                StringUtils.isSameString(contact.getNumber(), phoneNumber)
            }
            if (!found) return
            // The display name is built as first name, a space, then last name. For example, "Ann"
            // and "Lee" give "Ann Lee".
            phoneNumber = "${createdContact.firstName} ${createdContact.lastName}"

            jid = ContactMenuUtils.appendXmppDomain(createdContact.buddyJID)
            showResolvedContact()
        }

            // Mirrors onContactsCreated for an edited contact: the first contact in the feed must
            // carry the current bill-to number, and only then are the name and jid swapped in and
            // saved.
            override fun onContactsUpdated(
                result: Int, reqID: String?, infos: IMProtos.CmmIntegrationContactFeedList?
            ) {
                super.onContactsUpdated(result, reqID, infos)
                val updatedContact = infos?.infosList
                    ?.get(0)
                    ?: return

                val phoneNumbers = updatedContact.phoneNumbersList
                val found = phoneNumbers.any { contact ->
                    StringUtils.isSameString(contact.getNumber(), phoneNumber)
                }
                if (!found) return
                phoneNumber = "${updatedContact.firstName} ${updatedContact.lastName}"

                jid = ContactMenuUtils.appendXmppDomain(updatedContact.buddyJID)
                showResolvedContact()
            }
        }

    private fun registerAccessibility() {
        // All four views share one delegate, which branches on view id to build the spoken text.
        ViewCompat.setAccessibilityDelegate(billableHoursLayout, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(clientCodeEdit, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billingNotesEdit, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(billToLayout, accessibilityDelegate)
    }

    /**
     * Handles the contact selector's reply. It requires request code 137 and resultCode -1, which
     * is Activity.RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 137 is the request code used by openContactPicker
        if (requestCode == 137 && resultCode == -1 && data != null) {
            val selectedItems = data.getSerializableExtra("selectedItems") as ArrayList<ZmBuddyMetaInfo>?
            if (selectedItems != null && selectedItems.size == 1) {
                val zmBuddyMetaInfo = selectedItems[0]
                zmBuddyMetaInfo.getScreenName()?.let {
                    phoneNumber = it
                    jid = zmBuddyMetaInfo.jid
                    // A contact chosen in the picker is shown without the warning icon. It is not
                    // saved here; it is saved later by Save.
                    updateBillToTarget(it, false)
                }
                contactBanner.visibility = View.GONE
            }
        }
    }

    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            view: View, accessibilityNodeInfoCompat: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat)
            // Reads the billable-hours row as the label, the chronometer's current text and a
            // button suffix. For example, "Billable hours, 00:05:00,Button" with whatever the
            // strings resolve to.
            if (view.id == R.id.layout_billable_hours) {
                val string = getString(R.string.zm_pbx_billable_hours_827443)
                val text: CharSequence = billableHoursChronometer.text
                val string2 = getString(R.string.zm_msg_button_292937)
                accessibilityNodeInfoCompat.text = "$string, $text,$string2"
                return
            }
            if (view.id == R.id.et_client_code) {
                val obj = clientCodeEdit.text?.toString()
                // When the field is empty, the label and the edit hint become the spoken text.
                // When it has content, they go into hintText so the typed code is still read.
                if (obj.isNullOrEmpty()) {
                    accessibilityNodeInfoCompat.text =
                        "${getString(R.string.zm_billing_client_code_827443)},${
                            getString(
                                R.string.zm_billing_client_code_edit_hint_827443
                            )
                        }"
                    return
                } else {
                    accessibilityNodeInfoCompat.hintText =
                        "${getString(R.string.zm_billing_client_code_827443)},${
                            getString(
                                R.string.zm_billing_client_code_edit_hint_827443
                            )
                        }"
                    return
                }
            }
            if (view.id == R.id.et_billing_notes) {
                val obj2 = billingNotesEdit.text?.toString()
                if (obj2.isNullOrEmpty()) {
                    accessibilityNodeInfoCompat.text =
                        getString(R.string.zm_pbx_billing_details_billing_notes_827443)
                    return
                } else {
                    accessibilityNodeInfoCompat.hintText =
                        getString(R.string.zm_pbx_billing_details_billing_notes_827443)
                    return
                }
            }
            // Reads the label followed by billToTarget's contentDescription, which already
            // includes the warning when updateBillToTarget set it. The arrow being visible wraps
            // the text in the accessibility button format.
            if (view.id == R.id.layout_bill_to) {
                var descText = "${getString(R.string.zm_pbx_billing_to_874735)}, ${billToTarget.contentDescription}"
                if (billToArrow.isVisible) {
                    descText = getString(R.string.zm_accessibility_button_99142, descText)
                }
                accessibilityNodeInfoCompat.text = descText
                return
            }
            return
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        if (view.id == R.id.bt_cancel) {
            // While the picker is open, Cancel only restores the details view. It does not write
            // the picked time.
            if (editingHours) {
                titleView.text =
                    getString(R.string.zm_pbx_billing_details_title_827443)
                billingDetailsLayout.visibility = View.VISIBLE
                billingHoursPicker.visibility = View.GONE
                editingHours = false
            } else {
                closeFragment()
            }
        } else if (view.id == R.id.bt_save) {
            // saveBillingDetails returns false both when hours are being edited and when
            // validation fails, so the screen closes only after a full save.
            if (saveBillingDetails()) {
                closeFragment()
            }
        } else if (view.id == R.id.bt_create_contact) {
            Logger2.info(TAG, "show create contact dialog")
            // Both contact actions pass the current bill-to value, so they act on the raw number
            // only until it is resolved.
            ContactOptionsLauncher.showContactOptionsForPeer(context, phoneNumber)
        } else if (view.id == R.id.bt_add_to_contact) {
            Logger2.info(TAG, "show add to contact dialog")
            ContactOptionsLauncher.showContactOptions(context, phoneNumber)
        } else if (view.id == R.id.layout_billable_hours) {
            titleView.text = getString(R.string.zm_pbx_billable_hours_827443)
            billingDetailsLayout.visibility = View.GONE
            billingHoursPicker.visibility = View.VISIBLE
            editingHours = true
            // Seeds the picker from the chronometer's displayed text so it opens at the currently
            // shown hours.
            billingHoursPicker.setSelectedTime(billableHoursChronometer.text.toString())
        } else if (view.id == R.id.layout_bill_to) {
            openContactPicker()
        }
    }

    private fun closeFragment() {
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        KeyboardUtils.hideSoftInput(context, billingNotesEdit)
        finishFragment(true)
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // For the notes field, asks the parent not to intercept touches during a gesture so the
        // field can scroll its own text. The parent gets touches back on ACTION_UP.
        if (view != null && motionEvent != null && view.id == R.id.et_billing_notes) {
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            } else {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Returns false so the EditText still receives and handles every event itself.
        return false
    }

    private fun updateBillToTarget(displayName: String, shouldShowContactDesc: Boolean) {
        billToTarget.text = displayName
        // The warning variant appends a spoken warning and an alert icon at the end of the text.
        // The plain variant clears any icon left from an earlier call.
        if (shouldShowContactDesc) {
            billToTarget.contentDescription = "$displayName, ${getString(R.string.zm_pbx_billing_to_warning_ax_desc_874735)}"
            billToTarget.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                billToTarget.resources.getDrawable(R.drawable.zm_ic_history_billing_alert),
                null
            )
        } else {
            billToTarget.contentDescription = displayName
            billToTarget.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    private fun initViews() {
        titleView.text = getString(R.string.zm_pbx_billing_details_title_827443)
        billingDetailsLayout.visibility = View.VISIBLE
        // The chronometer is stopped, so it acts as a fixed display. Its text changes only through
        // setting base or writing the text directly.
        billableHoursChronometer.stop()
        billingHoursPicker.visibility = View.GONE
        // Re-checks the client-code length after every edit so the Save button state follows the
        // input.
        clientCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                updateSaveButton()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // When no messenger is available, the method returns here. The bill-to target, phoneNumber
        // and the banner are then left unset.
        val safeZoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        val iMainService = ServiceBridge.getInstance().getService(
            IMainService::class.java
        )
        var shouldShowContactDesc =
            iMainService != null && iMainService.enableCloudContact()
        // The warning and banner are enabled when cloud contacts are on, or when the
        // personal-contacts option is 1 and creating personal contacts is allowed.
        shouldShowContactDesc = if (shouldShowContactDesc || (safeZoomMessenger.personalContactsGetOption() == 1 && safeZoomMessenger.enableCreatePersonalContacts())) {
            true
        } else false

        phoneNumber = billingCallData?.billTo
        if (!phoneNumber.isNullOrEmpty()) {
            // A known contact id means bill-to is already resolved, so the stored value is shown
            // as is. Otherwise the number is formatted and, when contacts can be created, flagged
            // and offered the banner.
            if (!jid.isNullOrEmpty()) {
                updateBillToTarget(phoneNumber!!, false)
                contactBanner.visibility = View.GONE
            } else {
                updateBillToTarget(PbxUtils.formatPhoneNumber(phoneNumber), shouldShowContactDesc)
                if (shouldShowContactDesc) {
                    contactBanner.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listeners added in registerListeners, so later contact events no longer
        // reach this fragment.
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(personalContactListener)
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactsListener)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard from whichever view holds focus when the screen is paused.
        activity?.currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
    }

    private fun registerListeners() {
        cancelButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        createContactButton.setOnClickListener(this)
        addToContactButton.setOnClickListener(this)
        billableHoursLayout.setOnClickListener(this)
        billingNotesEdit.setOnTouchListener(this)
        billToLayout.setOnClickListener(this)
        // These registrations are global. They are paired with the removals in onDestroy.
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(personalContactListener)
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactsListener)
    }

    /**
     * Runs after registerListeners. updateSaveButton's isClickable setting therefore comes after
     * setOnClickListener, which makes a view clickable.
     */
    private fun restoreBillingState() {
        billingCallData?.apply {
            // The local names are swapped: localBillable holds the stored billedTime and
            // billedTime holds callDuration, with 0 when it is null.
            val localBillable = billedTime
            val billedTime = callDuration ?: 0L
            if (billableHoursRunning == true) {
                // Setting base to now minus a duration makes the stopped chronometer show that
                // duration. For example, 90000 ms shows 01:30.
                billableHoursChronometer.base = SystemClock.elapsedRealtime() - billedTime
            } else {
                billableHoursChronometer.base = SystemClock.elapsedRealtime() - localBillable
            }
            clientCode?.let {
                clientCodeEdit.setText(it)
                updateSaveButton()
            }
            billingNotes?.let { billingNotesEdit.setText(it) }
        }
    }

    /**
     * Restyles and disables Save from the client-code length. For example, 0 characters enables
     * it, 2 disables it, 3 or 16 enable it and 17 disables it.
     */
    private fun updateSaveButton() {
        // An empty client code is allowed; otherwise it must be 3 to 16 characters long
        val isSaveIconEnabled = clientCodeEdit.text.isEmpty() || (clientCodeEdit.text.length in 3..16)
        if (!isSaveIconEnabled) {
            saveButton.setTextColor(clientCodeEdit.resources.getColor(R.color.state_state_disable))
            // Only clickability and colour change; the button stays enabled. Its content
            // description is set to a disabled-state label for screen readers.
            saveButton.isClickable = false
            val btnDisableDesc = getString(R.string.zm_accessibility_disabled_507595, getString(R.string.zm_btn_save))
            saveButton.contentDescription = btnDisableDesc
        } else {
            saveButton.setTextColor(clientCodeEdit.resources.getColor(R.color.zm_v2_btn_blue_text_color))
            saveButton.isClickable = true
            val btnEnableDesc = getString(R.string.zm_btn_save)
            saveButton.contentDescription = btnEnableDesc
        }
    }

    private fun openContactPicker() {
        val params = SelectContactsParamter()
        params.btnOkText = context?.getString(R.string.ok)
        params.isAnimBottomTop = true
        params.isOnlySameOrganization = false
        params.includeRobot = false
        // Single choice, no robots, no self and no presence. Any organization may be chosen.
        params.isSingleChoice = true
        params.includeMe = false
        params.title = this.getString(R.string.zm_pbx_billing_to_874735)
        params.editHint = this.getString(R.string.zm_pbx_billing_to_search_hint_874735)
        params.showPresence = false
        // Request code 137 is the value onActivityResult checks for the selection.
        BuddyMetaInfoHelper.showSelectContacts(
            this, params, null, this.fragmentResultTargetId, 137
        )
    }

    private fun showResolvedContact() {
        // Does nothing when phoneNumber is null. Otherwise it shows the resolved name, hides the
        // banner and saves at once, without waiting for Save.
        phoneNumber?.let {
            updateBillToTarget(it, false)
        } ?:return
        contactBanner.visibility = View.GONE
        saveBillingDetails()
    }

    private fun saveBillingDetails(): Boolean {
        // In picker mode, Save commits only the picked milliseconds, passing null for client code
        // and notes. It then returns to the details view and returns false so the caller keeps the
        // screen open.
        if (editingHours) {
            titleView.text = getString(
                R.string.zm_pbx_billing_details_title_827443
            )
            billingDetailsLayout.visibility = View.VISIBLE
            billingHoursPicker.visibility = View.GONE
            editingHours = false
            val selectedMill = billingHoursPicker.getSelectedTimeMill()
            BillableHoursManager.updateBillingDetails(
                callId, selectedMill, null, null, phoneNumber
            )
            val timeInterval = billingHoursPicker.getSelectedTimeHMS()
            // Writes the picked time as zero-padded hours, minutes and seconds. For example, (1,
            // 5, 3) gives "01:05:03".
            billableHoursChronometer.text = String.format(
                "%02d:%02d:%02d",
                timeInterval.first, timeInterval.second, timeInterval.third
            )
            return false
        } else {
            val selectedMill = billingHoursPicker.getSelectedTimeMill()
            // A full save is rejected with a toast when the picker's selected time is longer than
            // the call's duration. The check is skipped when the duration is null.
            billingCallData?.callDuration?.let {
                if (selectedMill > it) {
                    ZmToast.show(
                        getString(R.string.zm_pbx_billing_details_billable_hours_tip_859197),
                        1,
                        17
                    )
                    return false
                }
            }
            // Writes client code, notes and bill-to, then the contact id and name, then signals
            // the update. phoneNumber may hold a resolved display name at this point.
            BillableHoursManager.updateBillingDetails(
                callId,
                null,
                clientCodeEdit.text.toString(),
                billingNotesEdit.text.toString(),
                phoneNumber
            )
            BillableHoursManager.updateContact(
                callId,
                jid,
                phoneNumber
            )
            BillableHoursManager.onCallBillingUpdated(callId)
            return true
        }
    }
}
