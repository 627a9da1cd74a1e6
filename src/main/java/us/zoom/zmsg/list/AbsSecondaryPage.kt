/*
 * Drives an optional secondary top bar for a list page and links it to a filter and sort view
 * model. bind first reads the fragment's "show_sub_topbar" argument and the subclass's pageConfig
 * to show or hide the bar, set its title and set up the two shortcut buttons. It then forwards the
 * view model's selected filter and sort to the subclass's onFilterChanged and onSortChanged. Menu
 * buttons open a popup through the PopupMenuHost and send the chosen item back to the same source
 * that built the menu. bind must run after the fragment's view exists, because every observer uses
 * viewLifecycleOwner.
 */
package us.zoom.zmsg.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.core.helper.ResourceHelper
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.drawable.showOnView
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.dataflow.KeyedItem

abstract class AbsSecondaryPage<K, V : KeyedItem<K>> {

    /**
     * Supplied by the hosting page: showPopup anchors menu rows to a button and reports the
     * clicked item, and onDismiss runs when the top bar's back action fires.
     */
    interface PopupMenuHost {
        fun showPopup(anchor: View, items: List<List<MenuRow>>?, listener: MenuPopup.OnMenuItemClickListener?)
        fun onDismiss()
    }


    /**
     * Written only by bindTopBar, so it stays false when bind gets a null topBar, since that path
     * returns before reading the argument.
     */
    var isSubTopBarShown: Boolean = false
        private set
    protected var isBackEnabled = true

    /**
     * Second visibility switch for a shortcut button: the button shows only while both its config
     * is enabled and this value is true, so false hides it without changing the config.
     */
    val _shortcutOneVisible = MutableLiveData<Boolean>(true)
    val _shortcutTwoVisible = MutableLiveData<Boolean>(true)

    protected abstract val pageConfig: ToolbarConfig?
    protected abstract fun onFilterChanged(filter: FilterOption<V>)
    protected abstract fun onSortChanged(sort: SortOption<V>)


    /**
     * Falls back to an empty string when ResourceHelper returns null for the id.
     */
    private fun loadString(res:Int): String {
        return ResourceHelper.getString(res)?:""
    }


    /**
     * Binds the top bar first and then the filter observers, and initFilter still runs when topBar
     * is null.
     */
    fun bind(
        fragment: Fragment,
        topBar: ZMPrismDefaultTopBar?,
        viewModel: FilterSortViewModel<V>?,
        pageContext: PopupMenuHost
    ) {
        bindTopBar(fragment, topBar, viewModel, pageContext)
        initFilter(fragment, viewModel)
    }

    private fun bindTopBar(
        fragment: Fragment,
        topBar: ZMPrismDefaultTopBar?,
        viewModel: FilterSortViewModel<V>?,
        pageContext: PopupMenuHost
    ) {
        if (topBar == null) return
        val args = fragment.arguments
        // Missing arguments or a missing key both give false, which hides the bar.
        this.isSubTopBarShown = args?.getBoolean("show_sub_topbar", false) ?: false

        val config = pageConfig
        if (config != null && isSubTopBarShown) {
            topBar.visibility = View.VISIBLE
            // A nonzero position is used as a string resource id and wins over title, and a null
            // title leaves the bar's current title in place.
            val title = if (config.position != 0) loadString(config.position) else config.title
            title?.let { topBar.setTitle(it) }

            //init shortcut one
            topBar.findViewById<ZMPrismButton>(R.id.btnShortcutOne)?.let {
                applyBtnConfig(it, fragment, _shortcutOneVisible, config.leftButton,viewModel,pageContext)

            }
            //init shortcut two
            topBar.findViewById<ZMPrismButton>(R.id.btnShortcutTwo)?.let {
                applyBtnConfig(it, fragment, _shortcutTwoVisible, config.rightButton,viewModel,pageContext)
            }
            topBar.actionListener = object : ZMPrismDefaultTopBar.ActionListener{
                override fun onBack() {
                    pageContext.onDismiss()
                }
            }

        } else {
            topBar.visibility = View.GONE
        }
    }

    private fun applyBtnConfig(
        btn: ZMPrismButton,
        f: Fragment,
        isVisible: LiveData<Boolean>,
        config: ToolbarConfig.ButtonConfig?,
        viewModel: FilterSortViewModel<V>?,
        pageContext: PopupMenuHost
    ) {
        // A null config hides the button and adds no observer, badge or click listener.
        if(config==null){
            btn.visibility = View.GONE
            return
        } else {
            // Sets the visibility now so the button is correct before the observer first runs, and
            // the observer then combines enable with the LiveData flag.
            btn.visibility = if (config.enable) View.VISIBLE else View.GONE
        }
        isVisible.observe(f.viewLifecycleOwner) {
            btn.visibility = if (config.enable && it) View.VISIBLE else View.GONE
        }
        if(config.iconRes!=0){
            btn.setIconResource(config.iconRes)
        }
        if(config.contentDesc!=0){
            btn.contentDescription = loadString(config.contentDesc)
        }
        // Toggle buttons mirror the selected filter: checked and badge count 1 while a filter is
        // set, unchecked and count 0 when it is null.
        if(config is ToolbarConfig.MenuToggleConfig){
            btn.isCheckable = true
            val context = btn.context
            val badge = NotifierBadgeDrawable(context)
            badge.style = NotifierBadgeDrawable.ColorStyle.PrimaryStyle
            badge.setDotSize(NotifierBadgeDrawable.UNSET)
            badge.showOnView(btn){x, w ->
                intArrayOf(x - PrismViewUtils.dpToPx(badge.context, 10f), -PrismViewUtils.dpToPx(badge.context, 2f)
                )
            }

            viewModel?.selectedFilterLiveData?.observe(f.viewLifecycleOwner) {
                btn.isChecked = it!=null
                badge.count = if(it==null) 0 else 1
            }
        }

        // Menu buttons open a popup on click, and any other config hands its own listener straight
        // to the button.
        if(config is ToolbarConfig.MenuButtonConfig){
            btn.setOnClickListener {
                // Inside this lambda, this refers to the page itself, which is passed on as inst.
                handleButtonClick(pageContext, btn,this, viewModel, config)
            }

        } else{
            btn.setOnClickListener (config.listener)
        }


    }

    /**
     * Called only from the MenuButtonConfig branch, so the cast below matches the config it
     * receives.
     */
    private fun handleButtonClick(
        pageContext: PopupMenuHost,
        btn: ZMPrismButton,
        inst: AbsSecondaryPage<K, V>,
        viewModel: FilterSortViewModel<V>?,
        config:ToolbarConfig.ButtonConfig
    ) {
        // Menu items are built on each click, so the popup reflects the view model's state at that
        // moment.
        pageContext.showPopup(btn, inst.buildMenuItems(viewModel, config as ToolbarConfig.MenuButtonConfig),
            { menuItem ->  onMenuItemClicked(inst, viewModel, config, menuItem) })
    }

    private fun onMenuItemClicked(
        inst: AbsSecondaryPage<K, V>,
        viewModel: FilterSortViewModel<V>?,
        config: ToolbarConfig.ButtonConfig?,
        view: MenuItem2
    ){
        inst.handleMenuItem(view,viewModel,config as ToolbarConfig.MenuButtonConfig)
    }

    private fun isCheckable(template: ToolbarConfig.MenuButtonConfig): Boolean {
        // Only a MenuToggleConfig with useDefault uses the view model's filter menu; other menu
        // buttons use their menuProvider.
        return template is ToolbarConfig.MenuToggleConfig && template.useDefault
    }

    /**
     * Example: two view model groups become three, the last holding a single clear item with index
     * 0 and tag 1 that shows a divider, is not checkable and is highlighted. With no view model it
     * returns null, and a null or empty result passes through with no clear item.
     */
    private fun buildMenuItems(
        viewModel: FilterSortViewModel<V>?,
        template: ToolbarConfig.MenuButtonConfig
    ): List<List<MenuRow>>? {
        if (isCheckable(template)) {
            if (viewModel == null) {
                return null
            }
            val res =  viewModel.buildMenuGroups()
            if(res.isNullOrEmpty()){
                return res
            }

            return res.plus(
                listOf(listOf(MenuItem2(ResourceHelper.getString(R.string.zm_im_filter_bar_group_clear_902560)?:"").apply {
                    index = 0
                    tag = 1
                    config.setShowDivider(true)
                    config.checkable = false
                    config.setHighlight(true)
                }))
            )


        } else {
            return template.menuProvider?.getMenuItems()
        }
    }

    /**
     * Dispatch uses the same isCheckable test as buildMenuItems, so a click goes back to whichever
     * source built the menu.
     */
    private fun handleMenuItem(
        item: MenuItem2,
        viewModel: FilterSortViewModel<V>?,
        template: ToolbarConfig.MenuButtonConfig?
    ) {

        if (isCheckable(template as ToolbarConfig.MenuButtonConfig)) {
            viewModel?.onItemClick(item)

        } else {
            template.menuProvider?.onItemSelected(item)
        }
    }

    /**
     * The observers are tied to the fragment's view lifecycle, so they stop delivering once that
     * view is destroyed.
     */
    private fun initFilter(f: Fragment, vm: FilterSortViewModel<V>?) {

        // A null value means no filter or sort is selected; it is not passed on to the subclass.
        vm?.selectedFilterLiveData?.observe(f.viewLifecycleOwner){
            it?.let { onFilterChanged(it) }
        }
        vm?.selectedSortLiveData?.observe(f.viewLifecycleOwner){
            it?.let { onSortChanged(it) }
        }
    }



}
