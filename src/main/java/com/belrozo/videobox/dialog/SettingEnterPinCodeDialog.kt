/*
 * Dialog that asks for an extension and a PIN, then sends both back to the screen that opened it.
 * The two static show methods put either a clicked view id or a clicked menu name into the
 * arguments, along with a result target and REQUEST_CODE. onCreateDialog inflates the inputs, and
 * onShow gets the positive button and attaches text watchers. The watchers enable OK only while
 * both fields hold text. OK calls submitResult, which bundles both inputs with the stored click
 * data and returns it. Tablets get it through FragmentResultHelper and other devices through
 * RESULT_REQUEST_KEY, and the dialog is then dismissed.
 */
package com.belrozo.videobox.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class SettingEnterPinCodeDialog :
    ZMDialogFragment(),
    DialogInterface.OnShowListener {

    companion object {

        /**
         * Stored with the result target by both show methods.
         */
        const val REQUEST_CODE = 1000

        /**
         * 接口回调的 requestKey
         */
        const val RESULT_REQUEST_KEY = "REQUEST_KEY_ENTER_PIN_CODE"

        /**
         * Bundle的key
         * 输入的extension code, 为String类型
         */
        const val EXTENSION_CODE_KEY = "BUNDLE_KEY_EXTENSION_CODE"

        /**
         * Bundle的key
         * 输入的pin code, 为String类型
         */
        const val PIN_CODE_KEY = "BUNDLE_KEY_PIN_CODE"

        /**
         * 对话框fragment构造时传入的参数Bundle的key,
         * 点击View的id, 为Integer类型
         */
        const val CLICKED_VIEW_ID_KEY = "BUNDLE_KEY_CLICKED_VIEW_ID"

        /**
         * 对话框fragment构造时传入的参数Bundle的key,
         * 点击Menu的id, 为ZmSettingEnums.MenuName类型
         */
        const val CLICKED_MENU_NAME_KEY = "bundle_key_clicked_menu_name"

        /**
         * Only the view id is put in the arguments, so the menu name in the result is null.
         */
        @JvmStatic
        fun showWithClickedViewId(
            fragmentManager: FragmentManager,
            resultTargetId: String,
            clickedViewId: Int
        ) {
            val fragment = SettingEnterPinCodeDialog()
            val bundle = Bundle()
            bundle.putInt(
                CLICKED_VIEW_ID_KEY,
                clickedViewId
            )
            // The result target goes into the same bundle as the click data and becomes the
            // fragment's arguments.
            FragmentResultHelper.putResultTarget(
                bundle,
                resultTargetId,
                REQUEST_CODE
            )
            fragment.arguments = bundle
            fragment.show(
                fragmentManager,
                SettingEnterPinCodeDialog::class.java.name
            )
        }

        /**
         * Only the menu name is put in the arguments, so the view id in the result is 0, the value
         * Bundle.getInt returns for a missing key.
         */
        @JvmStatic
        fun showWithMenuName(
            fragmentManager: FragmentManager,
            resultTargetId: String,
            menuName: ZmSettingEnums.MenuName
        ) {
            val fragment = SettingEnterPinCodeDialog()
            val bundle = Bundle()
            bundle.putSerializable(
                CLICKED_MENU_NAME_KEY,
                menuName
            )
            FragmentResultHelper.putResultTarget(
                bundle,
                resultTargetId,
                REQUEST_CODE
            )
            fragment.arguments = bundle
            fragment.show(
                fragmentManager,
                SettingEnterPinCodeDialog::class.java.name
            )
        }
    }

    /**
     * The inputs are null until onCreateDialog finds them, and okButton is null until onShow runs.
     */
    private var pinInput: EditText? = null
    private var okButton: Button? = null
    private var extensionInput: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        // Without a context, an empty dialog is returned. The fields then stay null, and any
        // submit would send empty strings.
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.zm_dialog_setting_enter_pin_code,
                null
            )
            extensionInput = view.findViewById(R.id.et_extension)
            pinInput = view.findViewById(R.id.et_pin)
            val zmAlertDialog = ZmDialog.ZmAlertDialogBuilder(context)
                .setTitle(R.string.zm_common_area_setting_pin_dialog_new_title_556066)
                .setView(view)
                .setPositiveButton(
                    R.string.zm_btn_ok
                ) { dialogInterface: DialogInterface, which: Int -> onOkClicked(this, dialogInterface, which) }
                .setNegativeButton(
                    R.string.zm_btn_cancel
                ) { dialogInterface: DialogInterface, which: Int -> onCancelClicked(dialogInterface, which) }
                .setCancelable(true)
                .create()
            // The positive button exists only once the dialog is shown, so its setup waits for
            // onShow.
            zmAlertDialog.setOnShowListener(this)
            return zmAlertDialog
        }
        return createEmptyDialog()
    }

    private fun updateOkButtonState() {
        // Returns early when called before onShow has found the button.
        val okButton = okButton ?: return
        val et_extension = extensionInput
        val et_pin = pinInput
        // Each flag is true only when its field exists and holds at least one character. For
        // example, extension "12" with an empty PIN leaves OK disabled.
        val isExtensionEmpty = et_extension != null && et_extension.length() > 0
        val isPinEmpty = et_pin != null && et_pin.length() > 0
        okButton.isEnabled = isExtensionEmpty && isPinEmpty
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the soft keyboard opened for the inputs before the normal dismissal runs.
        KeyboardUtils.hideSoftInput(activity)
        super.onDismiss(dialog)
    }

    override fun onShow(dialog: DialogInterface?) {
        // A dialog of another type, such as the empty fallback, gets no button handling and no
        // watchers.
        if (dialog is ZmDialog) {
            okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            if (okButton != null) {
                // Starts enabled only if both fields already hold text, such as after restored view state.
                updateOkButtonState()
            }
            // After each edit in either field, the button state is checked again against both
            // fields.
            extensionInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateOkButtonState()
                }
            })
            pinInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateOkButtonState()
                }
            })
        }
    }

    private fun submitResult() {
        // Missing inputs become empty strings rather than null.
        val extension = extensionInput?.text?.toString() ?: ""
        val pinCode = pinInput?.text?.toString() ?: ""
        // The -1 fallback applies only when arguments is null; a present bundle without the key
        // yields 0.
        val clickedViewId = arguments?.getInt(
            CLICKED_VIEW_ID_KEY
        ) ?: -1
        // Null when the dialog was opened with a view id.
        val clickedMenuName = arguments?.getSerializable(
            CLICKED_MENU_NAME_KEY
        )

        val bundle = bundleOf(
            EXTENSION_CODE_KEY to extension,
            PIN_CODE_KEY to pinCode,
            CLICKED_VIEW_ID_KEY to clickedViewId,
            CLICKED_MENU_NAME_KEY to clickedMenuName
        )
        // On tablets the result goes through FragmentResultHelper. Elsewhere it is set on the
        // parent fragment manager under RESULT_REQUEST_KEY, where the listener must be registered.
        if (ZmDeviceUtils.isTabletNew(context)) {
            FragmentResultHelper.setFragmentResult(this, bundle)
        } else {
            setFragmentResult(
                RESULT_REQUEST_KEY,
                bundle
            )
        }
        // Dismisses only after the result has been handed off.
        dismiss()
    }

    private inline fun onOkClicked(
        fragment: SettingEnterPinCodeDialog,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        fragment.submitResult()
    }

    /**
     * Cancel sets no result, so the listener receives nothing.
     */
    private inline fun onCancelClicked(dialogInterface: DialogInterface, which: Int) {
        // no ops
    }
}
