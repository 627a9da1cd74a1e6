/*
 * Shows a searchable list of countries, states or cities and returns the picked entry to whoever
 * opened the screen. The parcelable SelectionItem in the arguments is read in onCreate and picks
 * the title, the data source and the result key. onViewCreated first tries a cached list: the
 * country list carried in the argument, or the location manager's cache. Only when that is null
 * does it observe the view model's LiveData and ask it to fetch states or cities, with a waiting
 * dialog shown while loading. A tapped row is sent back as a bundle on tablets or as an activity
 * result Intent on phones, and the companion methods open the screen either way.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.repository.other.Event2
import com.belrozo.videobox.view.ZMSearchBar

import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.ui.emergencycall.SelectionItem.CountryListSelection
import us.zoom.zphone.zpbx.ui.emergencycall.SelectionItem.CountrySelection
import us.zoom.zphone.zpbx.ui.emergencycall.SelectionItem.StateSelection

/**
 * Fragment to display and select address location.
 *
 * The location types depend on [listType],
 * - [SelectionItem.CountryListSelection], show countries.
 * - [SelectionItem.CountrySelection], show states with [SelectionItem.CountrySelection.countryCode].
 * - [SelectionItem.StateSelection], show cities with [SelectionItem.StateSelection.countryCode]
 *   and [SelectionItem.StateSelection.stateId].
 *
 * After the user selects an item, the result will be returned depending on the value of [listType].
 * - [SelectionItem.CountryListSelection], return result [EmergencyCallCountry] with key "result_country_info".
 * - [SelectionItem.CountrySelection], return result [StateBean] with key "result_state_info".
 * - [SelectionItem.StateSelection], return the name of the [EmergencyCallCity] with key "result_city_name".
 */
class EmergencyCallSelectLocFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment, and only observed when no cached list exists for the selection (see
     * initViewModel).
     */
    private val viewModel: SelectLocationViewModel by viewModels()

    private var titleView: TextView? = null
    private var backButton: Button? = null
    private var searchBar: ZMSearchBar? = null
    private var listView: QuickSearchListView? = null
    /**
     * Created in onViewCreated. Filtering swaps its list and leaves the unfiltered items list
     * untouched.
     */
    private var adapter: LocationListAdapter? = null

    // The original data set correspond with listType.
    private val items: MutableList<NamedBase> = mutableListOf()

    /**
     * Holds at most one dialog: showWaitingDialog dismisses any previous one first, and
     * dismissWaitingDialog clears the reference.
     */
    private var waitingDialog: WaitingDialog? = null

    /**
     * Decides the title, the data source, which item type is clickable and which result key is
     * used.
     */
    private var listType: SelectionItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments this block is skipped and listType stays null, so onViewCreated loads
        // nothing and updateTitle logs an unknown type.
        arguments?.let {
            listType = it.getParcelable(ARG_LIST_TYPE)
            if (listType == null) {
                Logger2.error(TAG, "[onCreate] listType must not null.")
                finishFragment(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_emergency_call_select_loc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.title)
        backButton = view.findViewById(R.id.btnBack)
        searchBar = view.findViewById(R.id.searchBar)
        listView = view.findViewById(R.id.lvLocList)

        backButton?.setOnClickListener(this)
        adapter = LocationListAdapter(view.context).apply {
            onItemClickListener = ::onClickItem
        }
        listView?.adapter = adapter
        updateTitle()

        // Runs after the adapter is attached, because updateDataList pushes rows straight into the
        // adapter.
        listType?.let(::loadItems)
        setupSearchBar()
    }

    /**
     * On tablets the result travels as a bundle through FragmentResultHelper to the target stored
     * by showForResult or showInManager. A null bundle is ignored.
     */
    override fun setTabletFragmentResult(result: Bundle?) {
        result ?: return
        FragmentResultHelper.setFragmentResult(this, result)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finishFragment(true)
        }
    }

    override fun onResume() {
        super.onResume()
        listView?.onParentResume()
    }

    /**
     * filter list item with string [filter]
     */
    private fun filterList(filter: String?) {
        // A null or empty filter restores the full list, as on onClearSearch.
        if (filter.isNullOrEmpty()) {
            updateAdapter(items)
            return
        }
        val filterList = mutableListOf<NamedBase>()
        for (item in items) {
            // Case-insensitive substring match; items with a null name never match. Example:
            // filter "an" keeps "Canada" and "Japan" but drops "Peru".
            if (item.name?.contains(filter, true) == true) {
                filterList.add(item)
            }
        }
        updateAdapter(filterList)
    }

    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    private fun updateAdapter(newItems: List<NamedBase>) {
        adapter?.apply {
            this.items = newItems
            // The whole list is redrawn because the items list is replaced as a whole, not edited
            // row by row.
            this.notifyDataSetChanged()
        }
    }

    private fun setupSearchBar() {
        searchBar?.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun onClearSearch() {
                filterList(null)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Reads the bar's current text rather than s, so the filter matches what the bar
                // shows.
                filterList(searchBar?.text)
            }

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterList(searchBar?.text)
                }
                // Returning false leaves the editor action to its default handling after the list
                // has been filtered.
                return false
            }

        })
    }

    private fun updateTitle() {
        // Only the three SelectionItem subtypes have titles. A null listType falls to the else
        // branch and is only logged.
        when (listType) {
            is CountryListSelection -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_country_475046)
            }

            is CountrySelection -> {
                titleView?.text =
                    getString(R.string.zm_emergency_call_loc_title_select_state_475046)
            }

            is StateSelection -> {
                titleView?.text = getString(R.string.zm_emergency_call_loc_title_select_city_475046)
            }

            else -> {
                Logger2.error(TAG, "setTitle, something wrong, unknown type: $listType")
            }
        }
    }

    private fun showWaitingDialog() {
        // Skipped when the fragment is detached or the host is not a ZMActivity, because the
        // dialog is shown through that activity's supportFragmentManager.
        if (!isAdded) {
            return
        }
        val activity = activity as? ZMActivity ?: return
        waitingDialog?.dismiss()
        waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
            show(activity.supportFragmentManager, WaitingDialog::class.java.name)
        }
    }

    /**
     * Set the original data in [items] and show in list view.
     */
    private fun updateDataList(newItems: List<NamedBase>) {
        // The list is cleared before adding, so a repeated LiveData emission never duplicates
        // rows. The adapter receives the full new list whatever is typed in the search bar.
        items.clear()
        items.addAll(newItems)
        updateAdapter(newItems)
    }

    /**
     * Load data into [items] and show in view.
     */
    private fun loadItems(selectionItem: SelectionItem) {
        // Cache lookup. Countries come from the argument itself. States and cities come from the
        // location manager's cache, keyed by country code and also by state id for cities. A null
        // result means nothing is cached.
        val cachedItems: List<NamedBase>? = when (selectionItem) {
            is CountryListSelection -> {
                selectionItem.dataList
            }

            is CountrySelection -> {
                CmmSIPLocationManager.getInstance().getCachedCountryAddresses(selectionItem.countryCode)
            }

            is StateSelection -> {
                val sipLocationManager = CmmSIPLocationManager.getInstance()
                sipLocationManager.getCachedStateAddresses(
                    selectionItem.countryCode,
                    selectionItem.stateId
                )
            }
        }

        // Only null triggers a fetch. An empty cached list is shown as an empty list.
        if (cachedItems != null) {
            updateDataList(cachedItems)
        } else {
            initViewModel(selectionItem)
        }
    }

    private fun initViewModel(selectionItem: SelectionItem) {
        // Observers are tied to viewLifecycleOwner, so this must run from onViewCreated or later,
        // and they detach when the view is destroyed.
        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showWaitingDialog()
            } else {
                dismissWaitingDialog()
            }
        }

        // States and cities both go through updateDataList, so whichever emits replaces the shown
        // list.
        viewModel.getStates().observe(viewLifecycleOwner) { states ->
            updateDataList(states)
        }

        viewModel.getCities().observe(viewLifecycleOwner) { cities ->
            updateDataList(cities)
        }

        viewModel.getError().observe(viewLifecycleOwner) { event ->
            handleServerEvent(event)
        }

        // A CountryListSelection reaching here only gets the observers; no request is made for it.
        when (selectionItem) {
            is CountrySelection -> {
                viewModel.countryCode = selectionItem.countryCode
                viewModel.requestStates()
            }

            is StateSelection -> {
                viewModel.countryCode = selectionItem.countryCode
                viewModel.stateCode = selectionItem.stateId
                viewModel.requestCities()
            }

            else -> {}
        }
    }

    private fun handleServerEvent(event: Event2<out ActionResult>) {
        val action = event.getContentIfNotHandled()
        // Only an ErrorAction shows the alert. Any other content, including null, is just logged.
        if (action is ActionResult.ErrorAction) {
            // Pressing OK on the error alert closes the screen with finishFragment(true).
            showMessageDialog(R.string.zm_alert_unknown_error) { _, _ ->
                finishFragment(true)
            }
        } else {
            Logger2.info(TAG, "[handleServerEvent], handled or not support event.")
        }
    }

    private fun onClickItem(item: NamedBase) {
        // Copied into a local val because listType is a mutable property, and Kotlin only
        // smart-casts a stable value in the checks below.
        val selection = listType
        // A click on an item whose type does not match listType does nothing.
        if (selection is CountryListSelection && item is EmergencyCallCountry) {
            returnCountryResult(item)
        } else if (selection is CountrySelection && item is StateBean) {
            returnStateResult(item)
        } else if (selection is StateSelection && item is EmergencyCallCity) {
            returnCityResult(item)
        }
    }

    /**
     * If the phone app call this fragment, the result is set on the hosting activity.
     * If the tablet app call this fragment, it will transfer Bundle from setTabletFragmentResult.
     */
    private fun returnCountryResult(country: EmergencyCallCountry) {
        // The tablet check picks the result channel: a bundle through setTabletFragmentResult, or
        // an Intent set as RESULT_OK on the host activity.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val bundle = Bundle()
            bundle.putParcelable(RESULT_COUNTRY_KEY, country)
            setTabletFragmentResult(bundle)
        } else {
            // When detached from its activity, it returns without setting a result and without
            // finishing.
            val activity = activity ?: return
            Intent().apply {
                putExtra(RESULT_COUNTRY_KEY, country)
                activity.setResult(Activity.RESULT_OK, this)
            }
        }
        finishFragment(true)
    }

    private fun returnStateResult(state: StateBean) {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val bundle = Bundle()
            bundle.putParcelable(RESULT_STATE_KEY, state)
            setTabletFragmentResult(bundle)
        } else {
            val activity = activity ?: return
            Intent().apply {
                putExtra(RESULT_STATE_KEY, state)
                activity.setResult(Activity.RESULT_OK, this)
            }
        }
        finishFragment(true)
    }

    /**
     * For a city only a name string is returned, not the parcelable object.
     */
    private fun returnCityResult(city: EmergencyCallCity) {
        if (ZmDeviceUtils.isTabletNew()) {
            val bundle = Bundle()
            bundle.putString(RESULT_CITY_KEY, city.name)
            setTabletFragmentResult(bundle)
        } else {
            val activity = activity ?: return
            Intent().apply {
                putExtra(RESULT_CITY_KEY, city.cityName)
                activity.setResult(Activity.RESULT_OK, this)
            }
        }
        finishFragment(true)
    }

    private fun showMessageDialog(msgId: Int, clickListener: DialogInterface.OnClickListener? = null) {
        // Guarded like showWaitingDialog, since the alert needs an attached ZMActivity.
        if (!isAdded) {
            return
        }
        val activity = activity as? ZMActivity ?: return
        DialogUtils2.showResAlertDialogSimple(activity, msgId, R.string.zm_btn_ok, clickListener)
    }

    /**
     * Adapter for listView
     */
    private class LocationListAdapter(private val context: Context) : QuickSearchListView.QuickSearchListDataAdapter() {

        /**
         * Set by the fragment to onClickItem and invoked from each row's click listener.
         */
        var onItemClickListener: ((NamedBase) -> Unit)? = null

        /**
         * Replaced as a whole by updateAdapter, never edited in place.
         */
        var items: List<NamedBase> = mutableListOf()

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): NamedBase? {
            // getOrNull returns null for a position out of range instead of throwing.
            return items.getOrNull(position)
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0.
            return 0
        }

        override fun getItemSortKey(item: Any?): String? {
            // The quick-search list sorts by the item's name. Anything that is not a NamedBase
            // gives a null key.
            return (item as? NamedBase)?.name
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val location = getItem(position)
                ?: return View(context)

            val holder: LocItemViewHolder
            val view: View
            val tag = convertView?.tag
            // convertView is reused only when its tag holds a view holder. Otherwise a row is
            // inflated and a new holder is attached as its tag.
            if (convertView != null && tag is LocItemViewHolder) {
                holder = tag
                view = convertView
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.zm_item_emergency_call_select_loc, null)
                holder = LocItemViewHolder(view)
                view.tag = holder
            }

            bindItem(holder, location)

            return view
        }

        private fun bindItem(holder: LocItemViewHolder, item: NamedBase) {
            holder.nameView.text = item.name
            // The listener is set again on every bind because a recycled row may now show a
            // different item.
            holder.itemView.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }

    }

    private class LocItemViewHolder(val itemView: View) {

        val nameView: TextView = itemView.findViewById(R.id.tvName)

    }

    companion object {
        private const val TAG = "EmergencyCallSelectLocFragment"

        private const val ARG_LIST_TYPE = "arg_list_type"

        private const val RESULT_COUNTRY_KEY = "result_country_info"

        private const val RESULT_STATE_KEY = "result_state_info"

        private const val RESULT_CITY_KEY = "result_city_name"

        /**
         * Opens the screen in its own activity through SimpleActivity. The choice comes back as an
         * activity result for requestCode, matching the phone branch of the return methods.
         */
        fun show(fragment: Fragment, listType: SelectionItem, requestCode: Int) {
            val bundle = Bundle().apply {
                putParcelable(ARG_LIST_TYPE, listType)
            }
            SimpleActivity.show(
                fragment,
                EmergencyCallSelectLocFragment::class.java.name,
                bundle,
                requestCode
            )
        }

        /**
         * A caller inside a ZmContainerDialogFragment gets the screen pushed into that container.
         * A ZMDialogFragment caller gets a new container through showInManager. Any other caller
         * opens nothing.
         */
        fun showForResult(fragment: Fragment, listType: SelectionItem, requestCode: Int, resultTargetId: String) {
            val parentFrag = fragment.parentFragment
            if (parentFrag is ZmContainerDialogFragment) {
                val dlg = EmergencyCallSelectLocFragment()
                val args = Bundle()
                args.putParcelable(ARG_LIST_TYPE, listType)
                // The target id and request code are stored next to the list type so
                // FragmentResultHelper can route the bundle from setTabletFragmentResult.
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                dlg.arguments = args
                parentFrag.pushFragment(dlg)
            } else if (fragment is ZMDialogFragment) {
                showInManager(fragment.getFragmentManagerByType(2), listType, requestCode, resultTargetId)
            }
        }

        /**
         * Builds the same arguments as showForResult and opens the screen in a new container
         * dialog on the given manager.
         */
        fun showInManager(manager: FragmentManager?, listType: SelectionItem, requestCode: Int, resultTargetId: String) {
            val args = Bundle()
            args.putParcelable(ARG_LIST_TYPE, listType)
            FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
            ZmContainerDialogFragment.showDialog(manager, EmergencyCallSelectLocFragment::class.java.name, args)
        }

    }

}
