package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.view.View
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.zpbx.PbxVoiceMailHistory

/**
 * The voicemail list of the phone tab: the shared history list (header, rows, load more) over
 * PbxVoiceMailHistory rows, which VoicemailHistoryAdapter2 draws.
 */
class VoicemailHistoryAdapter(
    context: Context,
    uiInterface: BasePhoneTabHistoryAdapter.UiInterface,
) :
    BasePhoneTabHistoryAdapter<PbxVoiceMailHistory>(context, uiInterface) {

    init {
        registerRenderer(PbxVoiceMailHistory::class.java, VoicemailHistoryAdapter2(context))
    }

    fun getVoicemailViewType() = getViewTypeGenerator().getViewType(VoicemailHistoryAdapter2::class.java)

    /** The voicemail's media URL is ready: its row is drawn again (its play state may change). */
    fun updateVoicemailUrl(voicemailId: String, url: String) {
        if (url.isEmpty()) return
        val position = getPositionById(voicemailId)
        if (position >= 0) {
            refreshItem(position)
        }
    }

    override fun findItemById(id: String): PbxVoiceMailHistory? {
        return dataList.firstOrNull { StringUtils.isSameString(id, it.id) }
    }

    override fun prepareDelete() {
    }

    fun handleItemClick(v: View, item: PbxVoiceMailHistory) {
        val index = items.indexOf(item)
        // The base class handles the showDialog and checkbox clicks first.
        if (super.handleClickView(v, index, item)) return
        itemClickListener?.onItemClick(v, index, item)
    }
}
