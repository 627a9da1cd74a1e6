/*
 * Answers a JavaScript call with the client and device identifiers from the main service. The
 * reply echoes the caller's jsCallId and carries a returnCode of 0. The class publishes nothing:
 * onCall is empty, and getResultLiveData returns a new wrapper that nothing feeds each time it is
 * called.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class CidDidApi implements JsApi {

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        // The service lookup can yield null; both identifiers then become empty strings, so the
        // call still gets a reply.
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        return JsonPayloadBuilder.Keys.create()
                .put("jsCallId", json.optString("jsCallId"))
                .put("ZM-CID", iMainService == null ? "" : iMainService.getCid())
                .put("ZM-DID", iMainService == null ? "" : iMainService.getDid())
                .put("returnCode", Integer.valueOf(0))
                .build();
    }

    @Override
    public <T> LiveDataWrapper<FilteredObserver.KeyedValue<T>> getResultLiveData() {
        return new LiveDataWrapper<>();
    }

    @Override
    public void onCall(String methodId, JSONObject data) {

    }
}
