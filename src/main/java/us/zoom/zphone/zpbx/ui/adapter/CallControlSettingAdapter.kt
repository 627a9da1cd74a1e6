package us.zoom.zphone.zpbx.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.databinding.ZmItemCallControlInfoBinding
import us.zoom.zphone.zpbx.PbxCallControlPreference

/**
 * One row per app with a call control preference, labelled with the app name. Row clicks go to
 * the OnRecyclerViewListener.
 */
class CallControlSettingAdapter(context: Context?) : RecyclerAdapterBase<PbxCallControlPreference>(context) {

    /**
     * The first preference of the app, or null for an empty id or an app not listed.
     */
    fun getItemByAppId(appId: String?): PbxCallControlPreference? {
        if (appId.isNullOrEmpty()) {
            return null
        }
        return mData.firstOrNull { it.appId == appId }
    }

    override fun onBindViewHolder(holder: RecyclerAdapterBase.BaseViewHolder, position: Int) {
        val preference = getItem(position) ?: return
        ZmItemCallControlInfoBinding.bind(holder.itemView).root.text = preference.appName
        bindClickListener(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapterBase.BaseViewHolder {
        return RecyclerAdapterBase.BaseViewHolder(
            ZmItemCallControlInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }
}
