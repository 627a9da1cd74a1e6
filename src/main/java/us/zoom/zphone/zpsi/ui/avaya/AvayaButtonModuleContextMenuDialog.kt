/*
 * Shows a dialog with a title, one text field and an optional switch, and reports the entered
 * value for a given button id. Builder collects the values and buildDialog stores them in the
 * arguments bundle, which onCreateView reads to fill the views. The listener and context are kept
 * in plain fields instead. Pressing save runs submitResult, which passes the id, the text and the
 * switch state (null when the switch is hidden) to the listener and then dismisses the dialog. On
 * large screens onViewCreated caps the content width at half of UiUtils.getMaxScreenDimension.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import us.zoom.ktx.isVisible
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaSingleInputContextMenuDialogBinding
import us.zoom.zmsg.view.BaseContextMenuDialog

class AvayaButtonModuleContextMenuDialog() : BaseContextMenuDialog() {

    companion object {
        const val TAG = "AvayaButtonModuleContextMenuDialog"

        private const val ARG_BUTTON_ID = "ARG_BUTTON_ID"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CONTENT = "ARG_CONTENT"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_ENABLED = "ARG_ENABLED"
        private const val ARG_SHOW_TOGGLE = "ARG_SHOW_TOGGLE"

        private fun buildDialog(builder: Builder): AvayaButtonModuleContextMenuDialog {
            // The listener and context are fields, not arguments. A dialog built through the
            // no-argument constructor has neither, so submitResult only dismisses and
            // onViewCreated skips the width cap.
            val dialog = AvayaButtonModuleContextMenuDialog(builder.context)
            dialog.setActionListener(builder.actionListener)
            dialog.setContext(builder.context)
            val args = Bundle()
            args.putString(ARG_BUTTON_ID, builder.buttonId)
            args.putString(ARG_TITLE, builder.title)
            args.putString(ARG_CONTENT, builder.content)
            args.putString(ARG_HINT, builder.hint)
            // enabled becomes the switch's initial checked state, and it is applied even when the
            // switch is hidden.
            args.putBoolean(ARG_ENABLED, builder.enabled)
            args.putBoolean(ARG_SHOW_TOGGLE, builder.showToggle)
            dialog.arguments = args
            return dialog
        }

        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }
    }

    /**
     * Set only by the secondary constructor and read only for the width cap.
     */
    private var context: Context? = null


    constructor(context: Context?) : this() {
        this.context = context
    }

    interface ActionListener {
        /**
         * The default body does nothing. enabled is null when the switch was hidden, and otherwise
         * it is the switch's checked state.
         */
        fun onActionSubmitted(buttonId: String, value: String, enabled: Boolean?) {}
    }

    class Builder(val context: Context?) {
        var actionListener: ActionListener? = null
        var buttonId: String? = null
        var title: String? = null
        var content: String? = null
        var hint: String? = null
        var showToggle: Boolean = false
        /**
         * With these defaults the switch is hidden and unchecked, and fields left unset reach the
         * views as null.
         */
        var enabled: Boolean = false
        fun actionListener(actionListener: ActionListener?): Builder {
            this.actionListener = actionListener
            return this
        }

        fun buttonId(buttonId: String?): Builder {
            this.buttonId = buttonId
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        fun hint(hint: String?): Builder {
            this.hint = hint
            return this
        }

        fun enabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun showToggle(showToggle: Boolean): Builder {
            this.showToggle = showToggle
            return this
        }

        fun build(): AvayaButtonModuleContextMenuDialog = buildDialog(this)

        fun show(fragmentManager: FragmentManager?): AvayaButtonModuleContextMenuDialog {
            val dialog = build()
            // A null fragmentManager throws NullPointerException here.
            dialog.showDialog(fragmentManager!!)
            return dialog
        }
    }

    /**
     * Assigned in onCreateView. submitResult reads it, and submitResult can only be reached from
     * the save button wired up there.
     */
    private lateinit var mViewBinding: ZmAvayaSingleInputContextMenuDialogBinding

    private var actionListener: ActionListener? = null

    fun setActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    private fun submitResult() {
        actionListener?.let {
            // Missing arguments or a missing button id skip the callback, but the dialog is still
            // dismissed below.
            val args = arguments ?: return
            val buttonId = args.getString(ARG_BUTTON_ID) ?: return
            val content = mViewBinding.etContent.text.toString()
            val switch = mViewBinding.switchInput
            // Visibility decides whether a toggle value is sent, so a hidden switch's preset state
            // never reaches the listener.
            val toggle = if (switch.isVisible()) switch.isChecked else null
            it.onActionSubmitted(buttonId, content, toggle)
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = ZmAvayaSingleInputContextMenuDialogBinding.inflate(inflater, container, false)
        mViewBinding.btnSave.setOnClickListener {
            submitResult()
        }

        arguments?.let {
            mViewBinding.tvTitle.text = it.getString(ARG_TITLE)
            mViewBinding.etContent.setText(it.getString(ARG_CONTENT))
            mViewBinding.etContent.hint = it.getString(ARG_HINT)
            // This visibility is what submitResult checks to choose between a Boolean and null.
            mViewBinding.switchInput.visibility = if (it.getBoolean(ARG_SHOW_TOGGLE)) View.VISIBLE else View.GONE
            mViewBinding.switchInput.isChecked = it.getBoolean(ARG_ENABLED)
        }

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<ConstraintLayout>(R.id.content_layout)

        // The width cap is applied only when context is available.
        context?.let {
            // On large screens, limit the content width to half of the screen size
            if (UiUtils.isLargeScreen(it)) {
                val maxDimension = UiUtils.getMaxScreenDimension(it)
                // Example: a maximum dimension of 2400 gives a maximum width of 1200. Integer
                // division drops the half for odd values.
                val maxWidth = maxDimension / 2
                root.maxWidth = maxWidth
            }
        }
    }

}
