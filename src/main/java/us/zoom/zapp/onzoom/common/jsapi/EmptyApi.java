/*
 * Replies to every call with an empty payload. On onCall, publishes a new placeholder object keyed
 * by methodId, so observers learn only that the method was called.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class EmptyApi implements JsApi {
    private final LiveDataWrapper<FilteredObserver.KeyedValue<Object>> liveData = new LiveDataWrapper<>();

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        return JsonPayloadBuilder.Keys.create().build();
    }

    @Override
    public void onCall(String methodId, JSONObject data) {
        // The data argument is ignored; the placeholder carries no content and exists only so
        // FilteredObserver has a value to forward.
        FilteredObserver.KeyedValue<Object> keyedValue = new FilteredObserver.KeyedValue<>(methodId, new Object());
        liveData.setValue(keyedValue);
    }

    @Override
    public LiveDataWrapper<FilteredObserver.KeyedValue<Object>> getResultLiveData() {
        return liveData;
    }
}
