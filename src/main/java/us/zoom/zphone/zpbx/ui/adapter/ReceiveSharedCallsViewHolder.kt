/*
 * Holds the name and info text views of one category row, found once when the holder is
 * constructed. With a null itemView both stay null.
 */
package us.zoom.zphone.zpbx.ui.adapter

import android.view.View
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.R

class ReceiveSharedCallsViewHolder(itemView: View?) : RecyclerAdapterBase.BaseViewHolder(itemView) {

    var settingName: ZMCommonTextView? = null
    var settingInfo: ZMCommonTextView? = null

    init {
        if (itemView != null) {
            settingName = itemView.findViewById(R.id.tvSettingName)
            settingInfo = itemView.findViewById(R.id.tvSettingInfo)
        }
    }
}
