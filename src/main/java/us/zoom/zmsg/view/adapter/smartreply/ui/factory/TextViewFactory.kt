/*
 * Builds the two TextView styles used for replies: plain text and chip.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.factory

import android.content.Context
import android.widget.TextView

interface TextViewFactory {
    fun createPlainTextView(context: Context): TextView
    fun createChipView(context: Context): TextView
}
