package us.zoom.zphone.zpbx.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R

/**
 * Call queue rows with an on/off checkbox each. A click flips the row's checkbox and reports the
 * new state through [OnOptClickListener]; the configs themselves change only when the caller hands
 * them back through [setData] or [updateData], so a rebind shows the last confirmed state.
 */
class CallQueueAdapter : RecyclerAdapterBase<CmmPBXCallQueueConfig>(null) {

    interface OnOptClickListener {
        fun onOptClick(id: String, enable: Boolean)
    }

    private var optClickListener: OnOptClickListener? = null
    private var optEnable = true

    fun setOnOptClickListener(listener: OnOptClickListener?) {
        optClickListener = listener
    }

    /**
     * A change rebinds every row. Setting the same value does nothing.
     */
    fun setOptEnable(enable: Boolean) {
        if (optEnable != enable) {
            optEnable = enable
            notifyDataSetChanged()
        }
    }

    fun getConfigById(id: String?): CmmPBXCallQueueConfig? {
        return mData.firstOrNull { it.userCallQueueId == id }
    }

    /**
     * Replaces the configs whose queue id is already listed; configs for other ids are ignored.
     */
    fun updateData(list: List<CmmPBXCallQueueConfig>?) {
        list ?: return
        for (config in list) {
            val index = mData.indexOfFirst { it.userCallQueueId == config.userCallQueueId }
            if (index >= 0) {
                mData[index] = config
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerAdapterBase.BaseViewHolder, position: Int) {
        val config = getItem(position) ?: return
        if (holder !is CallQueueOptionViewHolder) {
            return
        }
        holder.callQueueName?.text = config.callQueueName
        holder.optOutReason?.text = config.outCallQueueCode
        holder.checkBox?.isEnabled = optEnable
        holder.checkBox?.isChecked = config.enable
        // The opt-out reason shows only while the queue is off.
        holder.optOutReason?.visibility = if (config.enable) View.GONE else View.VISIBLE
        holder.itemView.isClickable = optEnable
        holder.itemView.setOnClickListener {
            val checkBox = holder.checkBox
            if (!optEnable || checkBox == null) {
                return@setOnClickListener
            }
            checkBox.isChecked = !checkBox.isChecked
            holder.optOutReason?.visibility = if (checkBox.isChecked) View.GONE else View.VISIBLE
            optClickListener?.onOptClick(config.userCallQueueId, checkBox.isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapterBase.BaseViewHolder {
        return CallQueueOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zm_item_call_queue_opt, parent, false)
        )
    }
}
