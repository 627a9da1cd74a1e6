/*
 * Runs the optional RequestProcessor over the request, then ends the chain with a code-0 response
 * when the processed request is marked filtered; otherwise it forwards the request to the next
 * interceptor.
 */
package us.zoom.hybrid.safeweb.intercept;

import us.zoom.hybrid.safeweb.core.RequestProcessor;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class RequestFilterInterceptor implements JsInterceptor {
    private final RequestProcessor processor;

    public RequestFilterInterceptor(RequestProcessor processor) {
        this.processor = processor;
    }

    @Override
    public JsResponse intercept(InterceptorChain chain) {
        ZmJsRequest jsRequest = chain.getRequest();
        // A null processor leaves the request as it came from the chain.
        if (processor != null) {
            jsRequest = processor.process(jsRequest);
        }
        if (jsRequest.isFiltered()) {
            // 请求被拦截
            return new JsResponse.Builder().setCode(0).build();
        }
        return chain.proceed(jsRequest);
    }
}
