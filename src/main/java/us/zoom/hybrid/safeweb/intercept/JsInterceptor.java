/*
 * Interceptor contract: each interceptor reads the request from its chain, then either answers
 * directly or calls proceed to pass it on.
 */
package us.zoom.hybrid.safeweb.intercept;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public interface JsInterceptor {

    JsResponse intercept(InterceptorChain chain);

    interface InterceptorChain {
        ZmJsRequest getRequest();
        JsResponse proceed(ZmJsRequest request);
    }
}
