package com.belrozo.videobox.sdk;

import us.zoom.sdk.ZoomUIDelegate;

/** Holds the SDK caller's UI delegate for the meeting toolbar's clicks. */
public class ClickDebounceUtil {
    private static final ClickDebounceUtil INSTANCE = new ClickDebounceUtil();

    private ZoomUIDelegate uiDelegate;

    public static ClickDebounceUtil getInstance() {
        return INSTANCE;
    }

    public void setUIDelegate(ZoomUIDelegate delegate) {
        uiDelegate = delegate;
    }
}
