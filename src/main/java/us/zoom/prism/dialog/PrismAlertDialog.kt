/*
 * A dialog whose layout and widgets are owned by a ZMPrismDialogController created along with it.
 * The title, message, buttons and custom views set here are forwarded to that controller, which
 * installs its content in onCreate. Cancel, dismiss and key listeners of the Prism callback types
 * are wrapped in platform listeners, so callbacks receive this PrismAlertDialog instead of a bare
 * DialogInterface. The companion resolves the background insets the builder uses for both the
 * window background and outside-touch detection.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialog
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R

class PrismAlertDialog constructor(
    context: Context, themeResId: Int = 0
) : AppCompatDialog(context, themeResId), DialogInterface {

    /**
     * Created in the constructor from window!!, so a window must exist when the dialog is
     * constructed. Every setter below writes into this one controller.
     */
    val controller: ZMPrismDialogController =
        ZMPrismDialogController(this.context, this, window!!)

    companion object {
        // Reads the four insets from the ZMPrismDialog style, defaulting to 24dp at the sides and
        // 80dp at top and bottom. The TypedArray is recycled before the values are rearranged.
        fun resolveInsets(context: Context, defStyleAttr: Int, defStyleRes: Int): Rect {
            val array = context.obtainStyledAttributes(
                null, R.styleable.ZMPrismDialog,
                defStyleAttr, defStyleRes
            )
            var insetStart = array.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetStart,
                PrismViewUtils.dpToPx(context, 24f)
            )
            var insetTop = array.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetTop,
                PrismViewUtils.dpToPx(context, 80f)
            )
            var insetEnd = array.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetEnd,
                PrismViewUtils.dpToPx(context, 24f)
            )
            var insetBottom = array.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetBottom,
                PrismViewUtils.dpToPx(context, 80f)
            )
            array.recycle()


            // Start and end are swapped in right-to-left layouts so the Rect holds physical left
            // and right. For example, start 16 and end 32 yield left 32 and right 16.
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                val start = insetStart
                insetStart = insetEnd
                insetEnd = start
            }
            return Rect(insetStart, insetTop, insetEnd, insetBottom)
        }
    }

    val listView: ListView?
        get() = controller.listView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the controller builds its content when the dialog is first
        // created, not at construction.
        controller.installContent()
    }

    /**
     * A null listener clears the platform listener. Otherwise the wrapper ignores the platform's
     * DialogInterface argument and passes this dialog to the Prism callback.
     */
    fun setOnCancelListener(listener: PrismDialogInterface.OnCancelListener?) {
        if (listener == null) {
            super.setOnCancelListener(null)
            return
        }
        super.setOnCancelListener { dispatchCancel(listener, this, it) }
    }

    private fun dispatchCancel(
        listener: PrismDialogInterface.OnCancelListener, dialog: PrismAlertDialog, innerDialog: DialogInterface
    ) {
        listener.onCancel(dialog)
    }

    fun setOnDismissListener(listener: PrismDialogInterface.OnDismissListener?) {
        if (listener == null) {
            super.setOnDismissListener(null)
            return
        }
        super.setOnDismissListener { dispatchDismiss(listener, this, it) }
    }

    private fun dispatchDismiss(
        listener: PrismDialogInterface.OnDismissListener, dialog: PrismAlertDialog, innerDialog: DialogInterface
    ) {
        listener.onDismiss(dialog)
    }

    fun setOnKeyListener(listener: PrismDialogInterface.OnKeyListener?) {
        if (listener == null) {
            super.setOnKeyListener(null)
            return
        }
        // The Prism listener's return value is passed back, so returning true consumes the key
        // event.
        super.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener dispatchKey(listener, this, dialog, keyCode, event)
        }
    }

    private fun dispatchKey(
        listener: PrismDialogInterface.OnKeyListener,
        dialog: PrismAlertDialog,
        innerDialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return listener.onKey(dialog, keyCode, event)
    }

    /**
     * Updates both the window title and the controller's title text.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        controller.setTitle(title)
    }

    fun getButton(whichButton: Int): Button? {
        return controller.getButton(whichButton)
    }

    fun setView(view: View) {
        controller.setCustomView(view)
    }

    fun setCustomTitle(customTitleView: View?) {
        controller.customTitleView = customTitleView
    }

    fun setMessage(message: CharSequence?) {
        controller.setMessage(message)
    }

    /**
     * The two overloads pass either a Message or a click listener to the controller, with null in
     * the other slot.
     */
    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        textTintColorStateList: ColorStateList?,
        msg: Message?
    ) {
        controller.setButton(whichButton, text, null, msg, textTintColorStateList)
    }

    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        textTintColorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnButtonClickListener?
    ) {
        controller.setButton(whichButton, text, listener, null, textTintColorStateList)
    }
}
