/*
 * Publishes the url field of a JavaScript call, keyed by methodId, for observers to act on. invoke
 * only acknowledges the call: it echoes jsCallId with returnCode 0 when data is present and
 * returns an empty payload when data is null.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class UrlApi implements JsApi {
    private final LiveDataWrapper<FilteredObserver.KeyedValue<String>> liveData = new LiveDataWrapper<>();

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        if (data == null) {
            return JsonPayloadBuilder.Keys.create().build();
        }
        return JsonPayloadBuilder.Keys.create().put("jsCallId", json.optString("jsCallId"))
                .put("returnCode", Integer.valueOf(0)).build();
    }

    @Override
    public void onCall(String methodId, JSONObject data) {
        // Null data publishes nothing. A missing url publishes an empty string rather than null,
        // so observers can test for emptiness without a null check.
        if (data == null) {
            return;
        }
        String url = data.optString("url", "");
        FilteredObserver.KeyedValue<String> keyedValue = new FilteredObserver.KeyedValue<>(methodId, url);
        liveData.setValue(keyedValue);
    }

    @Override
    public LiveDataWrapper<FilteredObserver.KeyedValue<String>> getResultLiveData() {
        return liveData;
    }
}
