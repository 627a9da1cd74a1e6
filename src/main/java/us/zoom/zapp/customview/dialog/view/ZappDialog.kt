/*
 * Shows a dialog fragment with two text lines and two buttons, built from a ZappDialogBuilder
 * block. show splits the builder's output in two: the click and cancel callbacks go into the
 * activity-scoped DialogViewModel, and the ZappDialogParams go into the fragment's arguments. The
 * fragment reads the params back in onCreateDialog and the callbacks in onCreateView.
 * onViewCreated then fills each text view and button, hiding any whose resolved text is null or
 * blank.
 */
package us.zoom.zapp.customview.dialog.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import us.zoom.setVisible
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmZappDialogLayoutBinding
import us.zoom.zapp.customview.dialog.ZappDialogBuilder
import us.zoom.zapp.customview.dialog.data.ZappDialogListeners
import us.zoom.zapp.customview.dialog.data.ZappDialogParams
import us.zoom.zapp.customview.dialog.viewModel.DialogViewModel

internal class ZappDialog : ZMDialogFragment() {

    companion object {
        const val TAG = "ZappDialog"

        private const val PARAMS_KEY = "ZappDialogParams"

        /**
         * Runs the caller's negative callback first, then dismisses. With no params at all the
         * dialog still dismisses, so only an explicit autoDismissOnNegativeButtonClick of false
         * keeps it open.
         */
        private fun onNegativeClick(dialog: ZappDialog, button: Button, view: View) = with(dialog) {
            listeners?.negativeButtonClickListener?.let { it(this, button) }
            if (params == null || params!!.autoDismissOnNegativeButtonClick) {
                dialog.dismiss()
            }
            Unit
        }

        /**
         * Follows the same order as the negative path: callback first, then dismiss unless
         * autoDismissOnPositiveButtonClick is false.
         */
        private fun onPositiveClick(dialog: ZappDialog, button: Button, view: View) = with(dialog) {
            listeners?.positiveButtonClickListener?.let { it(this, button) }
            if (params == null || params!!.autoDismissOnPositiveButtonClick) {
                dialog.dismiss()
            }
            Unit
        }

        /**
         * Does nothing when the fragment has no activity.
         */
        fun show(fragment: Fragment, dialogTag: String = TAG, block: ZappDialogBuilder.() -> Unit)  {
            fragment.activity?.let { activity -> show(activity = activity, dialogTag, block) }
        }

        fun show(
            activity: FragmentActivity, dialogTag: String = TAG, block: ZappDialogBuilder.() -> Unit
        ) {
            // When shouldShow rejects the tag, dismiss is called for that tag instead of showing a
            // new dialog.
            activity.supportFragmentManager.let { manager ->
                if (shouldShow(manager, dialogTag, null)) {
                    with(ZappDialogBuilder().apply(block)) {
                        // Listeners are stored before showDialog, so they are already in the view
                        // model when the fragment's onCreateView reads them.
                        setListeners(activity, buildListeners())
                        showDialog(manager, buildParams(), dialogTag)
                    }
                } else {
                    dismiss(manager, dialogTag)
                }
            }
        }

        private fun setListeners(activity: FragmentActivity, listeners: ZappDialogListeners) {
            // Scoped to the activity, so the fragment's ViewModelProvider(requireActivity())
            // lookup returns this same instance. A later show on the same activity replaces the
            // stored listeners.
            with(ViewModelProvider(activity)[DialogViewModel::class.java]) { dialogData = listeners }
        }

        private fun showDialog(
            fragmentManager: FragmentManager,
            params: ZappDialogParams,
            dialogTag: String = TAG
        ) {
            ZappDialog().apply {
                arguments = Bundle().apply { putParcelable(PARAMS_KEY, params) }
                showNow(fragmentManager, dialogTag)
            }
        }
    }

    private var binding: ZmZappDialogLayoutBinding? = null
    private var params: ZappDialogParams? = null
    private var listeners: ZappDialogListeners? = null

    /**
     * The cancel callback receives the fragment and runs before the superclass handles the cancel.
     * When there are no listeners, only the superclass runs.
     */
    override fun onCancel(dialog: DialogInterface) = with(listeners) {
        this?.cancelEventListener?.let { it(this@ZappDialog) }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Params are read here because onCreateDialog runs before onCreateView, and the bind
        // methods rely on this field.
        params = arguments?.getParcelable(PARAMS_KEY)
        // Touch-outside cancelling is changed only when the caller set it; null leaves the
        // dialog's default.
        params?.canceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
        // The local params here is the window's layout attributes, not the dialog params.
        // WRAP_CONTENT in both directions sizes the window to its content.
        dialog.window?.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_Material)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  ZmZappDialogLayoutBinding.inflate(inflater, container, false)
        listeners = ViewModelProvider(requireActivity())[DialogViewModel::class.java].dialogData
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        bindFirstLevelContentText()
        bindNegativeButton()
        bindPositiveButton()
    }

    private fun bindFirstLevelContentText() {
        // A literal string wins over the resource ID, which is used only when the string is null.
        // For example, text "  " with an ID set picks "  ", which is blank, so the view is hidden
        // and the ID is ignored.
        val firstLevelContentText = with(params) {
            this?.firstLevelContentText ?: this?.firstLevelContentTextResId?.let { context?.getString(it) }
        }
        binding?.firstLevelContentText?.let {
            if (!firstLevelContentText.isNullOrBlank()) {
                setVisible(it, true)
                it.text = firstLevelContentText
            } else {
                setVisible(it, false)
            }
        }

        // The second-level text follows the same rule as the first, inside this same method.
        val secondLevelContentText = with(params) {
            this?.secondLevelContentText
                ?: this?.secondLevelContentTextResId?.let { context?.getString(it) }
        }
        binding?.secondLevelContentText?.let {
            if (!secondLevelContentText.isNullOrBlank()) {
                setVisible(it, true)
                it.text = secondLevelContentText
            } else {
                setVisible(it, false)
            }
        }
    }

    private fun bindNegativeButton() {
        val negativeButtonText = with(params) {
            this?.negativeButtonText ?: this?.negativeButtonTextResId?.let { context?.getString(it) }
        }
        with(binding?.negativeButton) {
            this?.let {
                // The click listener is attached only when the button is shown. Inside it, it is
                // the button and view is the clicked view.
                if (!negativeButtonText.isNullOrBlank()) {
                    setVisible(it, true)
                    it.text = negativeButtonText
                    it.setOnClickListener { view ->
                        onNegativeClick(this@ZappDialog, it, view)
                    }
                } else {
                    setVisible(it, false)
                }
            }
        }
    }

    private fun bindPositiveButton() {
        val positiveButtonText = with(params) {
            this?.positiveButtonText
                ?: this?.positiveButtonTextResId?.let { context?.getString(it) }
        }
        with(binding?.positiveButton) {
            this?.let {
                // Works the same as the negative button: the button is hidden when its resolved
                // text is null or blank, and no click listener is set in that case.
                if (!positiveButtonText.isNullOrBlank()) {
                    setVisible(it, true)
                    it.text = positiveButtonText
                    it.setOnClickListener { view ->
                        onPositiveClick(this@ZappDialog, it, view)
                    }
                } else {
                    setVisible(it, false)
                }
            }
        }
    }
}
