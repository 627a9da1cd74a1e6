/*
 * Replaces the chain's request with the RequestTransformer's output when a transformer is set,
 * then forwards the result to the next interceptor. It never ends the chain itself.
 */
package us.zoom.hybrid.safeweb.intercept;

import us.zoom.hybrid.safeweb.core.RequestTransformer;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class TransformInterceptor implements JsInterceptor {

    private final RequestTransformer transformer;


    public TransformInterceptor(RequestTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public JsResponse intercept(InterceptorChain chain) {
        ZmJsRequest request = chain.getRequest();
        // With a null transformer the request passes through unchanged.
        if (transformer != null) {
            request = this.transformer.transform(request);
        }
        return chain.proceed(request);
    }

}
