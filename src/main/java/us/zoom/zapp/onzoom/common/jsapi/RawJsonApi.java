/*
 * Passes the call's JSON data through unchanged. invoke returns an empty payload, and onCall
 * publishes the data object keyed by methodId for observers to parse themselves.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class RawJsonApi implements JsApi {
    private final LiveDataWrapper<FilteredObserver.KeyedValue<JSONObject>> liveData = new LiveDataWrapper<>();

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        return JsonPayloadBuilder.Keys.create().build();
    }

    @Override
    public void onCall(String methodId, JSONObject data) {
        // There is no null check here, so null data is published as a null value and the delegate
        // observer receives null.
        FilteredObserver.KeyedValue<JSONObject> keyedValue = new FilteredObserver.KeyedValue<>(methodId, data);
        liveData.setValue(keyedValue);
    }

    @Override
    public LiveDataWrapper<FilteredObserver.KeyedValue<JSONObject>> getResultLiveData() {
        return liveData;
    }
}
