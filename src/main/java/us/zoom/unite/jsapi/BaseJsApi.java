/*
 * Default JsApi behavior for subclasses to override: invoke answers with a response that carries
 * only the call info, and publish does nothing. getLiveData hands back a new wrapper on every
 * call, which nothing else shares.
 */
package us.zoom.unite.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;

public abstract class BaseJsApi implements JsApi{
    @Override
    public JsResponse invoke(JSONObject callInfo, JSONObject params) throws JSONException {
        return JsResponseBuilder.Companion.create().putCallInfo(callInfo).build();
    }
    @Override
    public void publish(String key, JSONObject data) {
    }
    @Override
    public <T> LiveDataWrapper<FilteredObserver.JsEvent<T>> getLiveData() {
        return new LiveDataWrapper<>();
    }
}
