/*
 * Fits the shared merge-select dialog to a single call: each override answers the base dialog from
 * callId alone, so monitoring, both names and the caller detail sheet all refer to that call.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.content.Context
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.conference.MergeCallUnitBean
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager

class CallMergeSelectDialog(
    mContext: Context,
    val callId: String,
    private val isFromLine: Boolean,
) : PbxMergeSelectDialog(mContext, "", isFromLine) {

    private val context = mContext

    override fun isRelatedCallMonitored(): Boolean {
        val item = CmmSIPCallManager.getInstance().getCallItemById(callId)
        return CmmSIPMonitorManager.getInstance().isInMonitorType(item)
    }

    override fun updateCallerNames() {
        mergeCallCallerName.text = getDisplayNameByCallId(callId)
        mergeCalleeName.text = getSelfName(callId)
    }

    override fun openCallerDetail(lineCallId: String?) {
        openSingleCallerSheet(callId)
    }

    override fun resolveMergeUnit() {
        val bean = MergeCallUnitBean(
            callId, 0
        )
        mergeCallUnit = bean
    }
}
