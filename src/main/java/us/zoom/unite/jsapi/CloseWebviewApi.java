/*
 * Each publish becomes an event on one LiveDataWrapper held for the handler's lifetime, which
 * getLiveData returns. The event carries the key and a new bare Object, and the JSON data is
 * dropped.
 */
package us.zoom.unite.jsapi;

import org.json.JSONObject;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public class CloseWebviewApi  extends BaseJsApi {
    private final LiveDataWrapper<FilteredObserver.JsEvent<Object>> liveData = new LiveDataWrapper<>();

    @Override
    public void publish(String key, JSONObject data) {
        FilteredObserver.JsEvent<Object> changed = new FilteredObserver.JsEvent<>(key, new Object());
        liveData.setValue(changed);
    }

    @Override
    public LiveDataWrapper<FilteredObserver.JsEvent<Object>> getLiveData() {
        return liveData;
    }
}
