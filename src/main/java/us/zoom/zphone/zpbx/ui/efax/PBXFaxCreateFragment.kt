/*
 * Composes a fax from recipients in the To field, a sender number, an optional cover with a note,
 * and PDF attachments, then uploads it and hands a refresh flag back to the hosting activity. All
 * compose state lives in PBXFaxCreateViewModel. The fragment pushes edits into it (addContact,
 * removeContact, addAttachment, setNote) and redraws from its LiveData, so recipient chips in
 * edtTo are rebuilt by syncRecipients rather than written by the click handlers. Text typed after
 * the last chip drives a directory search list, which is attached to rootView while it has
 * results. After onClickSend stores the draft id returned by sendFax, the fax event sink reports
 * progress and upload completion for that id, and completion closes the screen.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.repository.other.Event2
import com.belrozo.videobox.view.ContactMovementMethod
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.libtools.ZmBaseApplication
import us.zoom.core.event.EventAction
import us.zoom.core.event.IUIElement
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.FileCopyUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.common.IconItem
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismDialogInterface
import us.zoom.prism.indicators.ZMPrismProgressIndicatorView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.DefaultDialogClickListener
import us.zoom.uicommon.model.MenuItemModel
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxAddAttachmentDialogTitleViewBinding
import us.zoom.videomeetings.databinding.ZmPbxFaxCreateFaxFragmentBinding
import us.zoom.zimmsg.single.IMCallbackSingleton
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxNumberUtils
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView
import us.zoom.zphone.zpbx.ui.efax.listener.DefaultFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragment
import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.SmsContactListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * Screen for composing a fax and uploading it.
 */
class PBXFaxCreateFragment : ZMDialogFragment(), View.OnClickListener,
	SmsContactListener,
	SimpleActivity.ActivityEventListener {

	private lateinit var rootView: ZMPrismConstraintLayout
	private lateinit var contentLayout: ZMPrismConstraintLayout
	private lateinit var scrollView: NestedScrollView
	private lateinit var btnCancel: ZMPrismButton
	private lateinit var btnSend: ZMPrismButton
	private lateinit var btnClose: ZMPrismButton
	private lateinit var btnMore: ZMPrismButton
	private lateinit var tvSelectMyNumber: TextView
	lateinit var edtTo: EditText
	private lateinit var btnAddAttachment: View
	private lateinit var tvAddAttachment: ZMPrismTextView
	private lateinit var rvAttachments: RecyclerView
	private lateinit var gpAddAttachmentsNormal: Group
	private lateinit var gpAddAttachmentsList: Group
	private lateinit var keyboardDetector: ZMKeyboardDetector
	private lateinit var btnEdit: Button
	private lateinit var optionMyNumber: View
	private lateinit var optionCover: View
	private lateinit var tvSelectCover: ZMPrismTextView
	private lateinit var optionNotes: View
	private lateinit var etEnterNote: ZMPrismEditText
	private lateinit var optionAddAttachment: View
	private lateinit var dividerTo: View
	private lateinit var dividerAttachment: View
	private lateinit var labelTo: TextView
	private lateinit var layoutUploading: ZMPrismLinearLayout
	private lateinit var progressBar: ZMPrismProgressIndicatorView
	/**
	 * Nullable because onDestroyView clears it. Every user copies it to a local and returns early
	 * when it is null.
	 */
	private var directoryListView: PBXDirectorySearchListView? = null
	/**
	 * Its loading flag holds the attachment edit mode. setAttachmentEditMode writes it, and both
	 * the btnEdit label and the btnEdit accessibility text read it.
	 */
	private lateinit var attachmentAdapter: FaxListAdapter
	private var senderNumberDialog: PBXFaxNumberSelectDialog? = null
	/**
	 * Set by onClickSend from viewModel.sendFax. faxEventListener drops callbacks for any other
	 * fax id, and onClickCancel passes this id to PBXFaxManager.cancelUpload.
	 */
	private var draftId: String? = null
	/**
	 * True while the directory list is attached to the window. The touch listeners on scrollView
	 * and rvAttachments return this value, so those views consume touches without scrolling while
	 * the list covers them.
	 */
	private var touchConsumed = false

	val viewModel: PBXFaxCreateViewModel by viewModels()

	/**
	 * Forwards local contact search responses to the directory list. The isAdded check drops
	 * responses that arrive after the fragment has left its activity. It is registered and removed
	 * together with faxEventListener.
	 */
	private val callbackListener: IMCallbackUI.IIMCallbackUIListener =
		object : IMCallbackUI.SimpleIMCallbackUIListener() {
			override fun Indicate_LocalSearchContactResponse(reqID: String?, contacts: List<String>) {
				if (isAdded) {
					directoryListView?.updateLocalSearchResult(reqID, contacts)
				}
			}
		}

	/**
	 * Attached to etEnterNote in onViewCreated. Every edit pushes the whole note text into
	 * viewModel.setNote.
	 */
	private val recipientTextWatcher: TextWatcher =

		object : TextWatcher {
			override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)
			{
			}

			override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(s: Editable?) {
				viewModel.setNote(s.toString())
			}
		}

	private var contextMenuRef: WeakReference<SimpleContextMenuDialog>? = null
	private var failedDialog: PrismAlertDialog? = null

	/**
	 * Reacts only to events whose fax id equals draftId, so uploads of other faxes do not move
	 * this progress bar. On upload completion, success or failure, it shows a matching toast, sets
	 * RESULT_OK with arg_refresh_list=true on the activity, and closes the screen.
	 */
	private val faxEventListener: DefaultFaxEventSinkUI = object : DefaultFaxEventSinkUI() {
		override fun onFileTransferProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
			if (faxId != draftId) return
			progressBar.setProgress(ratio)
			Logger.info(TAG, "[OnFileTransferProgress] ratio: $ratio, completeSize: $completeSize, bitPerSecond: $bitPerSecond")
		}

		override fun onFileTransferUploaded(faxId: String, result: Boolean) {
			if (faxId != draftId) return
			if (result) {
				Logger.info(TAG, "[OnFileTransferUploaded] draftId: $faxId, upload success")
				ZmToast.show(getString(R.string.zm_pbx_fax_notification_sending_fax_914484))
			} else {
				Logger.info(TAG, "[OnFileTransferUploaded] draftId: $faxId, upload failed")
				ZmToast.show(getString(R.string.zm_pbx_fax_notification_upload_failed_914484))
			}
			activity?.let {
				val intent = Intent().apply {
					putExtra("arg_refresh_list", true)
				}
				it.setResult(Activity.RESULT_OK, intent)
			}
			finishFragment(true)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Views are copied into fields, so the click, observer and layout handlers below use them
		// without keeping the binding.
		val binding = ZmPbxFaxCreateFaxFragmentBinding.inflate(inflater, container, false)
		rootView = binding.root
		contentLayout = binding.content
		scrollView = binding.scrollView
		btnCancel = binding.btnCancel
		btnSend = binding.btnSend
		btnClose = binding.btnClose
		btnMore = binding.btnMore
		tvSelectMyNumber = binding.tvSelectMyNumber
		edtTo = binding.edtTo
		btnAddAttachment = binding.btnAddAttachment
		tvAddAttachment = binding.tvAddAttachment
		rvAttachments = binding.rvAttachments
		gpAddAttachmentsNormal = binding.gpAddAttachmentsNormal
		gpAddAttachmentsList = binding.gpAddAttachmentsList
		directoryListView = binding.directoryListView
		keyboardDetector = binding.keyboardDetector
		btnEdit = binding.btnEdit
		optionMyNumber = binding.optionMyNumber
		optionCover = binding.optionCover
		tvSelectCover = binding.tvSelectCover
		optionNotes = binding.optionNotes
		etEnterNote = binding.etEnterNote
		optionAddAttachment = binding.optionAddAttachment
		dividerTo = binding.dividerTo
		dividerAttachment = binding.dividerAttachment
		labelTo = binding.labelTo
		layoutUploading = binding.layoutUploading
		progressBar = binding.progressBar
		//init directory list view
		//it is added to the root view only while it is shown
		directoryListView = PBXDirectorySearchListView(context).apply {
			setDivider(
				ColorDrawable(
					resources.getColor(
						R.color.zm_transparent,
						null
					)
				)
			)
		}
		return binding.root
	}

	/**
	 * initAttachmentRecyclerView creates the lateinit attachmentAdapter, which the attachments
	 * observer and the btnEdit accessibility delegate both read, so that call has to stay ahead of
	 * observeViewModel and setupAccessibilityDelegates.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		btnCancel.setOnClickListener(this)
		btnSend.setOnClickListener(this)
		btnClose.setOnClickListener(this)
		btnMore.setOnClickListener(this)
		btnAddAttachment.setOnClickListener(this)
		btnEdit.setOnClickListener(this)
		optionMyNumber.setOnClickListener(this)
		optionCover.setOnClickListener(this)
		etEnterNote.addTextChangedListener(recipientTextWatcher)
		optionAddAttachment.setOnClickListener(this)
		// The notes row, Cancel and the upload panel start hidden. handleCoverEvent shows notes
		// for a known cover, and onClickSend switches to the upload state.
		optionNotes.visibility = View.GONE
		btnCancel.visibility = View.GONE
		layoutUploading.visibility = View.GONE
		ViewCompat.setScrollIndicators(scrollView, ViewCompat.SCROLL_INDICATOR_TOP)
		initDirectoryListView()
		initAttachmentRecyclerView()
		initRecipientEditText()
		registerEventListeners()
		observeViewModel()
		setupAccessibilityDelegates()
	}

	/**
	 * The keyboard changes rootView's visible height, so the directory list is resized to stretch
	 * from below dividerTo to the bottom of rootView.
	 */
	override fun onKeyboardOpen() {
		updateDirectoryListLayout()
	}

	override fun onKeyboardClosed() {
		updateDirectoryListLayout()
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (data == null) return
		if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
			// A picked file is dropped when checkFileCount fails, or when
			// getUniqueAttachmentItemFromUri returns null for a duplicate, disallowed type or
			// failed copy.
			if (!viewModel.checkFileCount()) return
			val attachmentFileInfo = getUniqueAttachmentItemFromUri(data.data) ?: return
			viewModel.addAttachment(attachmentFileInfo)
			val coverId = viewModel.getFaxId()
			viewModel.setFaxId(coverId)
		}
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			val refCoverId = data.getStringExtra("arg_select_cover_id")
			viewModel.setFaxId(refCoverId)
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// The result is queued through eventTaskManager.pushLater and handled when the task runs
		// with this fragment as the UI element, not inside the framework callback. If
		// eventTaskManager is null, the result is dropped.
		eventTaskManager?.pushLater("PBXFaxNewFaxFragment", object : EventAction() {
			override fun run(ui: IUIElement) {
				(ui as PBXFaxCreateFragment).handleRequestPermissionResult(requestCode, permissions, grantResults)
			}
		})
	}

	internal fun handleRequestPermissionResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		// Only PERMISSION_REQUEST_CODE is handled. The first denied permission stops the loop. If
		// the system will no longer show a rationale for it, PermissionUnableAccessDialog is
		// shown. When every permission is granted, the picker opens; an empty permissions array
		// also reaches pickFileIfPermitted.
		if (requestCode == PERMISSION_REQUEST_CODE) {
			for (i in permissions.indices) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					// Without an activity, a denial is dropped with no dialog.
					val activity = activity ?: return
					// check never ask
					if (!ActivityCompat.shouldShowRequestPermissionRationale(
							activity,
							permissions[i]
						)
					) {
						PermissionUnableAccessDialog.showDialog(
							activity.supportFragmentManager,
							permissions[i]
						)
					}
					return
				}
			}
			pickFileIfPermitted()
		}
	}


	override fun onResume() {
		super.onResume()
		directoryListView?.onResume()
	}

	/**
	 * The sender dialog is dismissed first. The fax and IM listeners are then removed, so later
	 * callbacks no longer reach this view hierarchy. Finally the directory list is detached from
	 * rootView before its reference is cleared.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		dismissSenderNumberDialog()
		unregisterEventListeners()
		hideDirectoryList()
		directoryListView = null
	}

	override fun onClick(v: View) {
		// One listener serves all buttons and option rows, dispatched by view id. btnAddAttachment
		// and optionAddAttachment open the same add-attachment menu.
		when (v.id) {
			R.id.btnCancel -> {
				onClickCancel()
			}

			R.id.btnSend -> {
				onClickSend()
			}

			R.id.btnClose -> {
				finishFragment(true)
			}

			R.id.btnMore -> {
				onClickMore()
			}

			R.id.optionMyNumber -> onClickMyNumberOption()
			R.id.optionCover -> onClickCoverOption()
			R.id.btnAddAttachment, R.id.optionAddAttachment -> onClickAddAttachment()
			R.id.btnEdit -> onClickEdit()
		}
	}

	/**
	 * Applies a contact toggle from the directory UI, then returns focus to edtTo. After 300 ms it
	 * asks for the keyboard; showSoftKeyboard skips the request when keyboardDetector already
	 * reports it open.
	 */
	override fun onContactChanged(messageContact: PBXMessageContact, isSelected: Boolean) {
		updateRecipientSelection(messageContact, isSelected)
		edtTo.requestFocus()
		edtTo.postDelayed({
			showSoftKeyboard()
		}, 300L)
	}

	override fun onSearchRequested(): Boolean {
		return false
	}

	override fun onTipLayerTouched(): Boolean {
		return false
	}

	private fun registerEventListeners() {
		IPBXFaxEventSinkUI.getInstance().addListener(faxEventListener)
		IMCallbackSingleton.getInstance().addListener(callbackListener)
	}

	private fun unregisterEventListeners() {
		IPBXFaxEventSinkUI.getInstance().removeListener(faxEventListener)
		IMCallbackSingleton.getInstance().removeListener(callbackListener)
	}

	private fun updateDirectoryListLayout() {
		val directoryView = directoryListView ?: return
		if (!directoryView.isShown) return
		// Posted, so positions are read on a later message-loop turn rather than inside the
		// keyboard callback. Example: rootView at screen y 100 and dividerTo at y 400 with height
		// 2 give labelToY 302, so with rootView 1800 px tall the list becomes 1498 px.
		directoryView.post {
			val rootViewArr = intArrayOf(0, 0)
			val labelViewArr = intArrayOf(0, 0)
			rootView.getLocationOnScreen(rootViewArr)
			dividerTo.getLocationOnScreen(labelViewArr)
			val labelToY =
				labelViewArr[1] - rootViewArr[1] + dividerTo.height
			val layoutParams = directoryView.layoutParams
			val newHeight = rootView.height - labelToY
			layoutParams.height = newHeight
			directoryView.layoutParams = layoutParams
		}
	}

	private fun showSoftKeyboard() {
		if (!keyboardDetector.isKeyboardOpen()) {
			KeyboardUtils.showSoftInput(activity, edtTo)
		}
	}

	private fun onClickSend() {
		// A null draft id leaves the screen in compose mode. Otherwise Close, Send and More are
		// hidden in favour of Cancel and the progress panel, and the switch is announced for
		// accessibility.
		draftId = viewModel.sendFax()
		Logger.info(TAG, "[onClickSend] sendFax draftId: $draftId")
		if (draftId == null) {
			return
		}
		btnCancel.visibility = View.VISIBLE
		layoutUploading.visibility = View.VISIBLE
		btnClose.visibility = View.GONE
		btnSend.visibility = View.GONE
		btnMore.visibility = View.GONE
		layoutUploading.announceForAccessibility(getString(R.string.zm_pbx_fax_create_uploading_914484))
	}

	private fun onClickMore() {
		if (!isAdded) return
		MenuPopup.createAnchoredWithConfig(requireContext(), btnMore) {
			setGravity(Gravity.END)
			val itemSaveDraft = MenuItem2(getString(R.string.zm_pbx_fax_new_fax_save_as_draft_866916))
			itemSaveDraft.leadingIcon = IconItem(R.drawable.zm_pbx_fax_draft_icon)
			val itemState = itemSaveDraft.config
			// enable save as draft if has any recipient, attachment or sender number
			val hasRecipientOrAttachment = !(viewModel.contactsLive.value.isNullOrEmpty()
					&& viewModel.attachmentsLive.value.isNullOrEmpty())
					|| viewModel.selectedSenderLive.value != null
			// The expression is !(noContacts && noAttachments) || hasSender. Example: no
			// recipients and no attachments but a sender chosen gives true. All three empty gives
			// false.
			itemState.enabled = hasRecipientOrAttachment
			setItems(listOf(itemSaveDraft))
			setOnMenuItemClickListener { item ->
				if (item === itemSaveDraft) {
					// Only the save-as-draft item is in the menu, so any other click does nothing.
					// The draftSaveResult observer then closes the screen through
					// handleFinishEvent.
					viewModel.saveDraft()
				}
			}
		}
	}

	private fun onClickEdit() {
		toggleAttachmentEditMode()
	}

	private fun onClickAddAttachment() {
		showAddAttachmentMenu()
	}

	/**
	 * Only the Yes path acts. It asks PBXFaxManager to cancel the upload for draftId and restores
	 * the compose-mode buttons whatever cancelUpload returns; that result is only logged. With a
	 * null draftId, only the buttons are restored.
	 */
	private fun onClickCancel() {
		ConfirmAlertDialog.show(
			requireContext(),
			getString(R.string.zm_pbx_fax_create_cancel_upload_914484),
			getString(R.string.zm_pbx_fax_create_cancel_dialog_content_914484),
			getString(R.string.zm_btn_yes),
			getString(R.string.zm_btn_no),
			object : DefaultDialogClickListener() {
				override fun onPositiveClick() {
					draftId?.let {
						if (PBXFaxManager.cancelUpload(it)) {
							Logger.info(TAG, "[onClickCancel] cancelUpload success, draftId: $it")
						} else {
							Logger.info(TAG, "[onClickCancel] cancelUpload failed")
						}
					}
					btnCancel.visibility = View.GONE
					layoutUploading.visibility = View.GONE
					btnClose.visibility = View.VISIBLE
					btnSend.visibility = View.VISIBLE
					btnMore.visibility = View.VISIBLE
				}
			}
		)
	}

	private fun onClickCoverOption() {
		openCoverSelection()
	}

	private fun setupAccessibilityDelegates() {
		// The spoken text is built when the node is initialised, so it reflects the current
		// selection as "<cover label>, <tvSelectCover text>".
		optionCover.accessibilityDelegate = object : View.AccessibilityDelegate() {
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				val nodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
				val coverLabel = getString(R.string.zm_pbx_fax_new_fax_fax_cover_914687)
				nodeInfoCompat.text = coverLabel + ", " + tvSelectCover.text
			}
		}
		// The note hint is built as "<enter note> (<optional>)".
		etEnterNote.hint = getString(R.string.zm_pbx_fax_new_fax_enter_note_914687) + " (" +
				getString(R.string.zm_emergency_call_hint_optional_475046) + ")"
		btnEdit.accessibilityDelegate = object : View.AccessibilityDelegate() {
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				val nodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
				// Matches the visible label set in setAttachmentEditMode: Done while in edit mode,
				// otherwise Edit followed by the attachments label.
				nodeInfoCompat.text = if (attachmentAdapter.loading) {
					getString(R.string.zm_btn_done)
				} else {
					getString(R.string.zm_btn_edit) + " " +
							getString(R.string.zm_pbx_fax_new_fax_attachments_644913)
				}
			}
		}
		tvAddAttachment.contentDescription = getString(R.string.zm_pbx_fax_new_fax_add_attachment_644913)
		btnAddAttachment.contentDescription = getString(R.string.zm_pbx_fax_new_fax_add_attachment_644913)
	}

	private fun initRecipientEditText() {
		edtTo.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
		edtTo.imeOptions = EditorInfo.IME_ACTION_DONE
		// Prefixes whatever the field's node text is with the To label, so it is read as "<label>,
		// <recipients>".
		edtTo.accessibilityDelegate = object : View.AccessibilityDelegate() {
			override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
				super.onInitializeAccessibilityNodeInfo(host, info)
				val nodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
				val labelText = labelTo.text
				val recipientText = nodeInfoCompat.text
				nodeInfoCompat.text = "$labelText, $recipientText"
			}
		}
		edtTo.setMovementMethod(ContactMovementMethod.getInstance())
		edtTo.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
				// after < count means characters are being removed. Spans overlapping the removed
				// range [start+after, start+count) are collected. Example: deleting the last
				// character of "Ann, " at start 4 gives count 1, after 0 and range [4,5). Their
				// recipients are removed in a post, so the view model update runs after this
				// change has been applied rather than during it.
				if (after < count) {
					val text = edtTo.text
					if (text != null) {
						val spans = text.getSpans(after + start, start + count, ContactNameSpan::class.java)
						if (spans.isNotEmpty()) {
							// remove the recipients whose spans are being deleted
							edtTo.post {
								for (span in spans) {
									updateRecipientSelection(span.contact, false)
								}
							}
						}
					}
				}
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun afterTextChanged(s: Editable?) {
				// Every edit schedules normalizeRecipientSpans. That method calls setText only
				// when it moved text, so the edit it triggers finds nothing to move and the cycle
				// stops.
				edtTo.post { normalizeRecipientSpans() }
			}
		})
		// Losing focus while the activity is alive closes the list and commits typed text. This is
		// skipped when the directory list has search results to choose from.
		edtTo.setOnFocusChangeListener { _, hasFocus ->
			val activity = activity
			if (activity != null && !activity.isFinishing && !hasFocus) {
				val listView = directoryListView
				if (listView == null || !listView.hasSearchResult()) {
					closeDirectoryAndAddTypedRecipient()
				}
			}
		}
		// IME Done commits the text and returns false, so default Done handling still runs. A
		// key-down event, such as Enter from a hardware keyboard, commits and consumes the event.
		edtTo.setOnEditorActionListener { _, actionId, event ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				closeDirectoryAndAddTypedRecipient()
			} else if (event != null && event.action == KeyEvent.ACTION_DOWN) {
				closeDirectoryAndAddTypedRecipient()
				return@setOnEditorActionListener true
			}
			return@setOnEditorActionListener false
		}
	}

	private fun closeDirectoryAndAddTypedRecipient() {
		hideDirectoryList()
		addTypedRecipient()
	}

	private fun addTypedRecipient() {
		val typedText = getTypedRecipientText()
		// Blank or whitespace-only text adds nothing. Otherwise the trimmed text becomes a contact
		// by number, and the duplicate check in updateRecipientSelection still applies.
		if (!StringUtils.isEmptyOrSpace(typedText)) {
			updateRecipientSelection(PBXMessageContact(typedText.trim()), true)
		}
	}

	// Moves any typed text found between recipient spans to the end of the field.
	internal fun normalizeRecipientSpans() {
		val editable = edtTo.text ?: return
		val uiSpans = StringUtils.getSpans(editable, ContactNameSpan::class.java)
		if (uiSpans == null || uiSpans.isEmpty()) return
		// For span i, the expected start is 0 for the first span and the previous span's end
		// otherwise. Any text in that gap is cut and reinserted after the last span. Example:
		// "ab[Ann, ][Bob, ]" becomes "[Ann, ][Bob, ]ab". When something moved, the field is reset
		// and the cursor goes to the end.
		var hasChanged = false
		val newEditable = SpannableStringBuilder(editable)
		for (i in uiSpans.indices) {
			val spanStart = newEditable.getSpanStart(uiSpans[i])
			val start = if (i == 0) {
				0
			} else {
				newEditable.getSpanEnd(uiSpans[i - 1])
			}
			if (spanStart != start) {
				val charSequence = newEditable.subSequence(start, spanStart)
				newEditable.replace(start, spanStart, "")
				val destPos = newEditable.getSpanEnd(uiSpans[uiSpans.size - 1])
				newEditable.replace(destPos, destPos, charSequence)
				hasChanged = true
			}
		}
		if (hasChanged) {
			edtTo.setText(newEditable)
			edtTo.setSelection(newEditable.length)
		}
	}

	private fun onClickMyNumberOption() {
		openSenderNumberPicker()
	}

	private fun observeViewModel() {
		// Several handlers below receive Event2 values and return early when
		// getContentIfNotHandled yields null, so each event acts once.
		viewModel.selectedSenderLive.observe(viewLifecycleOwner) { applySenderNumber(it) }
		viewModel.draftSaveResult.observe(viewLifecycleOwner) { handleFinishEvent(it) }
		viewModel.searchResults.observe(viewLifecycleOwner) { handleRefreshEvent(it) }
		viewModel.refreshResult.observe(viewLifecycleOwner) { handleFailureEvent(it) }
		viewModel.filterResult.observe(viewLifecycleOwner) { handleFilterEvent(it) }
		viewModel.contactsLive.observe(viewLifecycleOwner) { syncRecipients(it) }
		viewModel.attachmentsLive.observe(viewLifecycleOwner) { refreshAttachmentList(it) }
		viewModel.errorMessage.observe(viewLifecycleOwner) { handleNoteEvent(it) }
		viewModel.saveErrorLive.observe(viewLifecycleOwner) { handleCoverEvent(it) }
		viewModel.saveTip.observe(viewLifecycleOwner) { handleFailureEvent(it) }
		// Runs after the observers are attached, so the sender list, initial data and the draft
		// loaded from ARG_DRAFT_ID reach the handlers above. The draft id is null when the screen
		// was opened without one.
		viewModel.refreshSenders()
		viewModel.initData()
		viewModel.loadDraft(arguments?.getString(ARG_DRAFT_ID))
	}

	private fun updateAttachmentViews() {
		// With no attachments, the large add row is shown and clickable. With attachments, the
		// list group replaces it and the row's click listener is removed.
		val isNormal = viewModel.attachmentsLive.value.isNullOrEmpty()
		gpAddAttachmentsNormal.visibility = if (isNormal) View.VISIBLE else View.GONE
		dividerAttachment.visibility = if (isNormal) View.VISIBLE else View.GONE
		gpAddAttachmentsList.visibility = if (isNormal) View.GONE else View.VISIBLE

		if (isNormal) {
			optionAddAttachment.setOnClickListener(this)
		} else {
			optionAddAttachment.setOnClickListener(null)
			optionAddAttachment.isClickable = false
		}
	}

	private fun updateSendButtonState() {
		// Send needs at least one recipient, one attachment and a selected sender. Example: two
		// recipients and a sender but no attachment keeps Send disabled.
		btnSend.isEnabled = !viewModel.contactsLive.value.isNullOrEmpty()
				&& !viewModel.attachmentsLive.value.isNullOrEmpty()
				&& viewModel.selectedSenderLive.value != null
	}

	private fun updateRecipientCount() {
		// A null recipient list counts as 0 in the label.
		labelTo.text = getString(
			R.string.zm_pbx_fax_new_fax_to_866916,
			viewModel.contactsLive.value?.size ?: 0,
			viewModel.getMaxFaxPages()
		)
	}

	/**
	 * attachmentAdapter.loading is the edit-mode flag. The btnEdit text switches between Done and
	 * Edit to match it.
	 */
	private fun setAttachmentEditMode(isEditMode: Boolean) {
		attachmentAdapter.loading = isEditMode
		if (attachmentAdapter.loading) {
			btnEdit.setText(R.string.zm_btn_done)
		} else {
			btnEdit.setText(R.string.zm_btn_edit)
		}
	}

	override fun onBackPressed(): Boolean {
		// close directory list first
		val listView = directoryListView
		// Back first closes an open directory list and commits the typed text. Otherwise it
		// returns false, so normal back handling applies.
		if (listView != null && listView.isShown) {
			closeDirectoryAndAddTypedRecipient()
			return true
		}
		return false
	}

	private fun getTypedRecipientText(): String {
		// Returns only the free text after the last recipient span: the whole text when there are
		// no spans, or "" when a span ends the text. Example: "[Ann, ]555" yields "555".
		val editable = edtTo.text ?: return ""
		val uiSpans = editable.getSpans(0, editable.length, ContactNameSpan::class.java)
		if (uiSpans.isEmpty()) return editable.toString()
		val lastSpanEnd = editable.getSpanEnd(uiSpans[uiSpans.size - 1])
		if (lastSpanEnd < editable.length) {
			return editable.subSequence(lastSpanEnd, editable.length).toString()
		}
		return ""
	}

	/**
	 * Recipients are matched by PbxUtils.isSameNumber, not by object identity. Adding a
	 * number that is already present shows the duplicate alert and leaves the list unchanged. The
	 * span itself is not added here: syncRecipients appends it when the recipients observer fires.
	 */
	internal fun updateRecipientSelection(messageContact: PBXMessageContact, isSelected: Boolean) {
		val editable = edtTo.text ?: return
		val uiSpans = editable.getSpans(0, editable.length, ContactNameSpan::class.java)
		var targetSpan: ContactNameSpan? = null
		if (uiSpans != null) {
			for (span in uiSpans) {
				if (PbxUtils.isSameNumber(span.contact.phoneNumber, messageContact.phoneNumber)) {
					targetSpan = span
					break
				}
			}
		}
		if (isSelected) {
			if (targetSpan != null) {
				val title = getString(R.string.zm_pbx_fax_new_duplicated_number_title_866916)
				val msg = getString(R.string.zm_pbx_fax_new_duplicated_number_msg_866916)
				showAlertDialog(title, msg)
				return
			}
			// Before adding, the typed search text after the last span is deleted and the list
			// hidden, so it does not remain beside the new chip. With no spans, the whole field is
			// cleared.
			if (uiSpans != null && uiSpans.isNotEmpty()) {
				val lastSpanEnd = editable.getSpanEnd(uiSpans[uiSpans.size - 1])
				if (lastSpanEnd < editable.length) {
					editable.delete(lastSpanEnd, editable.length)
					hideDirectoryList()
				}
			} else {
				editable.clear()
			}
			viewModel.addContact(messageContact)
		} else {
			// Removal only updates the view model. syncRecipients then deletes the matching span
			// when the observer fires.
			viewModel.removeContact(messageContact)
		}
	}

	private fun addRecipientSpan(messageContact: PBXMessageContact) {
		// The chip text is the screen name ellipsized to 150 dp at the field's paint, plus ", ",
		// covered by an exclusive span so typing at either edge stays outside it. A value that is
		// neither a phone number nor a valid extension is still added, but marked invalid, and an
		// alert follows.
		val ctx = context ?: return
		val editable = edtTo.text ?: return

		val phoneNumber = messageContact.phoneNumber
		val valid = PbxUtils.isPhoneNumber(phoneNumber) || PbxNumberUtils.isValidExtension(phoneNumber)
		val span = ContactNameSpan(ctx, messageContact, valid)
		val customName = messageContact.getScreenName()

		val text = TextUtils.ellipsize(
			customName,
			edtTo.paint,
			UiUtils.dpToPxWithContext(ctx, 150f).toFloat(),
			TextUtils.TruncateAt.END
		)
			.toString() + ", "
		val start = editable.length
		val end = start + text.length
		editable.append(text)
		editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		edtTo.setSelection(end)
		edtTo.isCursorVisible = true
		if (!valid) {
			showAlertDialog(
				getString(R.string.zm_pbx_fax_new_invalid_format_title_866916),
				getString(R.string.zm_pbx_fax_new_invalid_format_msg_866916)
			)
		}
	}

	/**
	 * Makes edtTo match the view model's list, comparing by PbxUtils.isSameNumber. Spans with no
	 * matching receiver are deleted, walking from the last span to the first. Receivers with no
	 * span are then appended. Example: spans [A][B] with receivers [B, C] end as [B][C]. Count
	 * label and Send state are refreshed afterwards.
	 */
	internal fun syncRecipients(receivers: List<PBXMessageContact>) {
		val editable = edtTo.text ?: return
		val uiSpans = editable.getSpans(0, editable.length, ContactNameSpan::class.java)
		val reversedUiSpans = uiSpans.reversed().toTypedArray()
		// delete spans removed from viewmodel
		for (i in reversedUiSpans.indices) {
			val uiSpan = reversedUiSpans[i]
			val receiver = receivers.find { r -> PbxUtils.isSameNumber(uiSpan.contact.phoneNumber, r.phoneNumber) }
			if (receiver == null) {
				val spanStart = editable.getSpanStart(uiSpan)
				val spanEnd = editable.getSpanEnd(uiSpan)
				// getSpanStart and getSpanEnd return -1 for a span no longer in the text, and this
				// check skips such spans.
				if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
					editable.delete(spanStart, spanEnd)
					editable.removeSpan(uiSpan)
				}
			}
		}
		// add new spans from viewmodel
		for (receiver in receivers) {
			val uiSpan = uiSpans.find { s -> PbxUtils.isSameNumber(s.contact.phoneNumber, receiver.phoneNumber) }
			if (uiSpan == null) {
				addRecipientSpan(receiver)
			}
		}
		updateRecipientCount()
		updateSendButtonState()
	}

	private fun openSenderNumberPicker() {
		val fromNumberItems = viewModel.getSenders()
		// With no sender numbers, nothing opens.
		if (fromNumberItems.isEmpty()) return
		showSenderNumberDialog(fromNumberItems)
	}

	private fun showSenderNumberDialog(fromNumberItems: List<SelectableContactItem>) {
		// The previous dialog is dismissed first, so only one is tracked. A tapped position
		// outside the list gives null, which applySenderNumber treats as no selection. The dialog
		// is stored even when the finishing activity keeps it from showing.
		dismissSenderNumberDialog()
		val activity = activity ?: return
		val senderNumberDialog = PBXFaxNumberSelectDialog(
			activity,
			fromNumberItems
		) { position -> applySenderNumber(fromNumberItems.getOrNull(position)) }
		if (!activity.isFinishing) senderNumberDialog.show()
		this.senderNumberDialog = senderNumberDialog
	}

	private fun dismissSenderNumberDialog() {
		if (senderNumberDialog != null && senderNumberDialog!!.isShowing()) {
			senderNumberDialog!!.dismiss()
		}
		senderNumberDialog = null
	}

	internal fun applySenderNumber(fromNumberItem: SelectableContactItem?) {
		// Send state is refreshed before the null check, so a null item still updates it. The
		// label reads "<label> (<subtitle>)", or "<label> " with a trailing space when the
		// subtitle is empty. Example: label "+1 555 0100" and subtitle "Main" give "+1 555 0100
		// (Main)".
		updateSendButtonState()
		if (fromNumberItem == null) return
		dismissSenderNumberDialog()
		val countryName = fromNumberItem.getLabel()
		val typeName = fromNumberItem.subtitle
		val countryPrefix = if (!typeName.isNullOrEmpty()) {
			String.format("(%s)", fromNumberItem.subtitle)
		} else ""
		val senderNumber = "$countryName $countryPrefix"
		tvSelectMyNumber.text = senderNumber
		tvSelectMyNumber.contentDescription = getString(R.string.zm_pbx_fax_new_fax_my_number_866916) + ", " + senderNumber
	}

	private fun showAddAttachmentMenu() {
		// Dismisses any earlier menu, then offers the local-file source under a title view stating
		// the file count and size limits. The dialog is held by weak reference, so this field does
		// not keep it alive.
		if (!isAdded) return
		dismissContextMenu()
		val menuAdapter = object : ContextMenuAdapter<AttachmentSourceItem>(context!!) {}
		menuAdapter.addAll(listOf(AttachmentSourceItem(AttachmentSourceItem.LOCAL_FILE_ACTION)))
		val titleView = createPickerTitleView()
		val dialog = SimpleContextMenuDialog.builder(context!!)
			.setAdapter(menuAdapter) { _, position ->
				val item = menuAdapter.getItem(position) ?: return@setAdapter
				onAttachmentSourceSelected(item)
			}
			.setExtraInfoView(titleView)
			.build()
		dialog.showDialog(parentFragmentManager)
		contextMenuRef = WeakReference<SimpleContextMenuDialog>(dialog)
	}

	private fun dismissContextMenu() {
		contextMenuRef?.get()?.dismiss()
	}

	private fun onAttachmentSourceSelected(menuItem: AttachmentSourceItem) {
		if (menuItem.action == AttachmentSourceItem.LOCAL_FILE_ACTION) {
			addLocalFile()
		}
	}

	private fun addLocalFile() {
		if (checkStoragePermission()) {
			pickFileIfPermitted()
		}
	}

	private fun checkStoragePermission(): Boolean {
		// On Android 10 (Q) and later it returns true without asking. Below that,
		// READ_EXTERNAL_STORAGE is requested, and the picker opens later from
		// handleRequestPermissionResult if granted.
		if (ZmOsUtils.isAtLeastQ()) {
			return true
		}
		if (ZmPermissionUIUtils.hasStoragePermission(this)) {
			return true
		}
		zm_requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), PERMISSION_REQUEST_CODE)
		return false
	}

	private fun pickFileIfPermitted() {
		if (viewModel.checkFileCount()) {
			openFilePicker()
		}
	}

	private fun openFilePicker() {
		// Storage Access Framework picker limited to openable PDF documents. The result returns to
		// onActivityResult under request code 1010.
		val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		intent.type = "application/pdf"
		ActivityUtils.startActivityForResult(this, intent, 1010)
	}

	private fun openCoverSelection() {
		FaxCoverFragment.show(this, viewModel.getFaxId())
	}

	internal fun refreshAttachmentList(attachments: List<PBXFaxAttachmentItem>) {
		// Every list change rebinds the whole adapter. Leaving edit mode when the list becomes
		// empty stops btnEdit from showing Done with nothing to edit.
		attachmentAdapter.items = attachments
		attachmentAdapter.notifyDataSetChanged()
		updateAttachmentViews()
		updateSendButtonState()
		if (attachments.isEmpty()) {
			disableAttachmentEditMode()
		}
	}

	fun handleFinishEvent(event: Event2<Boolean>) {
		// The Boolean from the event becomes arg_refresh_list in the activity result, then the
		// screen closes.
		val refreshList = event.getContentIfNotHandled() ?: return
		activity?.let {
			val intent = Intent().apply { putExtra("arg_refresh_list", refreshList) }
			it.setResult(Activity.RESULT_OK, intent)
		}
		finishFragment(true)
	}

	internal fun handleFailureEvent(event: Event2<String>) {
		val message = event.getContentIfNotHandled() ?: return
		showFailedDialog(message)
	}

	fun handleNoteEvent(event: Event2<String?>) {
		val note = event.getContentIfNotHandled() ?: return
		etEnterNote.setText(note)
	}

	private fun showFailedDialog(message: String) {
		// Keeps at most one failure dialog. An open one is dismissed before the new one is built,
		// and the dismiss listener clears the field.
		val activity = activity ?: return
		failedDialog?.dismiss()
		failedDialog = PrismAlertDialogBuilder(activity)
			.setCancelable(true)
			.setTitle(R.string.zm_pbx_fax_new_fax_failed_dialog_title_644913)
			.setMessage(message)
			.setPositiveButton(R.string.zm_btn_ok, listener = null)
			.setOnDismissListener(PrismDialogInterface.OnDismissListener { onFailedDialogDismissed(it) })
			.show()
	}

	private fun onFailedDialogDismissed(dialog: PrismAlertDialog) {
		failedDialog = null
	}

	private fun updateDirectoryVisibility(filter: String) {
		val listView = directoryListView ?: return
		// The list is shown only when it has results and the filter is non-empty. Otherwise it is
		// detached.
		if (listView.hasSearchResult() && !StringUtils.isEmptyOrNull(filter)) {
			showDirectoryList()
		} else {
			hideDirectoryList()
		}
	}

	private fun showDirectoryList() {
		val listView = directoryListView ?: return
		// The isShown check stops the list being added twice. Example: rootView top at y 100 and
		// dividerTo top at y 400 with height 2 give topMargin 302 and a height of rootView.height
		// - 302. The option rows are hidden while the list covers them, and hideDirectoryList
		// restores them.
		if (listView.isShown) return
		val rootViewArr = intArrayOf(0, 0)
		val dividerToArr = intArrayOf(0, 0)
		rootView.getLocationOnScreen(rootViewArr)
		dividerTo.getLocationOnScreen(dividerToArr)
		val topDistance = dividerToArr[1] - rootViewArr[1]
		val dividerBottom = topDistance + dividerTo.height
		val params = ZMPrismFrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			rootView.height - dividerBottom
		)
		params.topMargin = dividerBottom
		rootView.addView(listView, params)
		optionMyNumber.visibility = View.GONE
		optionCover.visibility = View.GONE
		optionAddAttachment.visibility = View.GONE
	}

	internal fun hideDirectoryList() {
		val listView = directoryListView ?: return
		if (!listView.isShown) return
		rootView.removeView(listView)
		optionMyNumber.visibility = View.VISIBLE
		optionCover.visibility = View.VISIBLE
		optionAddAttachment.visibility = View.VISIBLE
	}

	private fun showAlertDialog(title: String, msg: String) {
		val ctx = context ?: return
		PrismAlertDialogBuilder(ctx)
			.setTitle(title)
			.setMessage(msg)
			.setPositiveButton(R.string.zm_lbl_confirm, listener = null)
			.show()
	}

	internal fun handleCoverEvent(event: Event2<String?>) {
		// An event already handled yields null and also takes the reset path below.
		val refCoverId = event.getContentIfNotHandled()
		if (refCoverId != null) {
			// The notes row is shown only for a cover that PBXFaxManager still knows. A cover with a
			// null name keeps the previous label.
			if (PBXFaxManager.getCoverTemplateById(refCoverId) != null) {
				optionNotes.visibility = View.VISIBLE
				val coverItem = PBXFaxManager.getCoverTemplateById(refCoverId)
				if (coverItem != null) {
					val coverName = coverItem.getTitle()
					if (coverName != null) {
						tvSelectCover.text = coverName
					}
				}
				return
			}
		}
		// no cover selected or the cover no longer exists
		optionNotes.visibility = View.GONE
		tvSelectCover.text = getString(R.string.zm_pbx_fax_new_fax_add_a_cover_914687)
		viewModel.setNote(null)
	}

	private fun initDirectoryListView() {
		val listView = directoryListView ?: return
		// Both listeners return touchConsumed, which the attach-state listener keeps true while
		// the list is attached.
		scrollView.setOnTouchListener { _, _ -> touchConsumed }
		rvAttachments.setOnTouchListener { _, _ -> touchConsumed }
		listView.addOnAttachStateChangeListener(object :
			View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				touchConsumed = true
			}

			override fun onViewDetachedFromWindow(v: View) {
				touchConsumed = false
			}

		})
		listView.setFilterType(2)
		// Only ZmBuddyMetaInfo rows act. The tap records an interaction event tagged as saved or
		// unsaved contact. Then either the phone number stored in the row's tag is added as a
		// recipient, or, when the row has no number tag, IMainService shows a phone-label action
		// sheet for the buddy.
		listView.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
			val item = listView.getItem(position)
			if (item !is ZmBuddyMetaInfo) return@OnItemClickListener
			val source =
				if (item.getContact() == null) "unsaved_contact" else "saved_contact"
			CmmSIPCallManager.getInstance()
				.trackPhoneInteractEvent(
					55,
					5,
					0,
					42,
					6,
					source
				)
			val phoneNumber = if (view.tag is String) view.tag as String else null
			if (!phoneNumber.isNullOrEmpty()) {
				updateRecipientSelection(PBXMessageContact(phoneNumber, item), true)
			} else {
				val iMainService: IMainService? =
					ServiceBridge.getInstance().getService(IMainService::class.java)
				iMainService?.showPhoneLabelActionSheetFragment(
					getFragmentManagerByType(2),
					item,
					true
				)
			}
		})
	}

	fun handleFilterEvent(event: Event2<Unit>) {
		// Returns early when there is no directory list or the event was already handled.
		// Otherwise it starts a buddy search for the typed text, updates the list filter only when
		// it differs, then shows or hides the list.
		val directoryView = directoryListView ?: return
		event.getContentIfNotHandled() ?: return
		Logger.info(TAG, "[handleFilterEvent]")
		val filter = getTypedRecipientText()
		viewModel.searchBuddy(filter)
		if (!directoryView.isCurrentFilter(filter)) {
			directoryView.setFilter(filter)
		}
		updateDirectoryVisibility(filter)
	}

	private fun handleCallEvent(event: Event2<String>) {
		val phoneNumber = event.getContentIfNotHandled() ?: return
		CmmSIPCallManager.getInstance()
			.refreshPhoneNumberInfo(
				phoneNumber,
				resources.getDimensionPixelSize(R.dimen.zm_item_height_normal)
			)
	}

	fun handleRefreshEvent(event: Event2<String?>) {
		// Results for an older query are ignored. The list refreshes only when the event key
		// equals the current typed text. Example: key "55" while the field holds "555" does
		// nothing.
		val key = event.getContentIfNotHandled() ?: return
		val filter = getTypedRecipientText()
		Logger.info(TAG, "[handleRefreshEvent] key: $key, filter: $filter")
		if (key == filter) {
			directoryListView?.refresh()
			updateDirectoryVisibility(filter)
		}
	}

	private fun initAttachmentRecyclerView() {
		// Long-press drag is disabled in AttachmentDragCallback, so a drag starts only from
		// onMenuClick through startDrag. A long click deletes the attachment instead.
		val ctx = requireContext()
		attachmentAdapter = FaxListAdapter(ctx)
		attachmentAdapter.onFaxClick = { openAttachmentPreview(it) }
		attachmentAdapter.onLongClick = { deleteAttachment(it) }
		rvAttachments.adapter = attachmentAdapter

		val layoutManager = ZMPrismLinearLayoutManager(ctx)
		rvAttachments.layoutManager = layoutManager
		layoutManager.managerAdapterLink =
			ZMPrismLinearLayoutManager.ManagerAdapterLink(layoutManager, attachmentAdapter)
		rvAttachments.addItemDecoration(AttachmentSpacingDecoration(ctx))
		rvAttachments.itemAnimator = null

		val dragCallback = AttachmentDragCallback()
		val itemTouchHelper = ItemTouchHelper(dragCallback)
		itemTouchHelper.attachToRecyclerView(rvAttachments)
		attachmentAdapter.onMenuClick = { itemTouchHelper.startDrag(it) }
	}

	private fun moveAttachment(
		viewHolder: RecyclerView.ViewHolder,
		target: RecyclerView.ViewHolder
	): Boolean {
		// Returns false with fewer than two attachments, so ItemTouchHelper keeps the row in
		// place. Otherwise the view model order changes first, then the adapter is told. With
		// spoken feedback on, both rows rebind and the 1-based target is announced. Example: a
		// move to index 2 announces 3.
		val fromPosition = viewHolder.bindingAdapterPosition
		val toPosition = target.bindingAdapterPosition
		val attachmentList = viewModel.attachmentsLive.value ?: return false
		if (attachmentList.size <= 1) {
			return false
		}
		viewModel.moveAttachment(fromPosition, toPosition)
		attachmentAdapter.notifyItemMoved(fromPosition, toPosition)
		if (AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
			attachmentAdapter.notifyItemChanged(fromPosition)
			attachmentAdapter.notifyItemChanged(toPosition)
			AccessibilityUtils.announceForAccessibility(
				viewHolder.itemView,
				getString(
					R.string.zm_pbx_fax_new_fax_drag_done_accessibility_733973,
					(toPosition + 1).toString()
				)
			)
			AccessibilityUtils.sendAccessibilityFocusEvent(viewHolder.itemView)
		}
		return true
	}

	internal fun openAttachmentPreview(attachment: PBXFaxAttachmentItem) {
		PBXFaxLocalPreviewFragment.show(
			this,
			attachment.filePath,
			attachment.fileName
		)
	}

	internal fun deleteAttachment(attachment: PBXFaxAttachmentItem) {
		viewModel.removeAttachment(attachment)
	}

	private fun toggleAttachmentEditMode() {
		setAttachmentEditMode(!attachmentAdapter.loading)
	}

	private fun disableAttachmentEditMode() {
		setAttachmentEditMode(false)
	}

	private fun createPickerTitleView(): View {
		val binding = ZmPbxFaxAddAttachmentDialogTitleViewBinding.inflate(layoutInflater)
		binding.tvSubtitle.text =
			getString(
				R.string.zm_pbx_fax_new_fax_select_prompt_msg_644913,
				viewModel.getMaxFileCount().toString(),
				FileSizeUtils.formatFileSize(context, viewModel.getMaxFileSize().toLong())
			)
		return binding.root
	}

	/**
	 * The URI string serves as rawPath for the duplicate check. Returns null for a null URI,
	 * missing context or attachment list, a duplicate, an unknown or disallowed type, or a failed
	 * copy.
	 */
	private fun getUniqueAttachmentItemFromUri(uri: Uri?): PBXFaxAttachmentItem? {
		if (uri == null) {
			Logger.error(TAG, "[getUniqueAttachmentItemFromUri] file uri is null.")
			return null
		}
		val ctx = context ?: return null
		val attachments = viewModel.attachmentsLive.value ?: return null
		val rawPath = uri.toString()
		if (attachments.any { it.rawPath == rawPath }) {
			// this file have been selected
			Logger.error(TAG, "[getUniqueAttachmentItemFromUri] this file have been selected, rawPath: $rawPath")
			return null
		}
		val isContentUri = rawPath.startsWith("content://")
		// Content URIs get persistable read permission, then are checked for an allowed type and
		// copied into a new local file. The item keeps both the URI string and the copy's path.
		if (isContentUri) {
			requireActivity().contentResolver.takePersistableUriPermission(
				uri,
				Intent.FLAG_GRANT_READ_URI_PERMISSION
			)
			val fileInfo = ZmMimeTypeUtils.getFileInfo(ctx, uri)
			if (fileInfo != null) {
				if (!viewModel.isAllowedExtension(fileInfo.getFileType())) {
					Logger.error(TAG, "[getUniqueAttachmentItemFromUri] invalid file type, type: ${fileInfo.getFileType()}")
					return null
				}
				val destPath = FileUtils.generateNonexistentFile(ctx, null, fileInfo.getBaseName(), fileInfo.getFileType())
				val success = FileCopyUtils.copyFileFromUri(ctx, uri, destPath)
				if (success) {
					val displayName = fileInfo.getFileName()
					val size = fileInfo.getFileSize()
					return PBXFaxAttachmentItem(rawPath, destPath, displayName, size)
				} else {
					Logger.error(TAG, "[getUniqueAttachmentItemFromUri] copyFileFromUri failed!")
				}
			} else {
				Logger.error(TAG, "[getUniqueAttachmentItemFromUri] cannot create file info from content uri. rawPath: $rawPath")
				return null
			}
		} else {
			// A plain path is used in place for both rawPath and filePath, with the size taken
			// from File.length.
			val file = File(rawPath)
			val fileType = FileUtils.getFileType(file.name)
			if (fileType == null) {
				return null
			} else if (viewModel.isAllowedExtension(fileType)) {
				val displayName = file.name
				val size = file.length()
				return PBXFaxAttachmentItem(rawPath, rawPath, displayName, size)
			} else {
				Logger.error(TAG, "only support these file types ${getSupportedExtensions()}. rawPath: $rawPath")
			}
		}
		return null
	}

	private inner class AttachmentDragCallback : ItemTouchHelper.Callback() {
		override fun getMovementFlags(
			recyclerView: RecyclerView,
			viewHolder: RecyclerView.ViewHolder
		): Int {
			// Vertical drag only, with swipe flags 0, so onSwiped has nothing to handle.
			return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
		}

		override fun onMove(
			recyclerView: RecyclerView,
			viewHolder: RecyclerView.ViewHolder,
			target: RecyclerView.ViewHolder
		): Boolean {
			return moveAttachment(viewHolder, target)
		}

		override fun isLongPressDragEnabled(): Boolean {
			return false
		}

		override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		}
	}

	/**
	 * Menu entry whose label is looked up from the action code through the application context. An
	 * unknown action or a missing context leaves the label null.
	 */
	class AttachmentSourceItem(action: Int) : us.zoom.uicommon.model.MenuItem2(action, null, true) {
		init {
			setLabel(getActionTitle(action))
		}

		private fun getActionTitle(action: Int): String? {
			when (action) {
				LOCAL_FILE_ACTION -> {
					return ZmBaseApplication.getAppContext()?.getString(R.string.zm_pbx_fax_new_fax_local_file_866916)
				}
				TAKE_PHOTO_ACTION -> {
					return ZmBaseApplication.getAppContext()?.getString(R.string.zm_pbx_fax_new_fax_take_photo_866916)
				}
			}
			return null
		}

		companion object {
			const val LOCAL_FILE_ACTION: Int = 0
			const val TAKE_PHOTO_ACTION: Int = 1
		}
	}

	companion object {
		private const val TAG = "PBXFaxCreateFragment"
		private const val PERMISSION_REQUEST_CODE = 100
		private const val ARG_DRAFT_ID = "arg_draft_id"

		/**
		 * Opens this fragment in SimpleActivity for a result under requestCode. A null or empty
		 * draftId is left out of the arguments, so loadDraft receives null.
		 */
		@JvmStatic
		@JvmOverloads
		fun show(fragment: Fragment, requestCode: Int, draftId: String? = null) {
			val bundle = Bundle()
			if (!draftId.isNullOrEmpty()) {
				bundle.putString(ARG_DRAFT_ID, draftId)
			}
			SimpleActivity.show(fragment, PBXFaxCreateFragment::class.java.name, bundle, requestCode)
		}
	}

}
