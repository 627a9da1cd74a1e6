/*
 * Hands a URL from the JavaScript call to the main service's tray-join entry point. It replies
 * with jsCallId and returnCode 0 whether or not a join starts. It publishes nothing itself;
 * CloseVcApi extends it to reuse this reply and adds its own onCall.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class TrayJoinApi implements JsApi {

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        JsResponse jsResponse = JsonPayloadBuilder.Keys.create()
                .put("jsCallId", json.optString("jsCallId")).put("returnCode", Integer.valueOf(0)).build();
        if (data == null) {
            return jsResponse;
        }
        final String url = data.optString("url");
        // Null data, an empty url or a missing service each skip the join but still return the
        // success reply.
        if (StringUtils.isEmptyOrNull(url)) {
            return jsResponse;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkJoinZEFromIconTrayWithUrl(url);
        }
        return jsResponse;
    }

    @Override
    public <T> LiveDataWrapper<FilteredObserver.KeyedValue<T>> getResultLiveData() {
        return new LiveDataWrapper<>();
    }

    @Override
    public void onCall(String methodId, JSONObject data) {

    }
}
