package us.zoom.business.tab;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus when the user selects the tab that is already selected; tabs that are
 * showing a list scroll it back to the top.
 */
public class TabReselectedEvent {
    @NonNull
    private final String tabId;

    public TabReselectedEvent(@NonNull String tabId) {
        this.tabId = tabId;
    }

    /** The unique id of the tab. */
    @NonNull
    public String getTabId() {
        return tabId;
    }
}
