package us.zoom.zmsg.livedata

/**
 * Reminders data of the reminders screen; the filter types name its tabs.
 */
class RemindersLivedata {
    companion object {
        enum class ReminderFilterType {
            All,
            Upcoming,
            Past
        }
    }
}
