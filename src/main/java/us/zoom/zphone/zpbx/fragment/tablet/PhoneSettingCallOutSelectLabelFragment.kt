/*
 * Lets the user pick which kind of number label, a type from 0 to 4, applies to an outgoing call,
 * and reports the choice when the fragment is destroyed. The arguments carry the starting type and
 * label. onViewCreated reads them, registers on the event bus, wires the observers and click
 * handlers, then seeds the view model. Every change, whether from a radio click or a bus event,
 * goes through the view model's target type, and its observer checks the matching radio and shows
 * or hides the category. onDestroy posts the final label and type as an EventData.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.SimpleActivity
import kotlin.jvm.JvmStatic
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.EventData
import us.zoom.zphone.eventbus.EventPayload
import us.zoom.zphone.zpbx.viewmodel.PhoneSelectLabelCallOutViewModel

class PhoneSettingCallOutSelectLabelFragment : PhoneSettingCallOutBaseFragment() {

    companion object {
        const val RESULT_LABEL_KEY = "result_call_out_label"
        const val RESULT_LABEL_TYPE_KEY = "result_call_out_label_type"
        private const val TAG = "PhoneSettingCallOutSelectLabelFragment"

        /**
         * When the host is already a container dialog, the new picker is pushed onto it so it
         * stacks inside that dialog. Any other host, or null, falls back to a new dialog on the
         * host's child fragment manager, and that manager is null when the host is null.
         */
        @JvmStatic
        fun show(fragment: Fragment?, type: Int, label: String) {
            if (fragment is ZmContainerDialogFragment) {
                val f = PhoneSettingCallOutSelectLabelFragment()
                val bundle = Bundle().apply {
                    putInt(RESULT_LABEL_TYPE_KEY, type)
                    putString(RESULT_LABEL_KEY, label)
                }
                f.arguments = bundle
                fragment.pushFragment(f)
            } else {
                showInDialog(fragment?.childFragmentManager, type, label)
            }
        }

        /**
         * Builds the same two-key argument bundle as show and passes the class name to the
         * container dialog, which creates the fragment from it.
         */
        @JvmStatic
        fun showInDialog(fm: FragmentManager?, type: Int, label: String) {
            val bundle = Bundle().apply {
                putInt(RESULT_LABEL_TYPE_KEY, type)
                putString(RESULT_LABEL_KEY, label)
            }
            ZmContainerDialogFragment.showDialog(
                fm,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                bundle
            )
        }

        /**
         * Opens the picker through SimpleActivity instead of a dialog, with the same arguments.
         */
        @JvmStatic
        fun showInActivity(fragment: Fragment?, type: Int, label: String) {
            val bundle = Bundle().apply {
                putInt(RESULT_LABEL_TYPE_KEY, type)
                putString(RESULT_LABEL_KEY, label)
            }
            SimpleActivity.show(
                fragment,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                bundle,
                0,
                2
            )
        }
    }

    private var radioGroup: RadioGroup? = null
    private var noneRadio: RadioButton? = null
    private var mobileRadio: RadioButton? = null
    private var homeRadio: RadioButton? = null
    private var officeRadio: RadioButton? = null
    private var otherRadio: RadioButton? = null
    private var category: ZMSettingsCategory? = null
    private var noSetTipView: View? = null
    private var stateText: TextView? = null
    /**
     * Holds the last type the observer saw, and it is the type that onDestroy posts.
     */
    private var labelType = 0
    private val viewModel: PhoneSelectLabelCallOutViewModel by viewModels()
    /**
     * The label is passed to the label editor and becomes the view model's text when type 4 is
     * shown. Each bus event replaces it.
     */
    private var label = ""

    private fun bindClickListeners() {
        noneRadio?.setOnClickListener(this)
        mobileRadio?.setOnClickListener(this)
        homeRadio?.setOnClickListener(this)
        officeRadio?.setOnClickListener(this)
        otherRadio?.setOnClickListener(this)
        noSetTipView?.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Types 1 to 4 select mobile, home, office and other, and anything else, including null,
        // selects none. labelType keeps the raw value, so a type of 7 checks none while labelType
        // stays 7 and the category visibility is left unchanged.
        viewModel.getTargetType().observe(this) { event ->
            val type = event.peekContent()
            radioGroup?.check(
                when (type) {
                    1 -> R.id.radioCallOutMobile
                    2 -> R.id.radioCallOutHome
                    3 -> R.id.radioCallOutOffice
                    4 -> R.id.radioCallOutOther
                    else -> R.id.radioCallOutNone
                }
            )
            labelType = type ?: 0
            updateCategoryVisibility(type)
        }
        // Empty or null text is ignored, so the state line keeps its previous value.
        viewModel.text.observe(this) {
            if (!StringUtils.isEmptyOrNull(it.peekContent())) {
                stateText?.text = it.peekContent()
            }
        }
    }

    /**
     * Seeds the view model with the type from the arguments, and the type observer turns it into a
     * checked radio. For type 4 the category opens and the label becomes the state text.
     */
    private fun applyInitialLabel() {
        viewModel.setTargetType(labelType)
        updateCategoryVisibility(labelType)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.radioCallOutNone -> viewModel.setTargetType(0)
            R.id.radioCallOutMobile -> viewModel.setTargetType(1)
            R.id.radioCallOutHome -> viewModel.setTargetType(2)
            R.id.radioCallOutOffice -> viewModel.setTargetType(3)
            R.id.radioCallOutOther -> viewModel.setTargetType(4)
            // The tip opens the label editor with the current label. On tablets it stacks on the
            // parent fragment manager, and on other devices it opens a separate activity.
            R.id.optionCallOutLabelTargetNoSetTip -> {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PhoneSettingCallOutLabelFragment.showFromManager(parentFragmentManager, label)
                } else {
                    PhoneSettingCallOutLabelFragment.showInActivity(this, label)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_callout_select_label,
            container,
            false
        )
    }

    /**
     * Unregistering first stops this fragment from receiving its own post. The final label and
     * type then go to whatever listens on the bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        EventBus.getInstance().post(EventData(label, labelType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioGroup = view.findViewById(R.id.radioGroupCallOutType)
        noneRadio = view.findViewById(R.id.radioCallOutNone)
        mobileRadio = view.findViewById(R.id.radioCallOutMobile)
        homeRadio = view.findViewById(R.id.radioCallOutHome)
        officeRadio = view.findViewById(R.id.radioCallOutOffice)
        otherRadio = view.findViewById(R.id.radioCallOutOther)
        category = view.findViewById(R.id.catCallOutLabelTarget)
        noSetTipView = view.findViewById(R.id.optionCallOutLabelTargetNoSetTip)
        stateText = view.findViewById(R.id.txtLabelState)
        // The arguments are read before the observers are attached and before applyInitialLabel,
        // which needs labelType and label to already hold them.
        labelType = arguments?.getInt(RESULT_LABEL_TYPE_KEY) ?: 0
        label = arguments?.getString(RESULT_LABEL_KEY).toString()
        EventBus.getInstance().register(this)
        observeViewModel()
        bindClickListeners()
        lifecycle.addObserver(viewModel)
        applyInitialLabel()
    }

    @Subscribe
    fun onLabelEvent(event: EventPayload) {
        handleLabelEvent(event)
    }

    // The label target category is only shown for type 4 ("other").
    private fun updateCategoryVisibility(type: Int?) {
        // Null does nothing, and values outside 0 to 4 leave the visibility unchanged. With type 4
        // the label is also pushed as the view model's text so the state line shows it.
        if (type != null) {
            when (type) {
                in 0..3 -> {
                    category?.visibility = View.GONE
                }
                4 -> {
                    category?.visibility = View.VISIBLE
                    viewModel.setText(label)
                }
            }
        }
    }

    /**
     * An event replaces the label with its name and the type with its count. If the count is 4,
     * the type observer shows the category and sets the text to this same label a second time.
     */
    private fun handleLabelEvent(obj: EventPayload) {
        label = obj.getName()
        viewModel.setTargetType(obj.count)
        viewModel.setText(obj.getName())
    }
}
