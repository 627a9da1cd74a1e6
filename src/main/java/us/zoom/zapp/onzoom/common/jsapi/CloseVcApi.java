/*
 * For invoke, reuses the tray-join reply inherited from its parent class. On onCall, publishes the
 * request's closevc integer, keyed by methodId, to any FilteredObserver watching its live data.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public class CloseVcApi extends TrayJoinApi {
    private final LiveDataWrapper<FilteredObserver.KeyedValue<Integer>> liveData = new LiveDataWrapper<>();

    @Override
    public void onCall(String methodId, JSONObject data) {
        // Null data, or a closevc that is missing or not numeric, publishes 0.
        int closevc = data == null ? 0 : data.optInt("closevc");
        FilteredObserver.KeyedValue<Integer> keyedValue = new FilteredObserver.KeyedValue<Integer>(methodId, closevc);
        liveData.setValue(keyedValue);
    }

    @Override
    public LiveDataWrapper<FilteredObserver.KeyedValue<Integer>> getResultLiveData() {
        return liveData;
    }
}
