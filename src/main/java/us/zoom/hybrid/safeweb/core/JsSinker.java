package us.zoom.hybrid.safeweb.core;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/** Last link of a JS client's chain: answers a request from the page. */
public interface JsSinker {
    JsResponse handleJsRequest(ZmJsRequest request);
}
