package com.belrozo.videobox.sdk;

import us.zoom.sdk.ZoomUIDelegate;

/** The UI delegate the meeting screens consult before handling a toolbar click. */
public interface UIDelegateCallback extends ZoomUIDelegate {
}
