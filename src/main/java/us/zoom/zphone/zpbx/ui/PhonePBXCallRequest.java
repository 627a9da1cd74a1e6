package us.zoom.zphone.zpbx.ui;

import androidx.annotation.Nullable;

/**
 * A one-shot request from a phone tab to call a number: the tab it came from and what the tab
 * page passes to makeCall (number, name, call id).
 */
public class PhonePBXCallRequest {
    private final int tabId;
    @Nullable
    private final String number;
    @Nullable
    private final String name;
    @Nullable
    private final String callId;

    public PhonePBXCallRequest(int tabId, @Nullable String number, @Nullable String name, @Nullable String callId) {
        this.tabId = tabId;
        this.number = number;
        this.name = name;
        this.callId = callId;
    }

    public int getTabId() {
        return tabId;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getCallId() {
        return callId;
    }
}
