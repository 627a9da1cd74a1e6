/*
 * Lays out voicemail topic names as a wrapping row of styled captions, one TextView per topic,
 * each one clickable only when a listener is given.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.uicommon.widget.span.StyledStringBuilder
import us.zoom.uicommon.widget.view.ZMFlowLayout
import us.zoom.videomeetings.R

class PBXVoicemailTopicFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMFlowLayout(context, attrs, defStyleAttr) {

    /**
     * A null intent or one with no name adds nothing; otherwise the name is wrapped in a
     * TopicNameSpan carrying the topic id, padded 8 pixels below, and given an accessibility
     * description built from the name.
     */
    fun addTopicView(intent: PhoneProtos.CmmSIPCallVoicemailIntentProto?, clickListener: View.OnClickListener?) {
        if (intent == null) {
            return
        }
        val text = intent.name ?: return
        val captionView = TextView(context).apply {
            setPadding(0, 0, 0, 8)
            setText(StyledStringBuilder(text, TopicNameSpan(
                context,
                text,
                intent.id,
                true
            )))
            contentDescription = context.resources.getString(R.string.zm_accessibility_button_99142, text)
        }
        if (clickListener != null) {
            captionView.setOnClickListener(clickListener)
        }
        addView(captionView)
    }

    /**
     * Counts every child view, not only those added through addTopicView.
     */
    fun isEmpty(): Boolean {
        return childCount == 0
    }
}
