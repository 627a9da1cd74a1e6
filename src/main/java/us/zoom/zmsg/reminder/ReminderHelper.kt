/*
 * Turns messenger data into localized reminder text. It builds the label, description and extra
 * line for buddies who have active personal notes, rebuilds notification bodies from a template
 * key plus its arguments, and maps preset ids and reminder state to fixed keys and codes. Every
 * method keeps no state and reads only its parameters, the string resources of the given Context
 * and, for labels, buddy lookups on the ZoomMessenger. Notification bodies are chosen by matching
 * the first list element exactly against known English templates, so callers must pass that
 * template text unchanged, followed by its arguments in placeholder order.
 */
package us.zoom.zmsg.reminder

import android.content.Context
import android.text.TextUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

object ReminderHelper {

    /**
     * A value below zero; getReminderResultCode sends any timeout of zero or less, this one
     * included, to the 159 branch.
     */
    const val NO_REMINDER_TIMEOUT = -1

    /**
     * The six preset keys below are what getPresetKey returns for ids 172 to 177, in that order.
     */
    const val PRESET_30_MINS = "30mins"

    const val PRESET_1_HOUR = "1hour"

    const val PRESET_3_HOURS = "3hours"

    const val PRESET_TOMORROW = "tomorrow"

    const val PRESET_NEXT_MONDAY = "next_monday"

    const val PRESET_CUSTOM = "custom"

    const val DEFAULT_TYPE = 0

    /**
     * Returns ((label, description), extra), or null when context is null or when the list holds
     * exactly one jid and that buddy is not found. The list size picks the branch: one, two, three
     * to five, or more. An empty list falls into the three-to-five branch and yields three empty
     * strings. Only the one- and two-jid branches can fill the description, and only the two-jid
     * branch fills the extra text.
     */
    @JvmStatic
    fun buildReminderLabels(
        reminderJidList: MutableList<String>,
        context: Context?,
        messenger: ZoomMessenger
    ): Pair<Pair<String?, String?>, String>? {
        if (context == null) return null
        // This separator is used only by the branches that join several names.
        val comma = context.getString(R.string.zm_mm_group_action_comma_213614)
        var reminderLabel: String? = ""
        var reminderDescription: String? = ""
        // Only the two-jid case fills this with the second buddy's line; in every other case it
        // stays empty, so the third result is an empty string.
        val sb = StringBuilder()
        if (reminderJidList.size == 1) {
            //Have 1 active personal note with a buddy
            val reminderBuddy = messenger.getBuddyWithJID(reminderJidList[0]) ?: return null
            // Every screen name in this method goes through StringUtils.truncate with a limit of
            // 15 before it is formatted.
            reminderLabel = context.getString(
                R.string.zm_note_reminder_for_buddy_411942,
                StringUtils.truncate(reminderBuddy.screenName, 15)
            )
            // The description comes from the buddy's signature here and from the first buddy in
            // the two-jid case; the larger branches never set it.
            reminderDescription = reminderBuddy.signature
        } else if (reminderJidList.size == 2) {
            //Have 2 active personal notes with a, b
            val reminderBuddy1 = messenger.getBuddyWithJID(reminderJidList[0])
            val reminderBuddy2 = messenger.getBuddyWithJID(reminderJidList[1])
            // The two lookups are independent: if the first buddy is missing, the label and
            // description stay empty while the second buddy can still fill the extra text.
            if (reminderBuddy1 != null) {
                reminderLabel = context.getString(R.string.zm_note_reminder_for_buddy_411942, StringUtils.truncate(reminderBuddy1.screenName, 15))
                reminderDescription = reminderBuddy1.signature
            }
            if (reminderBuddy2 != null) {
                // The second buddy's truncated name and signature go into one formatted string,
                // not into the label.
                sb.append(
                    context.getString(R.string.zm_note_reminder_for_buddy_287600,
                    StringUtils.truncate(reminderBuddy2.screenName, 15), reminderBuddy2.signature)
                )
            }
        } else if (reminderJidList.size <= 5) {
            //Have active personal note with a, b, c and d
            val names = ArrayList<String>()
            // Buddies that are not found, or whose screen name is empty or null, are skipped, so
            // names can end up shorter than the jid list.
            var i = 0
            while (i < reminderJidList.size) {
                val reminderBuddy = messenger.getBuddyWithJID(reminderJidList[i])
                if (reminderBuddy != null) {
                    val name = reminderBuddy.screenName
                    if (!StringUtils.isEmptyOrNull(name)) {
                        names.add(StringUtils.truncate(name, 15))
                    }
                }
                i++
            }
            // With no usable name, both fields are set to empty strings rather than null.
            if (CollectionUtils.isEmpty(names)) {
                reminderLabel = ""
                reminderDescription = ""
            } else {
                // Only the last name is wrapped with the "and" resource before joining. For
                // example, names a, b, c become a, b and the wrapped c, joined by the comma
                // resource. With a single usable name, that one name is wrapped too.
                names[names.size - 1] = context.getString(R.string.zm_lbl_personal_note_and_287600, names[names.size - 1])
                reminderLabel = context.getString(R.string.zm_lbl_personal_note_have_active_personal_note_287600, TextUtils.join(comma, names))
            }
        } else {
            //Have active personal note with a, b, c, d and n others
            val names = java.util.ArrayList<String>()
            // e counts the usable names beyond the first four; they are counted but not shown.
            var e = 0
            var i = 0
            while (i < reminderJidList.size) {
                val reminderBuddy = messenger.getBuddyWithJID(reminderJidList[i])
                if (reminderBuddy != null) {
                    val name = reminderBuddy.screenName
                    if (!StringUtils.isEmptyOrNull(name)) {
                        // Example: seven jids, all with names, give four entries in names and e =
                        // 3.
                        if (names.size < 4) {
                            names.add(StringUtils.truncate(name, 15))
                        } else {
                            e++
                        }
                    }
                }
                i++
            }
            if (CollectionUtils.isEmpty(names)) {
                reminderLabel = ""
                reminderDescription = ""
            } else {
                // When names were left out, an "and others" entry formatted with e is appended
                // instead of wrapping the last name, e.g. four names plus the entry built with 3.
                // If six or more jids yield at most four usable names, e stays 0 and the last name
                // gets the "and" wrapping, as in the smaller branch.
                if (e > 0) {
                    names.add(
                        context.getString(
                            R.string.zm_mm_group_action_and_others_prefix_240310,
                            e
                        )
                    )
                } else {
                    names[names.size - 1] = context.getString(R.string.zm_lbl_personal_note_and_287600, names[names.size - 1])
                }
                reminderLabel = context.getString(R.string.zm_lbl_personal_note_have_active_personal_note_287600, TextUtils.join(comma, names))
            }
        }
        // The first pair holds the label and description; the second element is the extra line
        // built in sb.
        return Pair(Pair(reminderLabel, reminderDescription), sb.toString())
    }

    /**
     * A non-empty subTile is returned as is. Otherwise bodys[0] is a template key compared by
     * exact string equality, and bodys[1] onward are its arguments in placeholder order. Each
     * branch checks that the list holds enough arguments and returns an empty string if it does
     * not. Null or empty bodys, and any key not listed, also give an empty string, so every path
     * yields a String despite the nullable return type.
     */
    @JvmStatic
    fun getNotificationBody(bodys: List<String>?, subTile: String?, context: Context): String? {
        if (subTile != null && subTile.isNotEmpty()) {
            return subTile
        }
        // This starts empty so that a key matched by no branch falls through and returns an empty
        // string.
        var bodyValue = ""
        if (bodys == null || bodys.isEmpty()) {
            return bodyValue
        }
        // Keys starting with "You:" take one argument fewer than the matching "%1$s:" keys because
        // no sender name is passed; e.g. "%1$s: %2$s" needs size 3 while "You: %1$s" needs size 2.
        when (bodys[0]) {
            "You: %1\$s" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_1_285622,
                    bodys[1]
                )
            }
            "You: Image" -> {
                // getQuantityString takes the quantity that picks the plural form, then the format
                // arguments; single-item templates pass 1 for both.
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_you_3_285622,
                    1,
                    1
                )
            }
            "You: Video Message (%1\$s)" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_5_285622,
                    bodys[1]
                )
            }
            "You: Audio Message (%1\$s)" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_4_285622,
                    bodys[1]
                )
            }
            "You: %1\$s (1 File)" -> {
                // The single-file key parses no count: the quantity and the count argument are
                // fixed at 1, while the next key, which uses the same plural resource, parses it
                // from the list.
                if (bodys.size < 2) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_you_7_285622,
                    1,
                    bodys[1],
                    1
                )
            }
            "You: %1\$s (%2\$s Files)" -> {
                if (bodys.size < 3) return ""
                // The count arrives as text and is parsed with toInt, then used both to pick the
                // plural form and as a format argument. For example, ["You: %1$s (%2$s Files)",
                // "a.pdf", "3"] formats with quantity 3 and the arguments "a.pdf" and 3.
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_you_7_285622,
                    bodys[2].toInt(),
                    bodys[1],
                    bodys[2].toInt()
                )
            }
            "You: %1\$s Images" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_you_3_285622,
                    bodys[1].toInt(),
                    bodys[1].toInt()
                )
            }
            "You: %1\$s (1 Image)" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_you_8_285622,
                    1,
                    bodys[1],
                    1
                )
            }
            "You: %1\$s (%2\$s Images)" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_you_8_285622,
                    bodys[2].toInt(),
                    bodys[1],
                    bodys[2].toInt()
                )
            }
            "You: %1\$s and %2\$s more" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_2_285622,
                    bodys[1],
                    bodys[2]
                )
            }
            "You: App card" -> {
                // The app card preview text comes from a separate resource and is inserted as the
                // message argument, so this key needs no list arguments.
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_1_285622,
                    context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741)
                )
            }
            "You: {%1\$s}" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_6_285622,
                    bodys[1]
                )
            }
            "You: Unknown Message Type %1\$s" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_9_unknown_285622,
                    bodys[1]
                )
            }
            "%1\$s: %2\$s" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_1_285622,
                    bodys[1],
                    bodys[2]
                )
            }
            "%1\$s: Image" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_3_439129,
                    1,
                    bodys[1],
                    1
                )
            }
            "%1\$s: Video Message (%2\$s)" -> {
                // The value in parentheses for video and audio keys is passed through as text,
                // without parsing.
                if (bodys.size < 3) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_5_285622,
                    bodys[1],
                    bodys[2]
                )
            }
            "%1\$s: Audio Message (%2\$s)" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_4_285622,
                    bodys[1],
                    bodys[2]
                )
            }
            "%1\$s: %2\$s (1 File)" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_7_285622,
                    1,
                    bodys[1],
                    bodys[2],
                    1
                )
            }
            "%1\$s: %2\$s (%3\$s Files)" -> {
                // This key needs four elements: the key, the sender, the name and the count text
                // at index 3.
                if (bodys.size < 4) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_7_285622,
                    bodys[3].toInt(),
                    bodys[1],
                    bodys[2],
                    bodys[3].toInt()
                )
            }
            "%1\$s: %2\$s Images" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_3_439129,
                    bodys[2].toInt(),
                    bodys[1],
                    bodys[2].toInt()
                )
            }
            "%1\$s: %2\$s (1 Image)" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_8_285622,
                    1,
                    bodys[1],
                    bodys[2],
                    1
                )
            }
            "%1\$s: %2\$s (%3\$s Images)" -> {
                if (bodys.size < 4) return ""
                bodyValue = context.resources.getQuantityString(
                    R.plurals.zm_mm_reminders_notification_body_format_8_285622,
                    bodys[3].toInt(),
                    bodys[1],
                    bodys[2],
                    bodys[3].toInt()
                )
            }
            "%1\$s: %2\$s and %3\$s more" -> {
                if (bodys.size < 4) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_2_285622,
                    bodys[1],
                    bodys[2],
                    bodys[3]
                )
            }
            "%1\$s: App card" -> return if (bodys.size < 2) "" else context.getString(
                R.string.zm_mm_reminders_notification_body_format_1_285622,
                bodys[1],
                context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741)
            )
            "%1\$s: [New notification]" -> {
                if (bodys.size < 2) return ""
                bodyValue = context.getString(
                    R.string.zm_reminders_notification_body_format_bots_new_notification_type_one_423480,
                    bodys[1]
                )
            }
            "[New notification]" -> {
                // The bare "[New notification]" key takes no arguments, so it has no size check.
                bodyValue = context.getString(
                    R.string.zm_reminders_notification_body_format_bots_new_notification_type_two_423480
                )
            }
            "%1\$s: {%2\$s}" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_6_285622,
                    bodys[1],
                    bodys[2]
                )
            }
            "%1\$s: %2\$s App cards" -> return if (bodys.size < 3) "" else try {
                // The App cards branches return directly and wrap the formatting in try, so a
                // count that does not parse, or any other exception here, gives an empty string.
                context.getString(
                    R.string.zm_mm_reminders_notification_body_format_1_285622,
                    bodys[1],
                    context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741, bodys[2].toInt())
                )
            } catch (ex: Exception) {
                ""
            }
            "You: %1\$s App cards" -> return if (bodys.size < 2) "" else try {
                context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_1_285622,
                    context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741, bodys[1].toInt())
                )
            } catch (ex: Exception) {
                ""
            }
            "%1\$@: App card" -> return if (bodys.size < 2) "" else context.getString(
                R.string.zm_mm_reminders_notification_body_format_1_285622,
                bodys[1],
                context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741)
            )
            "You: %1\$@ App cards" -> return if (bodys.size < 2) "" else try {
                // The "%1$@" keys are matched separately but build the same output as their "%1$s"
                // counterparts.
                context.getString(
                    R.string.zm_mm_reminders_notification_body_format_you_1_285622,
                    context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741, bodys[1].toInt())
                )
            } catch (ex: Exception) {
                ""
            }
            "%1\$@: %2\$@ App cards" -> return if (bodys.size < 3) "" else try {
                context.getString(
                    R.string.zm_mm_reminders_notification_body_format_1_285622,
                    bodys[1],
                    context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741, bodys[2].toInt())
                )
            } catch (ex: Exception) {
                ""
            }
            "%1\$s: Unknown Message Type %2\$s" -> {
                if (bodys.size < 3) return ""
                bodyValue = context.getString(
                    R.string.zm_mm_reminders_notification_body_format_9_unknown_285622,
                    bodys[1],
                    bodys[2]
                )
            }
        }
        // This is reached by every block branch that assigned bodyValue and by keys that no branch
        // matches.
        return bodyValue
    }

    // Maps a reminder log event id to its preset key
    @JvmStatic
    fun getPresetKey(selectedId: Int): String {
        // Each id from 172 through 177 maps to one preset constant; any other id gives an empty
        // string.
        return when (selectedId) {
            172 -> PRESET_30_MINS
            173 -> PRESET_1_HOUR
            174 -> PRESET_3_HOURS
            175 -> PRESET_TOMORROW
            176 -> PRESET_NEXT_MONDAY
            177 -> PRESET_CUSTOM
            else -> ""
        }
    }

    /**
     * The order of the checks matters: isReminder is tested first, so a non-reminder gives 157
     * whatever the timeout. For a reminder, a positive timeout gives 160, and zero or a negative
     * value, e.g. NO_REMINDER_TIMEOUT of -1, gives 159.
     */
    @JvmStatic
    fun getReminderResultCode(isReminder: Boolean, timeout: Int): Int {
        return when{
            !isReminder -> {
            157
            }
            timeout > 0 -> {
                160
            }
            else -> {
                159
            }
        }
    }
}
