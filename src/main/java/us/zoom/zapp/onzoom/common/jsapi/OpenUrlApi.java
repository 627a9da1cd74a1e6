/*
 * Opens a URL supplied by the JavaScript call on the front activity and replies with jsCallId and
 * returnCode 0. The same reply comes back when data is null or the url is empty, and then nothing
 * is opened. onCall is empty, and getResultLiveData returns a new wrapper that nothing feeds.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class OpenUrlApi implements JsApi {

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        JsResponse jsResponse = JsonPayloadBuilder.Keys.create()
                .put("jsCallId", json.optString("jsCallId")).put("returnCode", Integer.valueOf(0)).build();
        if (data == null) {
            return jsResponse;
        }
        final String url = data.optString("url");
        if (StringUtils.isEmptyOrNull(url)) {
            return jsResponse;
        }
        // The front activity is looked up at the moment of the call, so this object holds no
        // activity reference.
        UiUtils.openUrl(ZMActivity.getFrontActivity(), url);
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
