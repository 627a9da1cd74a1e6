/*
 * Receives JS calls from the web view as JSON text and reads functionName and params. It looks the
 * name up in ZEJsApiRegister and runs that API. Result streams are reached through each enum
 * constant's JsApi object, so every view model instance shares the same streams.
 */
package us.zoom.zapp.onzoom.common;

import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zapp.onzoom.common.jsapi.FilteredObserver;

/**
 *  Js api impl,  for js to call native in ZE domain
 */
public class JsApiViewModel extends ViewModel implements CallDispatcher {


    public <T> LiveDataWrapper<FilteredObserver.KeyedValue<T>> getResultLiveData(ZEJsApiRegister funcType) {
        return funcType.getJsApi().getResultLiveData();
    }


    /**
     * T is unchecked; clazz only fixes T and must match what that JsApi posts.
     */
    @SuppressWarnings("unchecked")
    public <T> LiveDataWrapper<FilteredObserver.KeyedValue<T>> getTypedResultLiveData(
            ZEJsApiRegister funcType, Class<T> clazz) {
        return this.<T>getResultLiveData(funcType);
    }

    /**
     * An unknown name gets a response whose data is a native-to-JS call built from an empty JSON
     * object. For a known name, invoke produces the reply, and onCall then runs with the page URL
     * after the reply is ready.
     */
    private JsResponse dispatch(String url, String action, JSONObject json, JSONObject params) throws JSONException {
        ZEJsApiRegister register = ZEJsApiRegister.getRegister(action);
        if (register == null) {
            return new JsResponse.Builder()
                    .setData(Native2JsBridge.INSTANCE
                            .buildNativeToJsCall(
                                    new JSONObject().toString()))
                    .build();
        }

        JsApi jsApi = register.getJsApi();
        JsResponse result = jsApi.invoke(json, params);

        jsApi.onCall(url, params);

        return result;
    }


    @Override
    public JsResponse handleCall(String url, String json) {
        try {
            // params is null when it is absent or not an object. A malformed string is reported
            // through ThrowUtils and answered with an empty response.
            JSONObject rawJson = new JSONObject(json);

            String action = rawJson.optString("functionName");
            JSONObject callParam = rawJson.optJSONObject("params");

            return dispatch(url, action, rawJson, callParam);
        } catch (JSONException e) {
            ThrowUtils.throwIllegalThreadState(e.toString());
            return new JsResponse.Builder().build();
        }

    }
}
