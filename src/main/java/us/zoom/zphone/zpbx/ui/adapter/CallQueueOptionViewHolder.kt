/*
 * Looks up the name, opt-out reason and checkbox views of a call-queue option row once, when it is
 * constructed. It also keeps the checkbox's inflated description for later binds. A null itemView
 * leaves all four fields null.
 */
package us.zoom.zphone.zpbx.ui.adapter

import android.view.View
import android.widget.TextView
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R

class CallQueueOptionViewHolder(itemView: View?) : RecyclerAdapterBase.BaseViewHolder(itemView) {

    var callQueueName: TextView? = null
    var optOutReason: TextView? = null
    var checkBox: ZMCheckedTextView? = null

    /** The checkbox's description as inflated, before any "disabled" wrapping at bind. */
    var checkBoxDescription: CharSequence? = null

    init {
        if (itemView != null) {
            callQueueName = itemView.findViewById(R.id.callQueueName)
            optOutReason = itemView.findViewById(R.id.optOutReason)
            checkBox = itemView.findViewById(R.id.chkReceiveCallsFromSpecificCallQueue)
            // Captured here, before any bind rewrites contentDescription.
            checkBoxDescription = checkBox?.contentDescription
        }
    }
}
