/*
 * Native handler for one JS function: invoke builds the reply, onCall receives the page URL and
 * params, and a live data stream carries results.
 */
package us.zoom.zapp.onzoom.common;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.zapp.onzoom.common.jsapi.FilteredObserver;

public interface JsApi {
    void onCall(String url, JSONObject params);

    <T> LiveDataWrapper<FilteredObserver.KeyedValue<T>> getResultLiveData();

    JsResponse invoke(JSONObject json, JSONObject params) throws JSONException;
}
