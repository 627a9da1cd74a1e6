package com.belrozo.videobox.billing.enums;

/**
 * Where a subscription page was opened from, as the event source its tracking reports (the
 * purchase page's "FROM_LOCATION_KEY" argument; 41 is the page's own default).
 */
public enum EventFromLocation {
    MARKETING_NOTICE(42);

    private final int eventSource;

    EventFromLocation(int eventSource) {
        this.eventSource = eventSource;
    }

    public int getEventSource() {
        return eventSource;
    }
}
