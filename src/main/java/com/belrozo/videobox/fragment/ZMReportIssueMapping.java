package com.belrozo.videobox.fragment;

import androidx.annotation.StringRes;

/** One reportable issue type and the string resource that names it. */
public class ZMReportIssueMapping {
    private final int type;
    @StringRes
    private final int stringResId;

    public ZMReportIssueMapping(int type, @StringRes int stringResId) {
        this.type = type;
        this.stringResId = stringResId;
    }

    public int getType() {
        return type;
    }

    @StringRes
    public int getStringResId() {
        return stringResId;
    }
}
