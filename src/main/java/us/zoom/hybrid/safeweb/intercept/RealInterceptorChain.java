/*
 * Walks a list of JsInterceptor by index. proceed hands the interceptor at the current index a new
 * chain that points at the next index and carries the given request, so each interceptor may
 * replace the request before forwarding it.
 */
package us.zoom.hybrid.safeweb.intercept;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class RealInterceptorChain implements JsInterceptor.InterceptorChain {

    private static final String TAG = "ZmRealInterceptorChain";
    private final List<JsInterceptor> interceptors;
    private final int index;
    private final ZmJsRequest request;

    public RealInterceptorChain(List<JsInterceptor> zmJsInterceptors, int index, ZmJsRequest request) {
        this.interceptors = zmJsInterceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public ZmJsRequest getRequest() {
        return this.request;
    }

    @Override
    public JsResponse proceed(ZmJsRequest request) {
        // Running past the end of the list, e.g. index 3 of a 3-item list, yields a code-0
        // response instead of throwing.
        if (index >= interceptors.size()) {
            Logger2.error(TAG, "index out of bound");
            return new JsResponse.Builder().setCode(0).build();
        }
        // A fresh chain per step keeps this one unchanged, and the next interceptor sees the
        // request passed in here.
        RealInterceptorChain rest = new RealInterceptorChain(interceptors, index + 1, request);
        JsInterceptor interceptor = interceptors.get(index);
        return interceptor.intercept(rest);
    }
}
