/*
 * A context-menu dialog that offers two ways to start billing the current call: from now or from
 * the beginning. When its view is created, it caps the content width, rounds the menu's corners,
 * captures the current call id once and wires each option to a BillableHoursManager call with that
 * id. The nested builder collects settings, and build copies them onto a new dialog. show builds
 * the dialog and then displays it through a FragmentManager.
 */
package us.zoom.zphone.zpbx.ui.billing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager

class StartBillingContextMenuDialog: BaseContextMenuDialog() {
    companion object {

        const val DEFAULT_VALUE = 0


        /**
         * Forwards the call id to BillableHoursManager.onCallBillingCleared. The clicked view is
         * not used.
         */
        private fun onStartFromNowClick(s: String?, view: View) {
            BillableHoursManager.onCallBillingCleared(s)
        }

        /**
         * Same shape as the handler above, but it calls onCallBillingReset.
         */
        private fun onStartFromBeginningClick(s: String?, view: View) {
            BillableHoursManager.onCallBillingReset(s)
        }

        /**
         * These are private helpers for the nested builder, which can reach the outer companion's
         * private members.
         */
        private fun setContext(dialog: StartBillingContextMenuDialog, context: Context?) {
            dialog.setContext(context)
        }

        private fun setHasItemDecoration(dialog: StartBillingContextMenuDialog, z: Boolean) {
            dialog.setDividerEnabled(z)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.zm_start_billing_context_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context
        // Without a context, the width cap and rounded corners are skipped, but the click handlers
        // below are still set.
        if (context != null) {
            val contentLayout: ConstraintLayout? = view.findViewById(R.id.content_layout)
            // The maximum width is half of what UiUtils.getMaxScreenDimension returns. For
            // example, a result of 2400 px gives a cap of 1200 px.
            contentLayout?.setMaxWidth(UiUtils.getMaxScreenDimension(context) / 2)
            val startBillingLayout: LinearLayout? = view.findViewById(R.id.layout_start_billing)
            if (startBillingLayout != null) {
                // The corner radius is 16 dp, converted to pixels for this context.
                UiUtils.setRoundedOutline(
                    startBillingLayout,
                    UiUtils.dpToPxWithContext(context, 16.0f)
                )
            }
        }
        // The id is read once here. Both handlers use the call that was current when the view was
        // built, even if the current call changes afterwards.
        val callId = CmmSIPCallManager.getInstance().currentCallId
        val startFromNowLayout: LinearLayout? = view.findViewById(R.id.layout_start_billing_from_now)
        val startFromBeginningLayout: LinearLayout? = view.findViewById(R.id.layout_start_billing_from_beginning)
        startFromNowLayout?.setOnClickListener { onStartFromNowClick(callId, it) }
        startFromBeginningLayout?.setOnClickListener { onStartFromBeginningClick(callId, it) }
    }

    /**
     * Defaults are no context and no anchor, scroll bar and scrolling off, and dividers on.
     */
    class ContextMenuDialogBuilder {

        companion object {
            const val DEFAULT_MAX_ITEMS = 8
        }

        private var context: Context? = null
        private var anchorView: View? = null
        private var useMaxHeight: Boolean = false
        private var shown: Boolean = false
        private var hasItemDecoration: Boolean = true

        fun setContext(context: Context?): ContextMenuDialogBuilder {
            this.context = context
            return this
        }

        fun setShown(show: Boolean): ContextMenuDialogBuilder {
            this.shown = show
            return this
        }

        fun setUseMaxHeight(isUseMaxHeight: Boolean): ContextMenuDialogBuilder {
            this.useMaxHeight = isUseMaxHeight
            return this
        }

        fun setHasItemDecoration(hasItemDecoration: Boolean): ContextMenuDialogBuilder {
            this.hasItemDecoration = hasItemDecoration
            return this
        }

        fun setAnchorView(info: View?): ContextMenuDialogBuilder {
            this.anchorView = info
            return this
        }

        /**
         * Inside the builder, the two-argument setHasItemDecoration and setContext calls resolve
         * to the outer companion's helpers, not to the builder's own one-argument setters. shown
         * feeds setScrollBarEnabled, useMaxHeight feeds setScrollingEnabled, and the anchor is
         * passed as the extra info view.
         */
        fun build(): StartBillingContextMenuDialog {
            val dialog = StartBillingContextMenuDialog()
            setHasItemDecoration(dialog, hasItemDecoration)
            setContext(dialog, context)
            dialog.setExtraInfoView(anchorView)
            dialog.setScrollBarEnabled(shown)
            dialog.setScrollingEnabled(useMaxHeight)
            return dialog
        }

        /**
         * Each call builds a fresh dialog, so repeated calls show separate instances.
         */
        fun show(fragmentManager: FragmentManager): StartBillingContextMenuDialog {
            val dialog = build()
            dialog.showDialog(fragmentManager)
            return dialog
        }

    }
}
