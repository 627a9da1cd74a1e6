/*
 * List dialog holding typed input text, which is reset to empty whenever the dialog is cancelled
 * or dismissed.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import us.zoom.zphone.ui.BigRoundListDialog

class PbxInputDialog(context: Context) : BigRoundListDialog(context) {

    var inputText: String = ""
    init {
        setOnCancelListener {
            inputText = ""
        }
        setOnDismissListener {
            inputText = ""
        }
    }
}
