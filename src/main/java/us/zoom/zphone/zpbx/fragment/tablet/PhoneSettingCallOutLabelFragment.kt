/*
 * Lets the user edit a call-out label and publishes the saved text on the EventBus. The starting
 * label arrives in the arguments under RESULT_LABEL_TEXT_KEY and fills the text field. The save
 * button is enabled and restyled whenever the field has text. Pressing save posts an EventPayload
 * carrying the text, hides the keyboard and closes through the inherited dismiss. The companion
 * opens the screen pushed into an existing container, in a new container dialog, or in a
 * SimpleActivity.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import kotlin.jvm.JvmStatic
import us.zoom.core.interfaces.TabletFragmentResultListener
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.EventPayload

class PhoneSettingCallOutLabelFragment : PhoneSettingCallOutBaseFragment() {
    private var editText: EditText? = null
    private var saveButton: Button? = null
    /**
     * Holds the label from the arguments; onClick reads the current field text into a local
     * variable instead.
     */
    private var labelText: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.editText = view.findViewById(R.id.editNumber)
        this.saveButton = view.findViewById(R.id.btnSave)
        val arguments = getArguments()
        labelText = arguments?.getString(RESULT_LABEL_TEXT_KEY)
        if (editText != null) {
            editText?.setText(labelText)
        }
        // Runs before the text listener is attached, so the button already reflects the prefilled
        // label; a null label leaves save disabled.
        updateSaveButtonState()
        bindListeners()
    }

    private fun bindListeners() {
        if (editText != null) {
            // Only afterTextChanged acts, re-evaluating the button after every edit.
            editText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButtonState()
                }
            })
        }
        if (saveButton != null) {
            // The fragment itself is the click listener, and onClick filters by the btnSave id.
            saveButton!!.setOnClickListener(this)
        }
    }

    /**
     * Empty or missing text disables the button with the gray styling. Any non-empty text, even
     * whitespace only, enables it with the dark styling.
     */
    private fun updateSaveButtonState() {
        if (editText?.getText()?.toString().isNullOrEmpty()) {
            if (saveButton != null) {
                saveButton!!.setEnabled(false)
            }
            if (saveButton != null) {
                saveButton!!.setTextColor(getContext()?.getColorStateList(R.drawable.zm_button_text_color_on_gray))
            }
            if (saveButton != null) {
                saveButton!!.setBackground(getContext()?.getDrawable(R.drawable.zm_button_happypath_gray))
            }
        } else {
            if (this.saveButton != null) {
                saveButton!!.setEnabled(true)
            }
            if (saveButton != null) {
                saveButton!!.setTextColor(getContext()?.getColorStateList(R.drawable.zm_button_text_color_on_dark))
            }
            if (saveButton != null) {
                saveButton!!.setBackground(getContext()?.getDrawable(R.drawable.zm_button_happypath))
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.getId()
        if ((id == R.id.btnSave)) {
            var labelText: String? = null
            // Reads the field at click time, so the saved value is what the user typed, not the
            // original argument.
            if (this.editText != null && editText!!.getText() != null) {
                labelText = editText!!.getText().toString()
            }
            if (labelText != null) {
                // Both branches post the same payload, and dismiss follows either way. The tablet
                // check only decides how the activity used to hide the keyboard is found.
                if (ZmDeviceUtils.isTabletNew(getActivity())) {
                    sendResultToFragment(this, labelText)
                } else {
                    sendResultToActivity(getActivity(), labelText)
                }
                dismiss()
            }
        }
    }

    private fun sendResultToActivity(activity: Activity?, labelText: String?) {
        val activity = activity
        if (activity != null) {
            // The label is delivered only through the EventBus, not as an activity result, so a
            // caller receives it only by listening for EventPayload.
            val eventPayload = EventPayload(labelText, 4)
            EventBus.getInstance().post(eventPayload)
            if (activity is ZMActivity) {
                KeyboardUtils.hideSoftInput(activity)
            }
        }
    }

    private fun sendResultToFragment(fragment: TabletFragmentResultListener?, labelText: String) {
        if (fragment != null) {
            val eventPayload = EventPayload(labelText, 4)
            EventBus.getInstance().post(eventPayload)
            // The keyboard is hidden only when the owning activity is a ZMActivity.
            if (fragment is Fragment) {
                val activity: Activity? = (fragment as Fragment?)!!.getActivity()
                if (activity is ZMActivity) {
                    KeyboardUtils.hideSoftInput(activity)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_label, container, false)
        return view
    }

    companion object LabelCompanion {
        /**
         * The same key carries the incoming label in the arguments.
         */
        const val RESULT_LABEL_TEXT_KEY: String = "result_label_text"

        private const val TAG = "PhoneSettingCallOutLabelFragment"

        @JvmStatic
        fun showFromFragment(fragment: Fragment?, label: String?) {
            if (fragment is ZmContainerDialogFragment) {
                val target: DialogFragment = PhoneSettingCallOutLabelFragment()
                val bundle = Bundle()
                bundle.putString(RESULT_LABEL_TEXT_KEY, label)
                target.setArguments(bundle)
                (fragment as ZmContainerDialogFragment?)!!.pushFragment(target)
            } else {
                showFromManager(fragment?.getChildFragmentManager(), label)
            }
        }

        @JvmStatic
        fun showFromManager(fragmentManager: FragmentManager?, label: String?) {
            val bundle = Bundle()
            bundle.putString(RESULT_LABEL_TEXT_KEY, label)
            ZmContainerDialogFragment.showDialog(
                fragmentManager, PhoneSettingCallOutLabelFragment::class.java.getName(),
                bundle
            )
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, label: String?) {
            val bundle = Bundle()
            bundle.putString(RESULT_LABEL_TEXT_KEY, label)
            SimpleActivity.show(
                fragment, PhoneSettingCallOutLabelFragment::class.java.getName(),
                bundle, 0, 2
            )
        }
    }
}
