/*
 * Turns compose-box keyboard actions into soft-keyboard calls on one EditText and reports an
 * opened keyboard back to the panel dispatcher. The constructor is private, so handlers are built
 * only through KeyboardViewHolder.createActionHandler, and the holder's subclass supplies the
 * keyboard detector. OpenKeyboard may focus the field first and then shows the soft input,
 * CloseKeyboard hides it, and OnKeyboardOpen switches the dispatcher to the TextInput panel.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import android.widget.EditText
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposePayload
import us.zoom.zmsg.fragment.composebox.Keyboard
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel

class KeyboardActionHandler private constructor(private val viewHolder: KeyboardViewHolder) :
    ComposeActionListener {

     abstract class KeyboardViewHolder(val panelDispatcher: PanelDispatcher,
    val editText: EditText) {
         /**
          * May be null; with no detector, OpenKeyboard can still focus the field but never shows
          * the soft input.
          */
         abstract val keyboardDetector: ZMKeyboardDetector?
         fun createActionHandler(): KeyboardActionHandler {
            return KeyboardActionHandler(this)
        }

    }

    override fun onAction(action: Action, data: ComposePayload) {
        if (action === Action.OpenKeyboard) {
            // Focus is requested only for a Keyboard payload whose focused flag is set; any other
            // payload skips this step.
            if (data is Keyboard && data.focused) {
                viewHolder.editText.requestFocus()
            }
            val keyboardDetector = viewHolder.keyboardDetector
            // The soft input is shown only when the detector reports the keyboard closed, so a
            // repeated OpenKeyboard does not show it again.
            if (keyboardDetector != null && !keyboardDetector.isKeyboardOpen()) {
                KeyboardUtils.showSoftInput(viewHolder.editText.context, viewHolder.editText)
            }
        } else if (action === Action.CloseKeyboard) {
            KeyboardUtils.hideSoftInput(viewHolder.editText.context, viewHolder.editText)
        } else if (action === Action.OnKeyboardOpen) {
            // Only a shown and focused field switches the panel, so a keyboard that opens while
            // this field is hidden or unfocused leaves the panel unchanged.
            if (viewHolder.editText.isShown && viewHolder.editText.isFocused) {
                viewHolder.panelDispatcher.showPanel(ViewPanel.TextInput)
            }
        }
    }
}
