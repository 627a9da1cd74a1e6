/*
 * Hosts the reminders screen as a multi-tab container with All, Upcoming and Past tabs. Each tab
 * is an IMRemindersFragment that learns which filter to show from its "reminder_filter_type"
 * argument. Tab ids are the ordinals of ReminderFilterType, and getTabList, createTabFragment and
 * onSelectTab all match on those same ordinals, so they must stay in step if the enum changes. No
 * filter or sort view model is supplied.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.dataflow.DataFlowModel
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.TabData2
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.livedata.RemindersLivedata
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

class IMReminderContainerFragment : AbsMultiTabFragment<Unit, DataFlowModel>() {
    override fun getFilterViewModel(): FilterSortViewModel<DataFlowModel>? {
        return null
    }

    /**
     * Returns null for any id that is not one of the three ordinals. Only the All tab inherits the
     * container's arguments; Upcoming and Past get a bundle holding just their filter type.
     */
    override fun createTabFragment(data: TabData2): Fragment? {
        when (data.tabId) {
            RemindersLivedata.Companion.ReminderFilterType.All.ordinal -> {
                return IMRemindersFragment().apply {
                    arguments = Bundle().apply {
                        // copy the container's own arguments, minus the sub top bar flag
                        this@IMReminderContainerFragment.arguments?.let {
                            putAll(it)
                            remove("show_sub_topbar")
                        }
                        // Written after putAll so that the filter type wins even when the
                        // container's arguments already carry a "reminder_filter_type" entry.
                        putSerializable(
                            "reminder_filter_type",
                            RemindersLivedata.Companion.ReminderFilterType.All
                        )
                    }
                }
            }
            RemindersLivedata.Companion.ReminderFilterType.Upcoming.ordinal -> {
                return IMRemindersFragment().apply {
                    arguments = bundleOf(
                        "reminder_filter_type"
                                to RemindersLivedata.Companion.ReminderFilterType.Upcoming
                    )
                }
            }
            RemindersLivedata.Companion.ReminderFilterType.Past.ordinal -> {
                return IMRemindersFragment().apply {
                    arguments = bundleOf(
                        "reminder_filter_type"
                                to RemindersLivedata.Companion.ReminderFilterType.Past
                    )
                }
            }
        }
        return null
    }

    override fun getTabKey(): String {
        return MMCLTabItemDef.REMINDERS.tabKey()
    }

    /**
     * Each tab pairs an ordinal id with a label resource and a page key; the Past tab uses the
     * overdue label and the "page_overdue" key.
     */
    override fun getTabList(): List<TabData2> {
        return listOf(
            TabData2(
                RemindersLivedata.Companion.ReminderFilterType.All.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_all_285622,
                "page_all"
            ),
            TabData2(
                RemindersLivedata.Companion.ReminderFilterType.Upcoming.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_upcoming_285622,
                "page_upcoming"
            ),
            TabData2(
                RemindersLivedata.Companion.ReminderFilterType.Past.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_overdue_285622,
                "page_overdue"
            )
        )
    }

    override fun getTopBarConfig(): ToolbarConfig = ToolbarConfig().apply {
        position = R.string.zm_mm_lbl_group_reminders_285622
    }

    /**
     * Lets the base class handle the selection first, then logs a tracking event with a fixed code
     * for each tab. For example, selecting the Upcoming ordinal logs 179, and an id outside the
     * three logs nothing.
     */
    override fun onSelectTab(id: Int) {
        super.onSelectTab(id)
        if (id == RemindersLivedata.Companion.ReminderFilterType.All.ordinal) {
            ZoomLogEventTracking.eventTrackReminderTabs(178)
        } else if (id == RemindersLivedata.Companion.ReminderFilterType.Upcoming.ordinal) {
            ZoomLogEventTracking.eventTrackReminderTabs(179)
        } else if (id == RemindersLivedata.Companion.ReminderFilterType.Past.ordinal) {
            ZoomLogEventTracking.eventTrackReminderTabs(180)
        }
    }
}
