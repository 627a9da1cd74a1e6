/*
 * Inserts an @ at the compose EditText's cursor when OpenMentionPopWinodw arrives, replacing any
 * selected text. Handlers are built only through MentionViewHolder.createActionHandler, and every
 * other action is ignored.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import android.text.Editable
import android.text.Selection
import android.widget.EditText
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.ComposePayload

class MentionActionHandler private constructor(private val viewHolder: MentionViewHolder) :
    ComposeActionListener {

    override fun onAction(action: Action, data: ComposePayload) {
        if (action === Action.OpenMentionPopWinodw) {
            val editText: Editable? = viewHolder.editText.text
            val start: Int = Selection.getSelectionStart(editText)
            val end: Int = Selection.getSelectionEnd(editText)
            // A negative bound from Selection means the text has no selection, so nothing is
            // inserted.
            if (start < 0 || end < 0) {
                // 光标未移动到正确位置
            } else if (editText != null) {
                // For example, in "hi there" with "there" selected from 3 to 8, the text becomes
                // "hi @"; with a bare cursor at 2, start equals end and the @ is inserted there.
                editText.replace(start, end, "@")
            }
        }
    }

    class MentionViewHolder(
        val composeChain: ComposeBoxHost,
        val editText: EditText
    ) {
        fun createActionHandler(): MentionActionHandler {
            return MentionActionHandler(this)
        }
    }
}
