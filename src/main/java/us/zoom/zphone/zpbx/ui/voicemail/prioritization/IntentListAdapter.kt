/*
 * Binds each voicemail intent in the adapter's data to a row inflated from the topic item layout
 * and held in a TopicViewHolder.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R

internal class IntentListAdapter(context: Context) :
    RecyclerAdapterBase<CmmSIPCallVoicemailIntentProto>(context) {

    override fun onBindViewHolder(holder: RecyclerAdapterBase.BaseViewHolder, position: Int) {
        val topic = getItem(position)
        if (holder is TopicViewHolder && topic != null) {
            holder.topicNameView?.text = topic.name
            bindClickListener(holder)
            // Only TopicViewHolder rows with a non-null item are bound. The spoken label is the
            // name followed by a position string built from the 1-based index and the data size,
            // so the third of five rows passes 3 and 5.
            holder.itemView.contentDescription =
                "${topic.name}" +
                        mContext.getString(
                            R.string.zm_pbx_voicemail_accessibility_of_330349,
                            position + 1,
                            data.size
                        )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.zm_item_voicemail_topic, parent, false)
        return TopicViewHolder(view)
    }
}
