/*
 * Shows each receive-shared-calls entry as a checkable row whose label depends on the entry type.
 * Call queues show the queue name and an opt-out code, while shared line appearances and groups
 * show only a name. The enabled flag turns the checkbox and row clicks on or off for every row,
 * and changing it rebinds them all. Binding also rebuilds the checkbox's accessibility description
 * from the copy saved in the holder.
 */
package us.zoom.zphone.zpbx.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

class CallQueueOptionAdapter(context: Context?) : RecyclerAdapterBase<CmmPBXReceiveSharedCallsDetailBean>(context) {

    /**
     * Setting the current value again does nothing. A change redraws every row, because each row
     * reads this flag when it is bound.
     */
    var enabled = true
        set(value){
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * 绑定item界面数据,有几个view就调用几次
     *
     * @param holder   ViewHolder
     * @param position 数据在数据列表中的索引
     */
    override fun onBindViewHolder(holder: RecyclerAdapterBase.BaseViewHolder, position: Int) {
        // A null bean, or a holder of another class, leaves the row as it was.
        val bean = getItem(position)
        if (holder is CallQueueOptionViewHolder) {
            if (bean != null) {
                holder.checkBox?.isEnabled = enabled
                holder.checkBox?.isChecked = bean.active
                holder.itemView.isClickable = enabled

                val gone = View.GONE
                when {
                    // Each branch checks both the type tag and the class of data. A tag paired
                    // with the wrong config class matches no branch and leaves the name and reason
                    // views as the recycled row had them.
                    bean.type == ReceiveSharedCallsType.TYPE_CALL_QUEUES && bean.data is PhoneProtos.CmmPBXCallQueueConfig -> {
                        holder.callQueueName?.text = bean.data.callQueueName
                        holder.optOutReason?.text = bean.data.outCallQueueCode
                        // 已勾选时隐藏退出原因
                        holder.optOutReason?.visibility =
                            if (holder.checkBox?.isChecked != true) View.VISIBLE else gone
                    }
                    bean.type == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES && bean.data is PhoneProtos.CmmPBXSLAConfig -> {
                        holder.callQueueName?.text = bean.data.sharedUserName
                        holder.optOutReason?.visibility = gone

                    }
                    bean.type == ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS && bean.data is PhoneProtos.CmmPBXSLGConfig -> {
                        holder.callQueueName?.text = bean.data.slgName
                        holder.optOutReason?.visibility = gone

                    }
                }
                // Hands the row to the base adapter's click wiring after clickability has been set
                // from enabled.
                bindClickListener(holder)
                // A disabled checkbox gets its description wrapped in the "disabled" string. An
                // enabled one gets its original description back.
                holder.checkBox?.apply {
                    // Reads the saved original rather than the current contentDescription, so
                    // binding again never nests the disabled wrapper inside itself.
                    val base = holder.checkBoxDescription
                    contentDescription = if (isEnabled) {
                        base
                    } else {
                        mContext.getString(
                            R.string.zm_accessibility_disabled_507595,
                            base
                        )
                    }
                }
            }
        }
    }

    /**
     * 创建BaseViewHolder
     *
     * @param parent   容器，一般是 RecyclerView
     * @param viewType 界面Layout类型
     * @return ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapterBase.BaseViewHolder {
        return CallQueueOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zm_item_call_queue_opt, parent, false)
        )
    }
}
