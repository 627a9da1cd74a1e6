/*
 * Shows an editable task summary for one voicemail next to that voicemail's transcription, and
 * hands the edited text to VoicemailTaskManager. The launcher packs the voicemail id and the
 * serialized task proto into arguments, either for a standalone SimpleActivity or for a
 * ZmContainerDialogFragment. onViewCreated reads the arguments back, fills the views and registers
 * two listeners that onDestroy removes. Done builds a new proto that keeps the old task's status
 * fields, saves it and closes the screen, while Cancel only closes it. While the screen is open, a
 * language change, a matching deletion or a feature option change raises an error dialog whose OK
 * button also closes it.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallTranscriptTaskProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI

class PBXVoicemailTaskFragment : ZMDialogFragment(), View.OnClickListener {

    companion object Launcher {
        private const val TAG = "PBXVoicemailTaskFragment"
        private const val ARG_VOICEMAIL_ID = "arg_voicemail_id"
        private const val ARG_TASK = "arg_task"

        @JvmStatic
        fun show(
            activity: ZMActivity,
            voicemailId: String?,
            task: CmmSIPCallTranscriptTaskProto?
        ) {
            // This launch path stops here when the id is null or empty, so it never opens the
            // screen without a voicemail to look up.
            if (voicemailId.isNullOrEmpty()) return
            val args = Bundle().apply {
                putString(ARG_VOICEMAIL_ID, voicemailId)
                // A null task stores a null byte array, which onViewCreated reads back as no task,
                // leaving the summary empty.
                putByteArray(ARG_TASK, task?.toByteArray())
            }
            SimpleActivity.show(
                activity,
                PBXVoicemailTaskFragment::class.java.name,
                args,
                0
            )
        }

        /**
         * show the dialog in the containers
         */
        @JvmStatic
        fun showInContainer(
            manager: FragmentManager?,
            voicemailId: String?,
            task: CmmSIPCallTranscriptTaskProto?
        ) {
            // Unlike show, this path does not reject a null or empty id. The arguments are packed
            // the same way, so onViewCreated reads both launch paths alike.
            val args = Bundle().apply {
                putString(ARG_VOICEMAIL_ID, voicemailId)
                putByteArray(ARG_TASK, task?.toByteArray())
            }
            ZmContainerDialogFragment.showDialog(
                manager,
                PBXVoicemailTaskFragment::class.java.name,
                args
            )
        }
    }

    /**
     * Both are restored from arguments in onViewCreated. task stays null when no bytes were
     * passed, and saveTask then falls back to default status values.
     */
    private var voicemailId: String? = null
    private var task: CmmSIPCallTranscriptTaskProto? = null

    // View
    private var seeMoreView: TextView? = null
    private var doneButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_task, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voicemailId = arguments?.getString(ARG_VOICEMAIL_ID)
        task = arguments?.getByteArray(ARG_TASK)?.let { CmmSIPCallTranscriptTaskProto.parseFrom(it) }

        // A missing item gives an empty transcription through the elvis below.
        val voiceMailItem = CallHistoryManager.getInstance().getVoicemailItem(voicemailId)

        transcriptScrollView = view.findViewById(R.id.scrollTranscription)
        transcriptView = view.findViewById<TextView>(R.id.tvTranscription).apply {
            text = voiceMailItem?.transcription ?: ""
            // update flag and visibility of view more button once laid out, when width is known
            doOnLayout {
                // The whole text is measured as a single line, so overflow means it would not fit
                // on one line at this width. For example, 900 px of text in a 600 px view with 20
                // px padding on each side (560 px available) sets the flag and shows See More.
                val textWidth = paint.measureText(this.text.toString())
                val availableWidth = width - paddingStart - paddingEnd
                isTextOverflowing = textWidth > availableWidth
                seeMoreView?.isVisible = isTextOverflowing
            }
        }

        seeMoreView = view.findViewById<TextView>(R.id.tvSeeMore).apply {
            val moreText = getString(R.string.zm_pbx_voicemail_task_fragment_transcription_more_548782)
            contentDescription = getString(R.string.zm_accessibility_button_99142, moreText)
            // This runs before the first layout, while isTextOverflowing is still false, so See
            // More starts hidden. The doOnLayout callback above runs later, after seeMoreView is
            // assigned, and shows it if needed.
            isVisible = isTextOverflowing
            setOnClickListener(this@PBXVoicemailTaskFragment)
        }

        cancelButton = view.findViewById<Button>(R.id.btnCancel).apply {
            setOnClickListener(this@PBXVoicemailTaskFragment)
        }

        doneButton = view.findViewById<Button>(R.id.btnDone).apply {
            setOnClickListener(this@PBXVoicemailTaskFragment)
        }

        // input
        summaryEditText = view.findViewById<EditText>(R.id.etSummary).apply {
            setText(
                Editable.Factory.getInstance().newEditable(
                    task?.task ?: ""
                )
            )

            // request focus and show keyboard
            requestFocus()
            // The delay lets the view attach before the keyboard is requested. showKeyboard checks
            // isAdded, so a fragment closed within those 500 ms does not open the keyboard.
            postDelayed({ showKeyboard(this@PBXVoicemailTaskFragment) }, FOCUS_DELAY_MS.toLong())

            // disable or enable Done button
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // This only greys out and blocks the Done button. saveTask separately returns
                    // on empty text, so an empty summary is not saved either way.
                    if (s?.length == 0) {
                        // empty input
                        doneButton?.setTextColor(resources.getColor(R.color.zm_v2_primary_btn_disabled))
                        doneButton?.isClickable = false
                    } else {
                        // has input
                        doneButton?.setTextColor(resources.getColor(R.color.zm_v2_btn_blue_text_color))
                        doneButton?.isClickable = true
                    }
                }

            })
        }

        // Registration comes after the views exist because the callbacks open dialogs and read
        // voicemailId. It is paired with unregisterListeners in onDestroy.
        registerListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListeners()
    }

    /**
     * The exit depends on the host. On tablets inside a ZmContainerDialogFragment it pops the
     * child back stack if that has entries, otherwise it dismisses the whole container. On tablets
     * outside a container it dismisses itself, and on other devices it finishes the hosting
     * screen.
     */
    private fun closeFragment() {
        // hide keyboard
        KeyboardUtils.hideSoftInput(activity, view)

        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val childFragmentManager = getFragmentManagerByType(1)
                if (childFragmentManager != null && childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStackImmediate()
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

    /**
     * A fresh proto is built in which only the summary text is new. thumbsStatus, taskStatus and
     * autoDisplay are copied from the passed task, defaulting to 0, 0 and true when there was
     * none. VoicemailTaskManager then sends it and marks the id pending before the screen closes.
     */
    private fun saveTask() {
        if (summaryEditText?.text.isNullOrEmpty()) return
        val task = CmmSIPCallTranscriptTaskProto.newBuilder().apply {
            thumbsStatus = this@PBXVoicemailTaskFragment.task?.thumbsStatus ?: 0
            task = summaryEditText?.text.toString()
            taskStatus = this@PBXVoicemailTaskFragment.task?.taskStatus ?: 0
            autoDisplay = this@PBXVoicemailTaskFragment.task?.autoDisplay ?: true
        }.build()

        VoicemailTaskManager.saveTask(voicemailId, task)
        closeFragment()
    }

    /**
     * The fragment's isAdded is checked at run time because this runs from a delayed post.
     */
    private fun showKeyboard(fragment: PBXVoicemailTaskFragment) {
        if (fragment.isAdded) {
            KeyboardUtils.showSoftInput(activity, summaryEditText)
        }
    }

    private var summaryEditText: EditText? = null
    private var cancelButton: Button? = null
    private var transcriptView: TextView? = null
    private var transcriptScrollView: ScrollView? = null
    /**
     * Set only by the layout callback in onViewCreated, and read when See More is first
     * configured.
     */
    private var isTextOverflowing = false

    private fun expandTranscription() {
        // Hide the "See More" button
        seeMoreView?.isVisible = false

        // Remove the line limit and measure the full text height
        transcriptView?.run {
            maxLines = Int.MAX_VALUE
            // Measuring at the exact current width and an unbounded height makes measuredHeight
            // the full wrapped text height before the scroll view is resized.
            measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }

        // Grow the scroll view to the text height, capped at 500 px
        val params = transcriptScrollView?.layoutParams ?: return
        // For example, 820 px of text gives a 500 px scroll view that scrolls the rest, while 300
        // px gives 300 px. With no transcript view, the Int.MAX_VALUE fallback also yields 500.
        params.height = Math.min(transcriptView?.measuredHeight ?: Int.MAX_VALUE, 500)
        transcriptScrollView?.layoutParams = params
    }

    /**
     * Shows a titled message dialog whose OK button closes this fragment through
     * onCancelConfirmed, and the listeners below open it when the voicemail changes under the
     * editor. A BadTokenException, thrown when the window can no longer host a dialog, is
     * swallowed and nothing is shown.
     */
    fun showErrorDialog(textResId: Int) {
        val view = View.inflate(activity, R.layout.zm_pbx_ai_companion_dialog_view, null)
        // Stops before building the dialog when no activity is attached.
        val context = activity ?: return
        val textView = view.findViewById<TextView>(R.id.tvContent)
        val titleView = view.findViewById<TextView>(R.id.tvTitle)
        titleView?.text = context.getString(R.string.zm_pbx_voicemail_task_fragment_title_edit_548782)
        textView?.text = context.getString(textResId)
        val builder = ZmDialog.ZmAlertDialogBuilder(context)
        builder.setView(view)
        builder.setButton(
            R.string.zm_btn_ok,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                onCancelConfirmed(
                    this,
                    dialog,
                    which
                )
            })
        val dialog = builder.build()
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * Closes the given fragment whatever dialog and button value are passed.
     */
    private fun onCancelConfirmed(
        fragment: PBXVoicemailTaskFragment,
        dialog: DialogInterface,
        which: Int
    ) {
        fragment.closeFragment()
    }

    /**
     * Both callbacks raise the same edit error. The first fires, only while the fragment is added,
     * when an update reports a changed language. The second fires when a successful delete
     * includes this voicemail's id.
     */
    private var callRepositoryListener = object : ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        override fun onVoicemailInfoUpdated(voicemailUpdateInfo: CmmSIPCallVoicemailUpdateInfoProto?) {
            super.onVoicemailInfoUpdated(voicemailUpdateInfo)
            if (isAdded && voicemailUpdateInfo?.hasUpdatedLanguage() == true) {
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }

        override fun onDeleteDataResult(ids: List<String>?, result: Boolean, reason: Int) {
            super.onDeleteDataResult(ids, result, reason)
            if (result && ids?.contains(voicemailId) == true) {
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(isOptions: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            super.OnPBXFeatureOptionsChanged(isOptions)
            // Bit 115 is looked up in the changed option list, and the dialog appears only while
            // the fragment is added.
            if (isAdded && PbxFeatureOptions.hasFeatureBit(isOptions, 115)) {
                showErrorDialog(R.string.zm_pbx_voicemail_task_dialog_edit_error_548782)
            }
        }
    }

    /**
     * Both listeners are added to shared singletons, which keep referencing this fragment until
     * unregisterListeners removes them.
     */
    fun registerListeners() {
        CallHistoryManager.getInstance().addCallHistoryListener(callRepositoryListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
    }

    fun unregisterListeners() {
        CallHistoryManager.getInstance().removeCallHistoryListener(callRepositoryListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

    /**
     * Routes clicks from the three views that were given this fragment as their listener. Done is
     * the only path that saves.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.tvSeeMore -> { expandTranscription() }
            R.id.btnCancel -> { closeFragment() }
            R.id.btnDone -> { saveTask() }
            else -> {}
        }
    }
}
