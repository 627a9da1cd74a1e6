/*
 * A bottom action sheet that lists the action styles held by a ZappActionSheetViewModel, which is
 * looked up for a given ZappAppInst. show passes that instance in the fragment arguments, and
 * onCreateView reads it before the base implementation runs; initDataSet relies on it, because the
 * field is lateinit. Each style becomes a ZappActionItem keyed by its list index, and a click on
 * one forwards that item's ActionSheetProvider to the view model.
 */
package us.zoom.zapp.customview.actionsheet.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.fragment.ZmBaseActionSheet
import us.zoom.uicommon.model.MenuItem2
import us.zoom.videomeetings.R
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.customview.actionsheet.style.ActionStyle
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider
import us.zoom.zapp.data.ZappAppInst

public class ZappBottomMutiOperationActionSheet : ZmBaseActionSheet() {

    private var viewModel: ZappActionSheetViewModel? = null
    private lateinit var zappAppInst: ZappAppInst

    private inner class ZappActionItem(context: Context, index: Int, style: ActionStyle) :
        MenuItem2(index, style.getLabel(context)) {

        /**
         * Captured once at construction, so the click reports the provider that belonged to the
         * style when the list was built.
         */
        private val action: ActionSheetProvider = style.getAction()

        init {
            // When an icon resource is present, the item becomes checkable and that resource is
            // passed to setPosition; when it is null, neither step happens.
            style.getIconRes().let {
                setCheckable(it != null)
                it?.let { setPosition(it) }
            }
            style.getTintColorRes()?.let {
                setTextColor2(context.resources.getColor(it))
            }
        }

        fun getSheetAction(): ActionSheetProvider {
            return action
        }

    }

    override fun initDataSet() {
        viewModel = ZappViewModels.getViewModel(zappAppInst, ZappActionSheetViewModel::class.java)
        // Without an attached context, no adapter is created and the list is not filled.
        context?.let {
            mMenuAdapter = ListAdapter2<MenuItem2>(context)
            setData(it)
        }
    }

    override fun onActionClick(item: Any): Boolean {
        // Clicks on items that are not ZappActionItem return false and are not handled here.
        if (item !is ZappActionItem) {
            return false
        }
        viewModel?.onActionClick(item.getSheetAction())
        Logger2.info(TAG, "Click action: ${item.getSheetAction()}.")
        return true
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // When the argument is missing or null, the instance falls back to CONF_INST.
        zappAppInst = arguments?.getSerializable(ARG_APP_INST) as ZappAppInst? ?: ZappAppInst.CONF_INST
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    protected override fun onGetlayout(): Int {
        return R.layout.zm_action_sheet
    }

    protected override fun setData(context: Context) {
        mMenuAdapter?.apply {
            val menuItems = arrayListOf<ZappActionItem>()
            // A null view model, or null styles, leaves the list empty while still calling
            // setData.
            viewModel?.getActionStyles()?.forEachIndexed { index, it ->
                menuItems.add(ZappActionItem(context, index, it))
            }
            setData(menuItems)
        }
    }

    @Suppress("CompanionObjectInExtension")
    public companion object {
        public fun dismiss(fragmentManager: FragmentManager): Boolean {
            return dismiss(fragmentManager, TAG)
        }

        public fun show(fragmentManager: FragmentManager, zappAppInst: ZappAppInst) {
            // The sheet is shown only when shouldShow allows it for this TAG; showNow attaches the
            // fragment synchronously under that same TAG, which dismiss later uses to find it.
            if (shouldShow(fragmentManager, TAG, null)) {
                val fragment = ZappBottomMutiOperationActionSheet().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_APP_INST, zappAppInst)
                    }
                }
                fragment.showNow(fragmentManager, TAG)
            }
        }

        private const val TAG = "ZappBottomMutiOperationActionSheet"
        private const val ARG_APP_INST = "ZappAppInst"
    }

}
