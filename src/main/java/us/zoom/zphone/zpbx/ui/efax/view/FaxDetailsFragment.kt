/*
 * Shows one PBX fax history entry on a full screen, using the id passed in the launch arguments.
 * It fills in the peer and own caller details, the time, the page count, a preview image and a row
 * of action buttons. onCreateView binds the views, reads the entry from PBXFaxManager and copies
 * its state into boolean flags; onViewCreated then fills the views from those flags, registers
 * click handlers and the preview-download listener, and adds accessibility text. Button handlers
 * send requests to PBXFaxManager with a fresh id from CallerIdCache, and several of them close the
 * screen right after. The preview listener is added in bindClickListeners and removed in
 * onDestroyView, so its lifetime matches the view's.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.view.AvatarView
import java.io.File
import java.lang.ref.WeakReference
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.DefaultDialogClickListener
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxDetailsFragmentBinding
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.ui.BubbleMenuAdapter
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.efax.CallerIdCache
import us.zoom.zphone.zpbx.ui.efax.FaxHistoryItem
import us.zoom.zphone.zpbx.ui.efax.FaxMoreDialogItem
import us.zoom.zphone.zpbx.ui.efax.listener.DefaultFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.SmsContactListener
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

/**
 * Handles all of its button clicks in one onClick and receives SMS contact picks through
 * SmsContactListener; showFaxDetails hosts it inside SimpleActivity.
 */
class FaxDetailsFragment : ZMDialogFragment(), View.OnClickListener, SmsContactListener {
    companion object {
        const val TAG = "FaxDetailsFragment"
        const val ARG_FAX_ID = "arg_fax_id"

        /**
         * Puts the id under ARG_FAX_ID and opens this fragment in SimpleActivity with request code
         * 0; a null id still opens it, and onCreateView then finishes it at once.
         */
        fun showFaxDetails(
            fragment: Fragment?,
            faxID: String?,
        ) {
            val bundle = Bundle()
            bundle.putString(ARG_FAX_ID, faxID)

            SimpleActivity.show(
                fragment,
                FaxDetailsFragment::class.java.name,
                bundle, 0
            )
        }
    }

    /**
     * Set only from the arguments in onCreateView. It is used for the preview download, recovery
     * and the download screen, while delete, follow-up and mark use faxItem's own getId().
     */
    private var faxId: String? = null
    /**
     * Null when the arguments or the manager lookup give nothing; every read uses ?. or let, so
     * the screen then shows the default avatar, empty names, zero pages and time 0.
     */
    private var faxItem: FaxHistoryItem? = null

    /**
     * Snapshot of faxItem taken once in onCreateView; only isFollowUp changes later, in
     * toggleFollowUp, so the other flags keep their values from view creation.
     */
    private var isUnread = false
    private var isOutbound = false
    private var isFollowUp = false
    private var isInTrash = false
    private var isRestricted = false
    private var isDeletable = false
    private var isDownloadable = false
    private var isPending = false
    /**
     * Holds CallerIdCache.canEdit(item); when true, populateViews hides the mark, follow-up and
     * delete buttons.
     */
    private var isLocked = false


    private lateinit var backButton: Button
    private lateinit var avatarView: AvatarView
    private lateinit var presenceView: IMPresenceStateView
    private lateinit var nameText: TextView
    private lateinit var blockIcon: ImageView

    private lateinit var addressButton: Button
    private lateinit var phoneButton: ImageButton
    private lateinit var smsButton: ImageButton
    private lateinit var moreButton: ImageButton

    private lateinit var addressBanner: LinearLayout
    private lateinit var peerDirectionText: TextView
    private lateinit var peerNameText: TextView
    private lateinit var peerNumberText: TextView
    private lateinit var copyButton: ImageButton
    private lateinit var myDirectionText: TextView
    private lateinit var myNameText: TextView
    private lateinit var myNumberText: TextView

    private lateinit var timeText: TextView
    private lateinit var faxPeerNumberText: TextView
    private lateinit var pageNumberText: TextView
    private lateinit var viewButton: Button
    private lateinit var previewImage: ImageView

    private lateinit var markButton: Button
    private lateinit var followUpButton: Button
    private lateinit var deleteButton: Button
    private lateinit var recoverButton: Button

    /**
     * Kept weak so a menu dismissed elsewhere is not held here; dismissContextMenu closes the
     * previous one before showMoreMenu opens a new one.
     */
    private var contextMenuRef: WeakReference<SimpleContextMenuDialog>? = null


    /**
     * Receives preview downloads started by populateViews when the cached preview file is absent.
     * The outcome depends only on whether localPath exists on disk, and faxPtr and success are not
     * read; when it exists, the file is decoded straight into previewImage.
     */
    private val downloadListener  = object : DefaultFaxEventSinkUI() {
        override fun onDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String) {
            Logger2.a(TAG, "[OnDownloadItemPreview] localPath: $localPath")
            val file = File(localPath)
            if(file.exists()) {
                val image = BitmapFactory.decodeFile(localPath)
                previewImage.setImageBitmap(image)
                Logger2.a(TAG, "[OnDownloadItemPreview] set preview image")
            } else {
                Logger2.a(TAG, "[OnDownloadItemPreview] localPath not found")
            }
        }
    }

    /**
     * Shared by the follow-up and address buttons, and it branches on view id. For follow-up, a
     * selected state is read out as the selected string followed by the follow-up label. For the
     * address button, the hint uses the collapse string when the tag is true (banner open) and the
     * expand string otherwise, matching toggleAddressBanner.
     */
    private val accessibilityDelegate = object: AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            when (v.id) {
                R.id.btFollowUp -> {
                    if (isFollowUp) {
                        info.text = "${getString(R.string.zm_msg_selected_292937)}, ${getString(R.string.zm_sip_voicemail_filter_follow_up_332852)}"
                    }
                }
                R.id.btAddress -> {
                    // A missing or non-Boolean tag counts as collapsed.
                    val isExpand = addressButton.tag as? Boolean ?: false
                    info.text = addressButton.text
                    info.hintText = if(isExpand) {
                        getString(R.string.zm_ax_collapse_list_528638)
                    } else {
                        getString(R.string.zm_ax_expand_list_528638)
                    }
                }
            }
        }
    }

    /**
     * One dispatcher for every button registered in bindClickListeners; a null view or an unlisted
     * id does nothing.
     */
    override fun onClick(v: View?) {
        v ?: return
        when(v.id) {
            R.id.btBack -> finishFragment(true)
            R.id.btAddress -> toggleAddressBanner()
            R.id.btPhone -> callPeer()
            R.id.btSms -> sendSms()
            R.id.btMore -> showMoreMenu()
            R.id.btCopy -> copyPeerNumber()
            R.id.btView -> downloadFax()
            R.id.btMark -> markRead()
            R.id.btFollowUp -> toggleFollowUp()
            R.id.btDelete -> confirmDelete()
            R.id.btRecover -> recoverFax()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding itself is not kept, only the view references; these lateinit fields must be
        // set here because populateViews reads them in onViewCreated.
        val binding = ZmFaxDetailsFragmentBinding.inflate(inflater, container, false).apply {
            backButton = btBack
            this@FaxDetailsFragment.avatarView = avatarView
            presenceView = imgPresence
            nameText = tvName
            blockIcon = icBlock

            addressButton = btAddress
            phoneButton = btPhone
            smsButton = btSms
            moreButton = btMore

            this@FaxDetailsFragment.addressBanner = addressBanner
            peerDirectionText = tvPeerDirection
            peerNameText = tvPeerName
            peerNumberText = tvPeerNumber
            copyButton = btCopy
            myDirectionText = tvMyDirection
            myNameText = tvMyName
            myNumberText = tvMyNumber

            timeText = tvTime
            faxPeerNumberText = tvFaxPeerNumber
            pageNumberText = tvPageNumber
            viewButton = btView
            previewImage = imgPreview

            markButton = btMark
            followUpButton = btFollowUp
            deleteButton = btDelete
            recoverButton = btRecover

            // With no arguments at all, nothing is looked up and faxItem stays null. With a bundle
            // that lacks the id, the fragment finishes, but the view is still built and returned.
            arguments?.let { bundle ->
                val safeFaxId = bundle.getString(ARG_FAX_ID)
                if(safeFaxId == null) {
                    finishFragment(true)
                } else {
                    faxId = safeFaxId
                    faxItem = PBXFaxManager.getFaxHistoryItem(safeFaxId)
                }
            }
            // Flags are copied from the item's accessors as they stand: isOutbound takes
            // isInbound() and isPending takes isFailed(), so the first branch in populateViews
            // runs when isInbound() is true.
            faxItem?.let { safeItem ->
                isUnread = safeItem.isNameUnresolved()
                isOutbound = safeItem.isInbound()
                isFollowUp = safeItem.isFollowUp()
                isInTrash = safeItem.isDeleted()
                isRestricted = safeItem.isSharedFrom()
                isDeletable = safeItem.isCanDelete()
                isDownloadable = safeItem.isCanDownload()
                isPending = safeItem.isFailed()
                isLocked = CallerIdCache.canEdit(safeItem)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in bindClickListeners, so preview events stop reaching
        // previewImage once the view is destroyed.
        IPBXFaxEventSinkUI.getInstance().removeListener(downloadListener)
    }


    /**
     * populateViews runs first because it reads the views and flags set in onCreateView;
     * bindClickListeners also registers the preview listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        bindClickListeners()
        setAccessibilityDelegates()
    }

    /**
     * Callback from an SMS contact picker: only a selection, with a ZMActivity host, opens the SMS
     * screen, addressed to that one contact's number.
     */
    override fun onContactChanged(messageContact: PBXMessageContact, isSelected: Boolean) {
        val activity = activity
        if (isSelected && activity is ZMActivity) {
            PBXSMSActivity.showAsToNumbers(activity, ArrayList<String?>().apply {
                add(messageContact.getPhoneNumber())
            })
        }
    }


    /**
     * Fills every view from faxItem and the flags. Sections run in a fixed order, and later
     * visibility blocks override earlier ones. isDeletable sets the delete button first, then
     * isLocked and isInTrash can hide mark, follow-up and delete, and only isInTrash shows
     * recover.
     */
    private fun populateViews() {
        val meta = faxItem?.buddyMeta
        if (meta != null) {
            val avatarInfo = ChatAppHelper.getAvatarInfo(meta)
            avatarView.avatarInfo = avatarInfo

            // Presence shows only for a contact that is none of personal, shared global directory,
            // AAD, or VIP with VC disabled; any one of these hides it.
            if (!meta.isPersonalContact
                && !meta.isSharedGlobalDirectory
                && !meta.isAADContact
                && !meta.isVIPContactVCDisabled
            ) {
                presenceView.visibility = View.VISIBLE
                presenceView.setState(meta)
                presenceView.refresh()
            } else {
                presenceView.visibility = View.GONE
            }


        } else {
            // With no buddy meta, presence is hidden and the stock no-avatar drawable is used.
            presenceView.visibility = View.GONE
            val avatarInfo = AvatarView.AvatarInfo(0, true).setDefaultAvatar(
                R.drawable.zm_no_avatar, null
            )
            avatarView.avatarInfo = avatarInfo
        }


        // The call and SMS buttons depend on PbxUtils and SmsUtils checks that take no fax data.
        phoneButton.visibility = if (PbxUtils.isCallBlocked())  {
            View.GONE
        } else {
            View.VISIBLE
        }
        smsButton.visibility = if (SmsUtils.isSmsNotificationAllowed()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The more button is hidden whatever the fax state.
        moreButton.visibility = View.GONE


        // isOutbound decides the banner's direction strings and which entity supplies the own
        // details. This branch labels the peer with the new-fax-from string and reads the own name
        // and number from the to entity; the else branch swaps both and hides the mark button.
        when {
            isOutbound -> {

                addressButton.text = getString(R.string.zm_pbx_fax_details_to_you_866916)

                // name and number joined for the fax peer line
                var peerLabel = ""
                val localDisplayName = faxItem?.getDisplayName()
                if (localDisplayName != null) {
                    peerLabel += localDisplayName
                }
                val localDisplayNumber = faxItem?.getDisplayNumber()
                if (localDisplayNumber != null) {
                    peerLabel += localDisplayNumber
                }

                nameText.text = localDisplayName
                // An empty or null name falls back to the display number for the header.
                if (!StringUtils.isEmptyOrNull(localDisplayName)) {
                    nameText.text = localDisplayName
                } else {
                    nameText.text = localDisplayNumber
                }

                peerDirectionText.text = getString(R.string.zm_pbx_fax_new_fax_from_644913)
                // Without a name, the number moves up to the name line and the location (an empty
                // string if null) fills the number line.
                if (!StringUtils.isEmptyOrNull(localDisplayName)) {
                    peerNameText.text = localDisplayName
                    peerNumberText.text = localDisplayNumber
                } else {
                    peerNameText.text = localDisplayNumber
                    val location = faxItem?.getLocation()
                    peerNumberText.text = StringUtils.safeString(location)
                }

                val toEntity = faxItem?.getToEntity()
                val faxNumber = toEntity?.faxNumber

                // The own caller name is looked up by the to entity's fax number. The own number
                // prefers getToNumber() and otherwise formats the entity's plain number.
                var myName: String? = CallerIdCache.getCallerNameForNumber(faxNumber)
                var myNumber = faxItem?.getToNumber()
                if (StringUtils.isEmptyOrNull(myNumber)) {
                    val phoneDisplayNumber = faxItem?.getToEntity()?.number
                    myNumber = PbxUtils.formatPhoneNumber(phoneDisplayNumber)
                }
                // without a caller name the number takes the name line
                var shownNumber: String? = ""
                // Example: name "Front Desk" with number "555 0100" fills both lines; an empty
                // name puts "555 0100" on the name line and leaves the number line blank.
                if (StringUtils.isEmptyOrNull(myName)) {
                    myName = myNumber
                } else {
                    shownNumber = myNumber
                }
                myDirectionText.text = getString(R.string.zm_pbx_fax_new_fax_to_644913)
                myNameText.text = myName
                myNumberText.text = shownNumber


                // Formats peerLabel into the fax-from string for the details line.
                faxPeerNumberText.text = getString(R.string.zm_pbx_fax_details_fax_from_866916, peerLabel)
            }
            else -> {

                // name and number joined for the fax peer line
                var peerLabel = ""
                val localDisplayName = faxItem?.getDisplayName()
                if (localDisplayName != null) {
                    peerLabel += localDisplayName
                }
                val localDisplayNumber = faxItem?.getDisplayNumber()
                if (localDisplayNumber != null) {
                    peerLabel += localDisplayNumber
                }

                // Same header fallback as the first branch.
                if (!StringUtils.isEmptyOrNull(localDisplayName)) {
                    nameText.text = localDisplayName
                } else {
                    nameText.text = localDisplayNumber
                }

                addressButton.text = getString(R.string.zm_pbx_fax_details_from_you_866916)
                peerDirectionText.text = getString(R.string.zm_pbx_fax_new_fax_to_644913)
                if (!StringUtils.isEmptyOrNull(localDisplayName)) {
                    peerNameText.text = localDisplayName
                    peerNumberText.text = localDisplayNumber
                } else {
                    peerNameText.text = localDisplayNumber
                    val location = faxItem?.getLocation()
                    peerNumberText.text = StringUtils.safeString(location)
                }


                val fromEntity = faxItem?.getFromEntity()
                val myFaxNumber = fromEntity?.faxNumber

                // Mirrors the first branch using the from entity: the caller name is looked up by
                // its fax number, and the number falls back to the formatted entity number.
                var myName: String? = CallerIdCache.getCallerNameForNumber(myFaxNumber)
                var myNumber = faxItem?.getFromNumber()
                if (StringUtils.isEmptyOrNull(myNumber)) {
                    val phoneDisplayNumber = faxItem?.getFromEntity()?.number
                    myNumber = PbxUtils.formatPhoneNumber(phoneDisplayNumber)
                }
                // without a caller name the number takes the name line
                var shownNumber: String? = ""
                if (StringUtils.isEmptyOrNull(myName)) {
                    myName = myNumber
                } else {
                    shownNumber = myNumber
                }


                myDirectionText.text = getString(R.string.zm_pbx_fax_new_fax_from_644913)
                myNameText.text = myName
                myNumberText.text = shownNumber

                faxPeerNumberText.text = getString(R.string.zm_pbx_fax_details_fax_to_866916, peerLabel)


                // Mark is hidden for every entry in this branch; the first branch does not set it
                // here.
                markButton.visibility = View.GONE
            }
        }


        // A missing create time becomes 0L, which is still formatted; the text is set only while a
        // context is attached.
        val time = faxItem?.getCreateTime() ?: 0L
        context?.let { safeContext ->
            timeText.text = DateTimeUtils.formatDateAndTimeWithDay(safeContext, time)
        }

        // The banner starts expanded with tag true. toggleAddressBanner and the accessibility hint
        // both read this tag, so it must stay a Boolean.
        addressButton.tag = true
        addressBanner.visibility = View.VISIBLE


        // Follow-up is hidden when isRestricted or isPending is set; otherwise its top icon
        // reflects the current isFollowUp.
        if(isRestricted || isPending) {
            followUpButton.visibility = View.GONE
        } else {
            followUpButton.visibility = View.VISIBLE

            val icon = if(isFollowUp) {
                R.drawable.zm_fax_details_tab_follow_up_selected
            } else {
                R.drawable.zm_fax_details_tab_follow_up_default
            }
            followUpButton.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        }

        // A null page count shows 0 pages.
        val pageCount = faxItem?.getFilePageCount() ?: 0
        pageNumberText.text = getString(R.string.zm_pbx_fax_details_numbers_pages_866916, pageCount)
        // An existing preview file is decoded at once. If the path is set but the file is gone, a
        // download is requested and downloadListener fills the image later. A null path leaves the
        // preview empty.
        faxItem?.getPreviewPath()?.let { safePreviewPath ->
            val file = File(safePreviewPath)
            if(file.exists()) {
                val image = BitmapFactory.decodeFile(safePreviewPath)
                previewImage.setImageBitmap(image)
            } else {
                faxId?.let { safeFaxId ->
                    PBXFaxManager.requestDownloadItemPreview(safeFaxId)
                }
            }
        }


        if(isDeletable) {
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }

        if(isLocked) {
            markButton.visibility = View.GONE
            followUpButton.visibility = View.GONE
            deleteButton.visibility = View.GONE
        }

        if(isInTrash) {
            markButton.visibility = View.GONE
            followUpButton.visibility = View.GONE
            deleteButton.visibility = View.GONE

            recoverButton.visibility = View.VISIBLE
        }


        // Hidden here whatever the fax state.
        blockIcon.visibility = View.GONE

    }

    /**
     * Also registers downloadListener. It is called once per view from onViewCreated, matching the
     * single removal in onDestroyView.
     */
    private fun bindClickListeners() {
        IPBXFaxEventSinkUI.getInstance().addListener(downloadListener)

        backButton.setOnClickListener(this)
        addressButton.setOnClickListener(this)
        phoneButton.setOnClickListener(this)
        smsButton.setOnClickListener(this)
        moreButton.setOnClickListener(this)
        copyButton.setOnClickListener(this)
        viewButton.setOnClickListener(this)
        markButton.setOnClickListener(this)
        followUpButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)
        recoverButton.setOnClickListener(this)
    }

    private fun setAccessibilityDelegates() {
        ViewCompat.setAccessibilityDelegate(followUpButton,  accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(addressButton,  accessibilityDelegate)
    }


    /**
     * Flips the Boolean tag, then sets the trailing arrow (up when open) and the banner visibility
     * from the new value. A missing tag counts as collapsed, so the first tap after that opens the
     * banner.
     */
    private fun toggleAddressBanner() {
        val state = addressButton.tag as? Boolean ?: false

        val newState = !state
        addressButton.tag = newState

        val icon = if (newState) {
            R.drawable.zm_fax_details_arrow_up
        } else {
            R.drawable.zm_fax_details_arrow_down
        }
        addressButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)

        addressBanner.visibility = if (newState) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Copies whatever peerNumberText holds, which is the location string when the fax has no
     * display name; the toast is shown before the copy.
     */
    private fun copyPeerNumber() {
        context?.let { safeContext ->
            ZmToast.show(safeContext.getString(R.string.zm_sip_copy_number_toast_85339), 0)
            ZmMimeTypeUtils.copyText(safeContext, peerNumberText.text)
        }
    }

    /**
     * Nothing is sent until the user confirms; requireContext throws if the fragment is detached.
     */
    private fun confirmDelete() {
        val title = getString(R.string.zm_pbx_fax_delete_dialog_title_644913)
        val msg = getString(R.string.zm_pbx_fax_delete_dialog_content_644913)
        val confirm = getString(R.string.zm_btn_delete)
        val cancel = getString(R.string.zm_btn_cancel)

        ConfirmAlertDialog.show(requireContext(), title, msg, confirm, cancel, object : DefaultDialogClickListener() {
            override fun onPositiveClick() {
                val faxEntryId = faxItem?.getId()
                // A null or empty id sends nothing and leaves the screen open. Otherwise the
                // screen closes without waiting for the delete result.
                if (!faxEntryId.isNullOrEmpty()) {
                    val uuid = CallerIdCache.generateUuid()
                    PBXFaxManager.requestDeleteFax(
                        listOf(faxEntryId),
                        uuid
                    )
                    finishFragment(true)
                }
            }
        })
    }

    /**
     * Sends the inverted state, then updates the icon and flag locally without waiting for a
     * reply. The icon is chosen from the old value before the flip, so an old false gives the
     * selected icon and the "selected" announcement. Without an item id no request is sent, but
     * the icon and flag still toggle.
     */
    private fun toggleFollowUp() {
        faxItem?.getId()?.let { safeFaxId ->
            val followUp = !isFollowUp
            val uuid = CallerIdCache.generateUuid()
            PBXFaxManager.requestFollowUpFax(
                listOf(safeFaxId),
                followUp,
                uuid
            )
        }

        val icon = if(isFollowUp) {
            R.drawable.zm_fax_details_tab_follow_up_default
        } else {
            R.drawable.zm_fax_details_tab_follow_up_selected
        }
        followUpButton.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)

        isFollowUp = !isFollowUp
        val announceMsg = if(isFollowUp) {
            getString(R.string.zm_msg_selected_292937)
        } else {
            getString(R.string.zm_msg_not_selected_292937)
        }
        followUpButton.announceForAccessibility(announceMsg)
    }

    /**
     * Sends false as the read-status value for this id, then closes the screen even when faxItem
     * is null.
     */
    private fun markRead() {
        faxItem?.getId()?.let { safeFaxId ->
           val uuid = CallerIdCache.generateUuid()
            PBXFaxManager.requestUpdateFaxReadStatus(
                listOf(safeFaxId),
                false,
                uuid
            )
        }
        finishFragment(true)
    }


    /**
     * Needs both a context and an item; any menu still referenced from the previous call is
     * dismissed before the new one is shown.
     */
    private fun showMoreMenu() {
        val hostContext = context ?: return
        val entry = faxItem ?: return

        dismissContextMenu()
        val menuAdapter = BubbleMenuAdapter<FaxMoreDialogItem>(hostContext, entry.getId())
        menuAdapter.addAll(buildMenuItems())

        val contextMenu = SimpleContextMenuDialog.builder(hostContext)
            .setAdapter(menuAdapter) { _, which ->
                menuAdapter.getItem(which)?.let { handleMenuAction(it) }
            }
            .build()


        contextMenu.showDialog(parentFragmentManager)
        contextMenuRef = WeakReference(contextMenu)
    }

    private fun dismissContextMenu() {
        contextMenuRef?.get()?.dismiss()
        contextMenuRef = null
    }

    /**
     * Two entries, built with codes 6 and 7 and the create-contact and add-to-existing labels.
     */
    private fun buildMenuItems(): List<FaxMoreDialogItem> {
        return buildList {
            add(
                FaxMoreDialogItem(
                    6,
                    getString(FaxMoreDialogItem.createContactRes)
                )
            )
            add(
                FaxMoreDialogItem(
                    7,
                    getString(FaxMoreDialogItem.addToExistingRes)
                )
            )
        }
    }

    /**
     * Action codes 5 to 8 map to copy, shareFax, openFax and a no-op; any other code is ignored.
     */
    private fun handleMenuAction(menuItem: FaxMoreDialogItem) {
        when (menuItem.action) {
            5 -> copyPeerNumber()
            6 -> shareFax()
            7 -> openFax()
            8 -> doNothing()
            else -> {}
        }
    }

    private fun doNothing() {}


    /**
     * Passes the peer number to CallerIdCache.launchContactOptions; shareFax passes the same
     * number to showContactOptions.
     */
    private fun openFax() {
        val entityNumber = faxItem?.peerNumber
        CallerIdCache.launchContactOptions(context, entityNumber)
    }

    private fun shareFax() {
        val entityNumber = faxItem?.peerNumber
        CallerIdCache.showContactOptions(context, entityNumber)
    }

    /**
     * Location is passed as null.
     */
    private fun callPeer() {
        faxItem?.let { safeItem ->
            val number = safeItem.peerNumber
            val name = safeItem.getDisplayName()
            val location = null
            dialPhone(number, name, location)
        }
    }

    /**
     * Returns early for an empty number or when there is no host activity. If callPeerFromContext
     * returns true, the call is handled there. Otherwise it dials directly when no call permission
     * is missing, or requests the missing ones with request code 11 without dialing.
     */
    private fun dialPhone(phoneNumber: String?, displayName: String?, peerLocation: String?) {
        if(phoneNumber.isNullOrEmpty()) {
            return
        }
        val activity = activity ?: return

        if(CmmSIPCallManager.getInstance().callPeerFromContext(activity, phoneNumber)) {
            return
        }

        val perms = ZmPermissionUIUtils.getMissingCallPermissions(this)
        if(perms.isEmpty()) {
            CallerIdCache.dialPhoneNumber(phoneNumber, displayName, peerLocation)
        } else {
            zm_requestPermissions(perms, 11)
        }
    }

    private fun sendSms() {
        faxItem?.let { safeItem ->
            val number = safeItem.peerNumber
            showNumberDialog(number)
        }
    }

    /**
     * The SMS composer opens only when the host is a ZMActivity; otherwise the tap does nothing.
     */
    private fun showNumberDialog(phoneNumber: String?) {
        val activity = activity ?: return
        if (activity is ZMActivity) {
            CallerIdCache.openSmsComposer(activity, childFragmentManager, phoneNumber)
        }
    }


    /**
     * Opens the download screen only for an entry that is not in trash and is flagged
     * downloadable; faxId is passed as is, even when null.
     */
    private fun downloadFax() {
        if(!isInTrash && isDownloadable) {
            FaxDownloadFragment.show(this, faxId)
        }
    }

    /**
     * Sends the recover request when faxId is set, and closes the screen in every case.
     */
    private fun recoverFax() {
        faxId?.let { safeFaxId ->
            val uuid = CallerIdCache.generateUuid()
            PBXFaxManager.requestRecoverFax(listOf(safeFaxId), uuid)
        }
        finishFragment(true)
    }

}
