/*
 * Drives a push-notification settings list. It loads the user's notification preferences from
 * NotificationService and lays them out as a flat list: one header row per section, then one
 * toggle row per supported option. Title, subtitle and toggle-state queries map a flat row index
 * back to a section and an option. Toggling edits the loaded preferences' blocklist in place, and
 * savePreferences sends the edited object. getNumberOfRows, getTitleIndexes and isToggleEnabled
 * return 0, an empty set or false until fetchPreferences has stored a result.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.push

import android.content.Context
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.models.NotificationPreferenceType
import ca.qualalor.oncallhealthandroid.models.NotificationPreferences

// ViewModel for Push Notification Settings View

class PushNotificationPreferencesViewModel(
    val context: Context,
    private val notificationService: NotificationService
) {

    /**
     * Baseline that savePreferences compares with preferences; when the two are equal, no request
     * is sent.
     */
    private var originalPreferences: NotificationPreferences? = null
    /**
     * Replaced by fetchPreferences on success; didToggle mutates its push blocklist in place, so
     * edits live here until saved.
     */
    var preferences: NotificationPreferences? = null

    /**
     * Section.value is matched both against the section argument of sectionTitle and against the
     * title row index found in section(row).
     */
    private enum class Section(val value: Int) {
        APPOINTMENTS(0)
    }

    private enum class AppointmentRow(val value: Int) {
        ONE_HOUR_REMINDER(0),
        NEW_MESSAGE_RECEIVED(1)
    }

    fun fetchPreferences(completion: (Boolean) -> Unit) {
        // Completion gets true only after preferences is replaced; on failure the previously held
        // preferences are kept and completion gets false.
        notificationService.getNotificationPreferences { result ->
            if (result.isSuccess) {
                preferences = result.getOrThrow()
                completion(true)
            }
            if (result.exceptionOrNull() != null) {
                completion(false)
            }
        }
    }

    fun savePreferences(completion: (Boolean) -> Unit) {
        // When nothing differs from the baseline by equals, success is reported without calling
        // the service.
        if (preferences == originalPreferences) {
            completion(true)
            return
        }
        // With no preferences loaded there is nothing to send, so the elvis branch reports
        // success.
        preferences?.let {
            notificationService.saveNotificationPreferences(it) { result ->
                if (result.isSuccess) {
                    completion(true)
                }
                if (result.exceptionOrNull() != null) {
                    completion(false)
                }
            }
        } ?: completion(true)
    }

    /**
     * Counts one header row per section plus one row for each valid option that section shows. For
     * example, validOptions holding both types gives 1 + 2 = 3, and holding only
     * NEW_MESSAGE_RECEIVED gives 2. Other types in validOptions add no rows.
     */
    fun getNumberOfRows(): Int {
        val prefs = preferences ?: return 0
        val push = prefs.push ?: return 0
        val validOptions = push.validOptions ?: return 0
        var count = 0
        for (section in Section.values()) {
            count += 1
            count += when (section) {
                Section.APPOINTMENTS -> {
                    // count the valid options shown in this section
                    validOptions.count { it == NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER || it == NotificationPreferenceType.NEW_MESSAGE_RECEIVED }
                }
            }
        }
        return count
    }

    fun sectionTitle(section: Int): String {
        // A section number with no matching Section falls to else and yields an empty title.
        return when (Section.values().find { it.value == section }) {
            Section.APPOINTMENTS -> context.getString(ca.qualalor.oncallhealthandroid.R.string.t_appointments)
            else -> ""
        }
    }

    fun titleAt(row: Int): String {
        // The row is resolved in two steps, section(row) then appointmentRow(row); subtitleAt,
        // isToggleEnabled and didToggle use the same pair, so they agree on which option a row
        // means.
        val section = section(row) ?: return ""
        return when (section) {
            Section.APPOINTMENTS -> when (appointmentRow(row)) {
                AppointmentRow.ONE_HOUR_REMINDER -> context.getString(ca.qualalor.oncallhealthandroid.R.string.one_hour_appointment_reminder_title)
                AppointmentRow.NEW_MESSAGE_RECEIVED -> context.getString(ca.qualalor.oncallhealthandroid.R.string.new_messages_title)
            }
        }
    }

    fun subtitleAt(row: Int): String {
        val section = section(row) ?: return ""
        return when (section) {
            Section.APPOINTMENTS -> when (appointmentRow(row)) {
                AppointmentRow.ONE_HOUR_REMINDER -> context.getString(ca.qualalor.oncallhealthandroid.R.string.one_hour_appointment_reminder_subtitle)
                AppointmentRow.NEW_MESSAGE_RECEIVED -> context.getString(ca.qualalor.oncallhealthandroid.R.string.new_messages_subtitle)
            }
        }
    }

    fun isToggleEnabled(row: Int): Boolean {
        val prefs = preferences ?: return false
        val push = prefs.push ?: return false
        val section = section(row) ?: return false
        return when (section) {
            Section.APPOINTMENTS -> when (appointmentRow(row)) {
                // A row is on only when the option is listed as valid and is absent from the
                // blocklist, which holds the opted-out types.
                AppointmentRow.ONE_HOUR_REMINDER -> push.validOptions.contains(NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER) && !push.blocklist.contains(NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER)
                AppointmentRow.NEW_MESSAGE_RECEIVED -> push.validOptions.contains(NotificationPreferenceType.NEW_MESSAGE_RECEIVED) && !push.blocklist.contains(NotificationPreferenceType.NEW_MESSAGE_RECEIVED)
            }
        }
    }

    fun didToggle(row: Int, isOn: Boolean) {
        val section = section(row) ?: return
        when (section) {
            Section.APPOINTMENTS -> when (appointmentRow(row)) {
                AppointmentRow.ONE_HOUR_REMINDER -> {
                    val blocklist = preferences?.push?.blocklist
                    // Turning on removes the type from the blocklist and turning off adds it;
                    // nothing reaches the service until savePreferences runs.
                    if (isOn) {
                        blocklist?.remove(NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER)
                    } else {
                        blocklist?.add(NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER)
                    }
                }
                AppointmentRow.NEW_MESSAGE_RECEIVED -> {
                    val blocklist = preferences?.push?.blocklist
                    if (isOn) {
                        blocklist?.remove(NotificationPreferenceType.NEW_MESSAGE_RECEIVED)
                    } else {
                        blocklist?.add(NotificationPreferenceType.NEW_MESSAGE_RECEIVED)
                    }
                }
            }
        }
    }

    // Helpers
    fun getTitleIndexes(): Set<Int> {
        val set = mutableSetOf<Int>()
        val prefs = preferences ?: return emptySet()
        val push = prefs.push ?: return emptySet()
        val validOptions = push.validOptions ?: return emptySet()
        // idx walks the flat list: each section's header index is recorded, then idx skips the
        // header and that section's option rows, so a following section would start at 1 plus the
        // options shown in the first.
        var idx = 0
        for (s in Section.values()) {
            set.add(idx)
            idx += 1
            idx += when (s) {
                Section.APPOINTMENTS -> validOptions.count { it == NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER || it == NotificationPreferenceType.NEW_MESSAGE_RECEIVED }
            }
        }
        return set
    }

    private fun section(row: Int): Section? {
        // Keeps the first title index greater than row, or else the last one, and matches it to
        // Section.value. With the single section the set is {0} or empty and sectionIndex stays 0,
        // so every row resolves to APPOINTMENTS.
        val indexes = getTitleIndexes().toList()
        var sectionIndex = 0
        for (idx in indexes) {
            sectionIndex = idx
            if (row < idx) {
                break
            }
        }
        return Section.values().find { it.value == sectionIndex }
    }

    private fun appointmentRow(row: Int): AppointmentRow {
        // rows: 0 header, 1 reminder, 2 message
        return if (row == 1) {
            // Row 1 is the reminder only when that option is valid; otherwise the message row
            // moves up, e.g. validOptions with just NEW_MESSAGE_RECEIVED gives header 0 and
            // message 1. Every row other than 1 maps to NEW_MESSAGE_RECEIVED.
            if (preferences?.push?.validOptions?.contains(NotificationPreferenceType.ONE_HOUR_APPOINTMENT_REMINDER) == true) {
                AppointmentRow.ONE_HOUR_REMINDER
            } else {
                AppointmentRow.NEW_MESSAGE_RECEIVED
            }
        } else {
            AppointmentRow.NEW_MESSAGE_RECEIVED
        }
    }
}
