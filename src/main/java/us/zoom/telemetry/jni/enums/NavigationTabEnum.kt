/*
 * Maps each navigation tab to a string id and two integer telemetry codes, and resolves a tab back
 * from its string id, with UNKNOWN as the fallback entry.
 */
package us.zoom.telemetry.jni.enums

enum class NavigationTabEnum(val uniqueId: String, val eventSource: Int, val eventLocation: Int) {
    MEETINGS(
        uniqueId = "meetings",
        eventSource = 19,
        eventLocation = 29
    ),
    TEAMCHAT(
        uniqueId = "teamchat",
        eventSource = 17,
        eventLocation = 9
    ),
    CALENDAR(
        uniqueId = "calendar",
        eventSource = 40,
        eventLocation = 3
    ),
    MAIL(
        uniqueId = "mail",
        eventSource = 33,
        eventLocation = 26
    ),
    SETTINGS(
        uniqueId = "settings",
        eventSource = 35,
        eventLocation = 33
    ),
    CONTACTS(
        uniqueId = "contacts",
        eventSource = 5,
        eventLocation = 12
    ),
    UNKNOWN(
        uniqueId = "",
        eventSource = 0,
        eventLocation = 0
    );


    companion object {

        /**
         * Scans the entries in declaration order and returns the first one whose uniqueId equals
         * the argument exactly, so the match is case-sensitive. An id that matches no tab yields
         * UNKNOWN; for example, "Meetings" resolves to UNKNOWN, not MEETINGS.
         */
        fun findByUniqueId(uniqueId: String): NavigationTabEnum {
            values().forEach {
                if (it.uniqueId == uniqueId) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
