package us.zoom.hybrid.check;

import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * Checks a JS request before it is handled: returns the response that ends it, or null when the
 * request may go on.
 */
public interface JsRequestChecker {
    @Nullable
    JsResponse check(ZmJsRequest request);
}
