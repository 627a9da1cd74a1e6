/*
 * Edits or deletes one voicemail prioritization topic, which arrives as serialized proto bytes in
 * the fragment arguments. Either companion show method packs the topic; onViewCreated parses it,
 * fills the name and description fields, and routes all three buttons through onClick. A text
 * watcher keeps Save unclickable while the description still equals the stored one. Save sends an
 * updated copy and Delete, after a confirmation dialog, sends the topic id to the AI companion
 * manager, and both then close the screen through dismissFragment.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPAICompanionManager

class PBXVoicemailPrioritizationEditFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Set only in onViewCreated, so the watcher, save and delete paths all depend on the view
     * having been created first.
     */
    private var topic: PhoneProtos.CmmSIPCallVoicemailIntentProto? = null
    private var cancelButton: Button? = null
    private var saveButton: Button? = null
    private var deleteButton: Button? = null
    private var descEditText: EditText? = null
    private var nameTextView: TextView? = null

    /**
     * Does nothing if the host activity is not a ZMActivity; only the Delete button of the alert
     * calls deleteTopic, and the other two buttons have no effect.
     */
    private fun showDeleteConfirm() {
        val zmActivity = activity as? ZMActivity ?: return
        DialogUtils2.showAlertDialogColored(zmActivity, false,
            getString(R.string.zm_pbx_voicemail_prioritization_dialog_delete_title_612094),
            getString(R.string.zm_pbx_voicemail_prioritization_dialog_delete_desc_612094, topic?.name),
            getString(R.string.zm_btn_delete), { _, _ ->
                deleteTopic()
            }, true, "", { _, _ ->
                // do nothing
            }, false, getString(R.string.zm_btn_cancel), { _, _ ->
                // do nothing
            }, false
        )
    }

    // Save stays disabled while the description matches the stored one.
    private class TopicDescWatcher(
        private val editText: EditText,
        private val fragment: PBXVoicemailPrioritizationEditFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Compares the whole current text, not just the last edit, so typing a character and then
         * erasing it disables Save again; the gray or white color and the spoken "disabled" suffix
         * change together with the clickable flag.
         */
        override fun afterTextChanged(s: Editable?) {
            if (StringUtils.isSameString(editText.text.toString(), fragment.topic?.description)) {
                fragment.saveButton?.isClickable = false
                fragment.saveButton?.setTextColor(editText.resources.getColor(R.color.zm_text_gray))
                fragment.saveButton?.contentDescription = editText.resources.getString(R.string.zm_btn_save) +","+ editText.resources.getString(R.string.zm_accessbility_btn_disabled_453189)
            } else {
                fragment.saveButton?.isClickable = true
                fragment.saveButton?.setTextColor(editText.resources.getColor(R.color.zm_v1_white))
                fragment.saveButton?.contentDescription = editText.resources.getString(R.string.zm_btn_save)
            }
        }
    }

    private fun saveDescription() {
        val text = descEditText?.text?.toString()
        // A blank description neither saves nor closes the screen, so the user stays in the
        // editor.
        if (text.isNullOrEmpty()) return
        // The builder starts from the existing topic, so every field except the description is
        // carried over unchanged.
        val newTopic = PhoneProtos.CmmSIPCallVoicemailIntentProto.newBuilder(topic).setDescription(text).build()
        CmmSIPAICompanionManager.instance.updateIntent(newTopic)
        dismissFragment()
    }

    private fun deleteTopic() {
        // Without a parsed topic there is no id, so nothing is deleted and the screen stays open.
        val id = topic?.id ?: return
        CmmSIPAICompanionManager.instance.deleteIntents(listOf(id))
        dismissFragment()
    }

    /**
     * Hides the keyboard first, while the view is still attached. On phones the fragment finishes
     * its host. On tablets inside a ZmContainerDialogFragment, it pops one back-stack entry of the
     * manager from getFragmentManagerByType(1) if there is one, and otherwise dismisses the whole
     * container. Any other host dismisses this dialog itself.
     */
    private fun dismissFragment() {
        KeyboardUtils.hideSoftInput(activity, view)
        if (!ZmDeviceUtils.isTabletNew(context)) {
            finishFragment(true);
        } else {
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
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> dismissFragment()
            R.id.btnSave -> saveDescription()
            R.id.btnDelete -> showDeleteConfirm()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topic = PhoneProtos.CmmSIPCallVoicemailIntentProto.parseFrom(arguments?.getByteArray(ARG_TOPIC_KEY))

        cancelButton = view.findViewById<Button>(R.id.btnCancel).apply { setOnClickListener(this@PBXVoicemailPrioritizationEditFragment) }
        saveButton = view.findViewById<Button>(R.id.btnSave).apply {
            setOnClickListener(this@PBXVoicemailPrioritizationEditFragment)
            // Starts disabled because the field is about to be filled with the stored description,
            // which the watcher would also treat as unchanged.
            isClickable = false
            contentDescription = view.resources.getString(R.string.zm_btn_save) + "," +  view.resources.getString(R.string.zm_accessbility_btn_disabled_453189)
        }
        deleteButton = view.findViewById<Button>(R.id.btnDelete).apply {
            setOnClickListener(this@PBXVoicemailPrioritizationEditFragment)
        }
        nameTextView = view.findViewById<TextView>(R.id.txtTopicName).apply {
            text = topic?.name
        }
        descEditText = view.findViewById<EditText>(R.id.etTopicDesc).apply {
            val descEditable = Editable.Factory.getInstance().newEditable(topic?.description)
            setText(descEditable)
            requestFocus()
            // The keyboard opens after a 500 ms delay; the isAdded check skips it if the fragment
            // was removed in the meantime.
            postDelayed({
                if (this@PBXVoicemailPrioritizationEditFragment.isAdded) {
                    KeyboardUtils.showSoftInput(activity, this)
                }
            }, 500)
            // Attached after setText, so filling in the initial description does not trigger the
            // watcher.
            addTextChangedListener(TopicDescWatcher(this, this@PBXVoicemailPrioritizationEditFragment))
        }
    }

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationEditFragment"
        private const val ARG_TOPIC_KEY = "arg_topic"

        @JvmStatic
        fun show(activity: ZMActivity, topic: PhoneProtos.CmmSIPCallVoicemailIntentProto) {
            SimpleActivity.show(
                activity, PBXVoicemailPrioritizationEditFragment::class.java.name, Bundle()
                    .apply {
                        putByteArray(ARG_TOPIC_KEY, topic.toByteArray())
                    },
                0
            )
        }

        @JvmStatic
        fun show(supportFragmentManager: FragmentManager?, topic: PhoneProtos.CmmSIPCallVoicemailIntentProto) {
            ZmContainerDialogFragment.showDialog(
                supportFragmentManager, PBXVoicemailPrioritizationEditFragment::class.java.name, Bundle()
                    .apply {
                        putByteArray(ARG_TOPIC_KEY, topic.toByteArray())
                    }
            )
        }
    }
}
