/*
 * Routes JavaScript bridge messages from a docs web view in the meeting context. handleJsRequest
 * pulls the web view id, URL and message out of a request and passes them to dispatchJsCall.
 * dispatchJsCall answers "docs.navigate" itself by posting the target URL and call id to
 * navigateLiveData for an observer to act on, and hands every other function name, and any
 * malformed message, to the superclass. A call that ends up not intercepted goes to
 * onJsCallUnhandled, which does nothing here. resolveFilePath looks up a registered file path
 * through the conference docs service.
 */
package us.zoom.docs.viewmodel;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.utils.StringUtils;

public class DocsConfViewModel extends DocsBridgeViewModel {

    private static final String TAG = "ZoomDocsConfViewModel";

    /**
     * Keeps the caller's jsCallId next to the URL so whoever navigates can answer the matching
     * JavaScript call.
     */
    public final record NavigateParams(String url, String jsCallId) {
    }

    private final MutableLiveData<NavigateParams> navigateLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> shareUrlLiveData = new MutableLiveData<>();

    @Override
    protected String resolveFilePath(String targetUrl, String userId) {
        IConfZoomDocs iConfZoomDocs = ZoomDocsService.getConfDocs();
        // Gives an empty string rather than null when no conference docs service is available.
        return iConfZoomDocs != null
                ? StringUtils.safeString(iConfZoomDocs.getRegisteredFilePath(targetUrl, userId))
                : "";
    }

    @Override
    public JsCallResult dispatchJsCall(String jsCallMsg, String filePath) {
        Logger2.debug(TAG, "interceptHandle");
        try {
            JSONObject jsonObject = new JSONObject(jsCallMsg);
            String funcName = jsonObject.optString("functionName");

            Logger2.debug(TAG, "funcName =" + funcName);

            // optString yields "" for a missing functionName, so the switch never sees null and
            // such messages reach the superclass.
            switch (funcName) {
                case "docs.navigate":
                    JSONObject params = jsonObject.optJSONObject("params");
                    String id = jsonObject.optString("jsCallId");
                    // Without params the case breaks out and the message falls through to the
                    // superclass instead of being intercepted.
                    if (params != null) {
                        Logger2.info(TAG, "interceptHandle docs.navigate params=" + params);
                        String url = StringUtils.safeString(params.optString("url"));
                        // setValue must run on the main thread, so this dispatch is expected to be
                        // called there.
                        navigateLiveData.setValue(new NavigateParams(url, id));
                        return new JsCallResult(true, createDefaultResponse());
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            Logger2.debug(TAG, "JSONException:e=" + e);
        }
        return super.dispatchJsCall(jsCallMsg, filePath);
    }

    /**
     * Starts from a response with code 0, which is returned unchanged when a field is null or the
     * call is not intercepted.
     */
    public JsResponse handleJsRequest(ZmJsRequest jsRequest, int intValue2, String s) {
        JsResponse jsResponse = new JsResponse.Builder().setCode(0).build();
        // The web view id is what gets passed on as the file path.
        String filePath = jsRequest.getWebViewId();
        String curUrl = jsRequest.getUrl();
        String jsCallMsg = jsRequest.getMessage();
        Logger2.info(TAG, "sink ");
        if (curUrl != null && filePath != null && jsCallMsg != null) {
            Logger2.info(TAG, "curUrl = %s\njsCallMsg = %s", curUrl, jsCallMsg);
            JsCallResult jsCallResult = dispatchJsCall(jsCallMsg, filePath);
            if (!jsCallResult.isIntercepted()) {
                onJsCallUnhandled(jsCallMsg, intValue2);
            } else {
                jsResponse = jsCallResult.response();
            }
        } else {
            Logger2.info(TAG, "curUrl or jsCallMsg is null");
        }
        return jsResponse;
    }

    public void onJsCallUnhandled(String jsCallMsg, int intValue2) {}

    public MutableLiveData<NavigateParams> getNavigateLiveData() {
        return navigateLiveData;
    }

    public MutableLiveData<String> getShareUrlLiveData() {
        return shareUrlLiveData;
    }
}
