/*
 * Holds the three child views of a file card, found by id once at construction. Each field is null
 * if itemView lacks that id, which bind tolerates through safe calls.
 */
package us.zoom.zmsg.view.mm.message.filecard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import us.zoom.videomeetings.R

class FileCardViewHolder(val itemView: View) {

    val iconView: ImageView? = itemView.findViewById(R.id.fileCardIcon)

    val fileNameView: TextView? = itemView.findViewById(R.id.fileCardFileName)

    val descriptionView: TextView? = itemView.findViewById(R.id.fileCardDescription)
}
