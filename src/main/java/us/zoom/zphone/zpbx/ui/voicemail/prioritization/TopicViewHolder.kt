/*
 * Holds a row's topic name TextView and marks the row clickable; when the view is null, the field
 * stays null and nothing else is set.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.view.View
import android.widget.TextView
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R

internal class TopicViewHolder(itemView: View?) : RecyclerAdapterBase.BaseViewHolder(itemView) {
    var topicNameView: TextView? = null

    init {
        if (itemView != null) {
            topicNameView = itemView.findViewById<TextView>(R.id.topicName)
            itemView.isClickable = true
        }
    }
}
