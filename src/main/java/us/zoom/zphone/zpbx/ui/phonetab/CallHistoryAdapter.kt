/*
 * Adapter for call history rows. It registers CallHistoryAdapter2 as the renderer for
 * CmmSIPCallHistoryItemBean and holds two feature flags plus a value read when the adapter is
 * built. Row clicks go first to the base class, and only then to the item click listener.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.view.View
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSipApi

class CallHistoryAdapter(
    context: Context,
    uiInterface: BasePhoneTabHistoryAdapter.UiInterface,
) :
    BasePhoneTabHistoryAdapter<CmmSIPCallHistoryItemBean>(context, uiInterface) {

    init {
        registerRenderer(CmmSIPCallHistoryItemBean::class.java, CallHistoryAdapter2(context))
    }

    /**
     * The view type id is looked up by the renderer class that init registers, so it matches the
     * rows that CallHistoryAdapter2 draws.
     */
    fun getHistoryViewType() = getViewTypeGenerator().getViewType(CallHistoryAdapter2::class.java)

    var switchEnabled = PbxFeatureOptions.isPbxFeature66()
    var voicemailEnabled = PbxFeatureOptions.isPbxFeature4()
    /**
     * All three values are read once at construction. refreshRecordingOptions re-reads only the
     * two flags, so lastUpdateTime keeps its first value.
     */
    var lastUpdateTime = CmmSipApi.getPbxLongValue()

    fun refreshRecordingOptions() {
        switchEnabled = PbxFeatureOptions.isPbxFeature66()
        voicemailEnabled = PbxFeatureOptions.isPbxFeature4()
    }

    override fun findItemById(id: String): CmmSIPCallHistoryItemBean? {
        // Returns the first entry in dataList whose id matches, or null when there is none.
        return dataList.firstOrNull { StringUtils.isSameString(id, it.id) }
    }

    override fun prepareDelete() {
    }

    fun handleItemClick(v: View, item: CmmSIPCallHistoryItemBean) {
        val index = items.indexOf(item)
        // indexOf gives -1 for an item that is not in items. A true result from handleClickView
        // means the base class consumed the click, so the listener is skipped.
        if(super.handleClickView(v, index, item)) return
        itemClickListener?.onItemClick(v, index, item)
    }
}
