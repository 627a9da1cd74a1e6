/*
 * Lists the receive-shared-calls categories, one row per type, each with a fixed title chosen by
 * type and the bean's info text. The adapter is its own click listener. Tapping a row builds a
 * detail fragment carrying the type's enum name and shows it through a transaction run on the
 * parent fragment target. update replaces the first row whose type matches the given bean.
 */
package us.zoom.zphone.zpbx.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.fragmentmanager.FragmentTarget
import us.zoom.libtools.fragmentmanager.runSafeTransactionOnFragment
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.fragment.PhoneSettingReceiveSharedCallsDetailFragment
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

class PhoneSettingReceiveSharedCallsAdapter(val fragment: Fragment) :
    RecyclerAdapterBase<CmmPBXReceiveSharedCallsTypeBean>(fragment.context), RecyclerAdapterBase.OnRecyclerViewListener {

    init {
        // Registers this adapter as the listener, so row clicks arrive at onItemClick below.
        setOnRecyclerViewListener(this)
    }

    override fun onItemClick(view: View, position: Int) {
        // A position with no item is ignored.
        val receiveSharedCallsTypeBean = getItem(position) ?: return
        val detailFragment = PhoneSettingReceiveSharedCallsDetailFragment()
        val bundle = Bundle()
        // This key and the enum's name are what the detail fragment receives; renaming either one
        // changes that argument.
        bundle.putString("receive_shared_calls_type", receiveSharedCallsTypeBean.type.name)
        detailFragment.arguments = bundle
        fragment.runSafeTransactionOnFragment(FragmentTarget.ParentFragmentTarget) {
            setCustomAnimations(
                R.anim.zm_slide_in_right,
                R.anim.zm_slide_out_left,
                R.anim.zm_slide_in_left,
                R.anim.zm_slide_out_right
            )
            addFragment(fragment)
            setCustomAnimations(
                R.anim.zm_slide_in_right,
                R.anim.zm_slide_out_left,
                R.anim.zm_slide_in_left,
                R.anim.zm_slide_out_right
            )
            // On tablets the detail goes into the right-hand container, otherwise into the main
            // content container. The detail fragment's class name serves as its tag.
            replaceInContainerWithTag(
                if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) R.id.rightFragmentContainer else R.id.fragmentContent,
                detailFragment,
                PhoneSettingReceiveSharedCallsDetailFragment::class.java.name
            )
            // Putting the transaction on the back stack means Back returns to this list.
            addToBackStack(null)
            setAllowStateLoss(true)
        }
    }

    /**
     * Puts the bean in the row of its type and redraws that row; a type not listed changes nothing.
     */
    fun update(bean: CmmPBXReceiveSharedCallsTypeBean) {
        // Only the first row with a matching type is replaced. For example, with rows
        // [CALL_QUEUES, SHARED_LINE_GROUPS, SHARED_LINE_APPEARANCES], a SHARED_LINE_GROUPS bean
        // lands at index 1.
        val index = mData.indexOfFirst { it.type == bean.type }
        if (index >= 0) {
            update(index, bean)
        }
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
    }

    /**
     * 绑定item界面数据,有几个view就调用几次
     *
     * @param holder   ViewHolder
     * @param position 数据在数据列表中的索引
     */
    override fun onBindViewHolder(holder: RecyclerAdapterBase.BaseViewHolder, position: Int) {
        val bean = getItem(position)
        if (holder is ReceiveSharedCallsViewHolder) {
            holder.settingName?.setText(
                when (bean?.type) {
                    ReceiveSharedCallsType.TYPE_CALL_QUEUES -> R.string.zm_intergeated_phone_receive_shared_calls_cq_507595
                    ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> R.string.zm_intergeated_phone_receive_shared_calls_slg_507595
                    ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> R.string.zm_intergeated_phone_receive_shared_calls_sla_507595
                    else -> R.string.zm_intergeated_phone_receive_shared_calls_cq_507595
                }
            )
            // A null bean clears the info text.
            holder.settingInfo?.text = bean?.info
            bindClickListener(holder)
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
        return ReceiveSharedCallsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zm_item_intergreated_phone_normal, parent, false)
        )
    }
}
