package us.zoom.zphone.server;

import us.zoom.core.interfaces.ZmMarker;

/** An incoming-call screen that ends its call on request (endCode is the end reason). */
public interface IncomeCallListener extends ZmMarker {
    void onEndCallRequested(int endCode);
}
