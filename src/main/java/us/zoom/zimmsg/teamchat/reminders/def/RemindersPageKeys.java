package us.zoom.zimmsg.teamchat.reminders.def;

/**
 * Page keys for internal pages in Reminders feature.
 */
public class RemindersPageKeys {
    /**
     * Key of the page listing all reminders.
     */
    public static final String pageAll = "page_all";
    /**
     * Key of the page listing upcoming reminders.
     */
    public static final String pageUpcoming = "page_upcoming";
    /**
     * Key of the page listing overdue reminders.
     */
    public static final String pageOverdue = "page_overdue";
}
