/*
 * Runs a two-step dialog screen for adding a voicemail prioritization topic. The user first types
 * topic text, and confirming sends it to the view model's createTopic. If the view model then
 * publishes a selected intent with a non-empty description, the screen switches to a confirm step.
 * That step shows the intent's name, prefills the editable description and rebinds confirm to
 * saveTopic. The view model's loading, success and errorCode LiveData drive the waiting dialog,
 * closing the screen and error alerts.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R

open class PBXVoicemailPrioritizationAddFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationAddFragment"

        @JvmStatic
        fun show(fragment: Fragment) {
            // Opens this fragment by class name inside a SimpleActivity, passing an empty argument
            // bundle.
            SimpleActivity.show(
                fragment,
                PBXVoicemailPrioritizationAddFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * Scoped to this fragment, so its LiveData lives as long as the fragment and is observed only
     * against the view lifecycle.
     */
    private val viewModelLazy: PrioritizationViewModel by viewModels()

    /**
     * Kept so the text watcher and the selectedIntent observer can change its label, colour,
     * description and click handler after onViewCreated.
     */
    private var confirmButton: Button? = null

    private var topicNameView: TextView? = null
    private var descView: TextView? = null

    private var topicContentEdit: EditText? = null

    /**
     * At most one waiting dialog is tracked. showWaitingDialog dismisses any earlier one first,
     * and dismissWaitingDialog clears the reference.
     */
    private var waitingDialog: WaitingDialog? = null

    /**
     * Shows the alert only when the host is a ZMActivity. If the fragment is detached or hosted
     * elsewhere, the message is dropped.
     */
    private fun showErrorMessage(msgId: Int) {
        val context = activity ?: return
        if (context is ZMActivity) {
            DialogUtils2.showAlertDialogSingle(
                context,
                null,
                context.getString(msgId),
                R.string.zm_btn_ok,
              null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_add, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup is null-safe, and both back and cancel route through exitFragment, so they
        // behave the same.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    exitFragment()
                }

                override fun onCancel() {
                    exitFragment()
                }
            })
        }

        // Starts with a disabled accessibility description. Tapping with empty text has no effect
        // because submitContent ignores empty content.
        view.findViewById<Button>(R.id.btnConfirm).apply {
            setOnClickListener {
                submitContent()
            }
            contentDescription = "${getString(R.string.zm_btn_next)}, ${getString(R.string.zm_accessbility_btn_disabled_453189)}"
            confirmButton = this
        }

        descView = view.findViewById(R.id.txtDesc)
        topicNameView = view.findViewById(R.id.txtTopicName)

        view.findViewById<EditText>(R.id.etTopicContent).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An empty topic name means the first step is still showing, so the label is
                    // Next. Once selectedIntent has filled the name, the label becomes the submit
                    // text.
                    val submitLabel = if (topicNameView?.text?.isEmpty() == true) {
                        getString(R.string.zm_btn_next)
                    } else {
                        getString(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
                    }
                    // Empty text makes the button unclickable, gray and announced as disabled. Any
                    // text, even one character, makes it clickable and blue.
                    if (s.isNullOrEmpty()) {
                        confirmButton?.isClickable = false
                        confirmButton?.setTextColor(resources.getColor(R.color.zm_text_gray))
                        confirmButton?.contentDescription = "$submitLabel, ${getString(R.string.zm_accessbility_btn_disabled_453189)}"
                    } else {
                        confirmButton?.isClickable = true
                        confirmButton?.setTextColor(resources.getColor(R.color.zm_text_blue))
                        confirmButton?.contentDescription = submitLabel
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            topicContentEdit = this
        }

        // Mirrors the loading flag: true shows the waiting dialog, false dismisses it.
        viewModelLazy.loading.observe(viewLifecycleOwner) {
            if (it) {
                showWaitingDialog()
            } else {
                dismissWaitingDialog()
            }
        }

        // Only a true value closes the screen; false is ignored.
        viewModelLazy.success.observe(viewLifecycleOwner) {
            if (it) {
                exitFragment()
            }
        }

        // Switches to the confirm step only for a non-null intent with a non-empty description;
        // otherwise the first step stays. The new click listener replaces submitContent, so later
        // taps save rather than create.
        viewModelLazy.selectedIntent.observe(viewLifecycleOwner) {
            it?.apply {
                if (!description.isNullOrEmpty()) {
                    descView?.text = getString(R.string.zm_pbx_voicemail_prioritization_add_confirm_desc_612094)
                    topicNameView?.text = name
                    topicNameView?.visibility = View.VISIBLE
                    confirmButton?.text = getString(R.string.zm_pbx_voicemail_prioritization_add_submit_612094)
                    confirmButton?.setOnClickListener {
                        submitTopic()
                    }
                    topicContentEdit?.apply {
                        // Caps the field at 500 characters before the description is prefilled.
                        filters = arrayOf(InputFilter.LengthFilter(500))
                        setText(Editable.Factory.getInstance().newEditable(description))
                        requestFocus()
                        // Delayed 700 ms so the keyboard and accessibility focus are requested
                        // after the view settles. The isAdded check skips this if the fragment was
                        // removed in the meantime.
                        postDelayed({
                            if (isAdded) {
                                KeyboardUtils.showSoftInput(activity, this)
                                AccessibilityUtils.requestAccessibilityFocus(this)
                            }
                        }, 700)
                    }
                }
            }
        }

        // Code 3 shows the already-exists alert, while 401, 508 and 501 show the server alert. Any
        // other code, including null, shows nothing.
        viewModelLazy.errorCode.observe(viewLifecycleOwner) {
            if (it == 3) {
                showErrorMessage(R.string.zm_pbx_voicemail_prioritization_error_alread_exist_612094)
            } else if (it == 401 || it == 508 || it == 501) {
                showErrorMessage(R.string.zm_pbx_voicemail_prioritization_error_server_612094)
            }
        }

    }

    /**
     * Hides the keyboard first. On a tablet inside a ZmContainerDialogFragment, it pops the child
     * back stack if it has entries, else dismisses the container. On a tablet without that parent
     * it dismisses itself, and on phones it finishes the fragment.
     */
    private fun exitFragment() {
        KeyboardUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            parentFragment.let {
                if (it is ZmContainerDialogFragment) {
                    val fm = getFragmentManagerByType(1)
                    if (fm != null && fm.backStackEntryCount > 0) {
                        fm.popBackStackImmediate()
                    } else {
                        it.dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            finishFragment(true)
        }
    }


    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * First-step action: creates a topic from the typed text, ignoring empty input.
     */
    private fun submitContent() {
        val content = topicContentEdit?.text?.toString()
        if (!content.isNullOrEmpty()) {
            viewModelLazy.createTopic(content)
        }
    }

    /**
     * Confirm-step action: saves an intent proto whose name is the displayed topic name and whose
     * description is the edited text.
     */
    private fun submitTopic() {
        val content = topicContentEdit?.text?.toString()
        if (!content.isNullOrEmpty()) {
            viewModelLazy.saveTopic(
                PhoneProtos.CmmSIPCallVoicemailIntentProto.newBuilder()
                    .setName(topicNameView?.text.toString())
                    .setDescription(content)
                    .build()
            )
        }
    }

    private fun showWaitingDialog() {
        // Does nothing once the fragment is no longer added, so no dialog is shown against a
        // detached fragment.
        if (!isAdded) {
            return
        }
        val context = activity
        if (context != null && context is ZMActivity) {
            waitingDialog?.dismiss()
            waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
                show(context.supportFragmentManager, WaitingDialog::class.java.name)
            }
        }
    }
}
