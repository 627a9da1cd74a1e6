/*
 * A dialog fragment that is pinned to the top of the window, with a transparent background and 6dp
 * of side padding on its decor view. It is moved down by a vertical offset that the subclass
 * supplies. Subclasses provide the data and the content: onCreateView calls prepareData and then
 * createContentView, and onViewCreated calls initViews before the superclass runs. The back key
 * dismisses the sheet, and so does any configuration change.
 */
package us.zoom.zapp.customview.actionsheet.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import us.zoom.core.helper.Logger2
import us.zoom.dpToPxValue
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * A base action sheet implementation with a list.
 */
public abstract class BaseTopListActionSheet : ZMDialogFragment() {

    private fun getDialogWidth(): Int {
        val context = context
        // With no context, or in portrait or multi-window mode on a screen that is not large, the
        // sheet spans the full width; otherwise it takes half the larger screen dimension, so a
        // 2400px long side gives a width of 1200px.
        if (context == null || ((UiUtils.isPortrait(context) || UiUtils.isInMultiWindow(context))
                    && !UiUtils.isLargeScreen(context))
        ) {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
        return UiUtils.getMaxScreenDimension(context) / 2
    }

    /**
     * Return the y-axis offset of the sheet from the top of the window.
     */
    public abstract fun getYOffset(): Int

    protected fun bindBackKeyListener(root: Dialog) {
        // Returning true for the back key consumes that event after dismissing; every other key
        // returns false and is left for normal handling.
        root.setOnKeyListener(DialogInterface.OnKeyListener setOnKeyListener@{ _, keyCode, _ ->
            var handled = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                handled = true
            }
            handled
        })
    }


    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width and offset are only computed in onCreateDialog, so the sheet is dismissed rather
        // than left with stale sizing; an exception from dismiss is logged and swallowed.
        try {
            dismiss()
        } catch (e: Exception) {
            Logger2.error(TAG, e, "Dismiss with error: $e.")
        }

    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.zm_transparent)
            val context = window.context
            val paddingPx = dpToPxValue(context, PADDING_DP)
            window.decorView.setPadding(paddingPx, 0, paddingPx, 0)
            val lp = window.attributes
            // Gravity TOP makes y a distance measured down from the top edge, and WRAP_CONTENT
            // lets the height follow the list content.
            lp?.let {
                it.gravity = Gravity.TOP
                it.width = getDialogWidth()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.y = getYOffset()
            }
            // The attributes are assigned back so that the window applies the edited layout
            // values.
            window.attributes = lp
        }
        bindBackKeyListener(dialog)
        setStyle(STYLE_NO_TITLE, 0)
        return dialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        prepareData()
        return createContentView(inflater, container)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called in [onCreateView] before the content view is created.
     */
    public abstract fun prepareData()

    /**
     * Inflates and returns the content view of the sheet.
     */
    public abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View?

    /**
     * Called from [onViewCreated]; find all sub views and set your data and listener here.
     */
    public abstract fun initViews(view: View)

    public companion object {
        private const val TAG = "BaseTopListActionSheet"
        private const val PADDING_DP = 6.0f
    }
}
