package us.zoom.hybrid.check;

import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * A filtered request is ended with code 0, as RequestFilterInterceptor ends it; any other request
 * may go on.
 */
public final class DefaultJsRequestChecker implements JsRequestChecker {

    @Nullable
    @Override
    public JsResponse check(ZmJsRequest request) {
        if (request != null && request.isFiltered()) {
            return new JsResponse.Builder().setCode(0).build();
        }
        return null;
    }
}
