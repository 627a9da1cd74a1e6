/*
 * Ends the interceptor chain by taking the chain's current request and returning whatever the
 * JsSinker produces. It never calls proceed, so any interceptor placed after it never runs.
 */
package us.zoom.hybrid.safeweb.intercept;

import us.zoom.hybrid.safeweb.core.JsSinker;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class HandlerInterceptor implements JsInterceptor {
    private final JsSinker handler;

    public HandlerInterceptor(JsSinker handler) {
        this.handler = handler;
    }

    @Override
    public JsResponse intercept(InterceptorChain chain) {
        ZmJsRequest jsRequest = chain.getRequest();
        return handler.handleJsRequest(jsRequest);
    }
}
