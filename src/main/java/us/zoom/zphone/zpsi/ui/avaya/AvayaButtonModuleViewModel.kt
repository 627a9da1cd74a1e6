/*
 * Builds the grouped list of Avaya button module entries shown in the UI and keeps it in step with
 * status events from the button listener hub. refreshButtons reads every button from
 * CmmAvayaServiceHelper, sorts each into a call routing, call handling or hunt group section by
 * its FNU type, and posts the shared itemList through LiveData. The listener is registered in
 * onCreate and removed in onDestroy of the observing lifecycle. It updates the matching button's
 * status in place and posts the same list again. itemList is the single backing store: refreshes
 * and status updates both change it and then publish it.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.libtools.ZmBaseApplication
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI

internal class AvayaButtonModuleViewModel : ViewModel(), DefaultLifecycleObserver {

    fun getContext() : Context? {
        return ZmBaseApplication.getAppContext()
    }

    private val buttonListener: IFNUButtonUniversalListenerUI.IFNUButtonEventListener =
        object : IFNUButtonUniversalListenerUI.IFNUButtonEventListener {
            override fun onSubmitActionResult(buttonId: String, errorCode: Int) {
                if (errorCode != 0) {
                    getContext()?.let {
                        CmmSIPCallManager.getInstance().placeCall(
                            it.getString(R.string.zm_title_error),
                            it.getString(R.string.zm_psi_avaya_general_error_917955)
                        )
                    }
                }
            }

            override fun onStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {
                // Searches every group section for a button item with a matching id. Entries that
                // are not groups are skipped by the safe cast, and the first match wins.
                val item = itemList.firstNotNullOfOrNull { group ->
                    (group as? AvayaButtonModuleGroupItem)?.mItems?.filterIsInstance<AvayaButtonModuleButtonItem>()
                        ?.find { item -> item.id == buttonId }
                }
                // Events for ids not in the current list, for example before refreshButtons has
                // run, are ignored entirely.
                item?.let {
                    // hunt group buttons announce the opt in / opt out change
                    if (item.kind == 8) {
                        getContext()?.let {context ->
                            val message = when (curStatus) {
                                // A curStatus of 3 shows the opted-out text and 1 shows the
                                // opted-in text. Any other status shows no toast, but the item's
                                // status is still updated below.
                                3 -> context.getString(R.string.zm_psi_avaya_hunt_group_opted_out_917955, item.caption)
                                1 -> context.getString(R.string.zm_psi_avaya_hunt_group_opted_in_917955, item.caption)
                                else -> null
                            }
                            message?.let {
                                ZmToast.show(message)
                            }
                        }
                    }
                    // The item inside itemList is changed in place, then the same list instance is
                    // posted; postValue lets this run off the main thread.
                    it.currentStatus = curStatus
                    mutableItems.postValue(itemList)
                }
            }
        }

    private val itemList = mutableListOf<NamedItem>()
    /**
     * mutableItems wraps itemList itself rather than a copy, so observers hold the live list and
     * can see in-place changes before the next post arrives.
     */
    private val mutableItems = MutableLiveData<List<NamedItem>>(itemList)
    val items: LiveData<List<NamedItem>> = mutableItems

    fun refreshButtons() {
        // Clearing also drops the old group sections, so findOrCreateGroup recreates them. Section
        // order follows the order in which the first button of each kind appears.
        itemList.clear()

        val list = CmmAvayaServiceHelper.instance.getButtons()
        for (item in list) {
            // Types 2, 6 and 7 go to call routing; 3, 4, 5 and 9 go to call handling; 8 goes to
            // hunt group. Any other type is left out of the list.
            when (item.getFnuType()) {
                2,
                6,
                7 -> {
                    val group =
                        findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType.CALL_ROUTING)
                    // The group is created before the label is checked, so a section can exist
                    // with no items when all its buttons have null labels.
                    item.getLabel()?.let {
                        group.addItem(
                            AvayaButtonModuleButtonItem(
                                item.instanceId,
                                it,
                                item.getFnuType(),
                                item.getStatus()
                            )
                        )
                    }
                }

                3,
                4,
                5,
                9 -> {
                    val group =
                        findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType.CALL_HANDLING)
                    item.getLabel()?.let {
                        group.addItem(
                            AvayaButtonModuleButtonItem(
                                item.instanceId,
                                it,
                                item.getFnuType(),
                                item.getStatus()
                            )
                        )
                    }
                }

                8 -> {
                    val group =
                        findOrCreateGroup(AvayaButtonModuleGroupItem.GroupType.HUNT_GROUP)
                    item.getLabel()?.let {
                        group.addItem(
                            AvayaButtonModuleButtonItem(
                                item.instanceId,
                                it,
                                item.getFnuType(),
                                item.getStatus()
                            )
                        )
                    }
                }
            }
        }
        // This posts even when the service returned no buttons, giving observers an empty list.
        mutableItems.postValue(itemList)
    }

    public fun resetButtons() {
        CmmAvayaServiceHelper.instance.pickup()
    }

    /**
     * Status updates only arrive once the view model has been added as an observer of a lifecycle
     * that reaches onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        IFNUButtonUniversalListenerUI.instance.addListener(buttonListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        IFNUButtonUniversalListenerUI.instance.removeListener(buttonListener)
    }

    /**
     * Finds the group by a linear search and appends a new one when missing, so each group type
     * appears at most once in itemList.
     */
    private fun findOrCreateGroup(groupType: AvayaButtonModuleGroupItem.GroupType): AvayaButtonModuleGroupItem {
        return itemList.find { it is AvayaButtonModuleGroupItem && it.groupType == groupType }
            ?.let { it as AvayaButtonModuleGroupItem }
            ?: AvayaButtonModuleGroupItem(groupType).also { itemList += it }
    }

    fun updateButton(buttonId: String, value: String? = null, enabled: Boolean? = null) {
        if (!CmmAvayaServiceHelper.instance.updateButton(buttonId, value, enabled)) {
            getContext()?.let {
                CmmSIPCallManager.getInstance().placeCall(
                    it.getString(R.string.zm_title_error),
                    it.getString(R.string.zm_psi_avaya_general_error_917955)
                )
            }

        }
    }
}
