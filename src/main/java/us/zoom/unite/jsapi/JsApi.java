/*
 * Contract that each JS-callable handler meets: answer a call with a JsResponse, accept published
 * events, and expose the LiveData that observers subscribe to.
 */
package us.zoom.unite.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;

public interface JsApi {
    JsResponse invoke(JSONObject callinfo, JSONObject params) throws JSONException;

    void publish(String key, JSONObject data);

    <T> LiveDataWrapper<FilteredObserver.JsEvent<T>> getLiveData();
}
