/*
 * Turns a sign-in request from JavaScript into an enabled SignInInfo that carries the email and
 * encryption strings, and publishes it keyed by methodId. invoke only acknowledges the call: with
 * data it echoes jsCallId and returnCode 0, and without data it returns an empty payload.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class LoginCustomApi implements JsApi {
    private final LiveDataWrapper<FilteredObserver.KeyedValue<ZmLoginCustomiedModel.SignInInfo>>
            liveData = new LiveDataWrapper<>();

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
        // Null data publishes nothing, so observers receive no value at all rather than an empty
        // sign-in.
        if (data == null) {
            return;
        }
        FilteredObserver.KeyedValue<ZmLoginCustomiedModel.SignInInfo> keyedValue =
                new FilteredObserver.KeyedValue<>(methodId, toLoginInfo(data));
        liveData.setValue(keyedValue);
    }

    /**
     * Package-private so LoginCloseApi can reuse it. A missing email or encryption becomes an
     * empty string through optString, and the info is always marked enabled.
     */
    ZmLoginCustomiedModel.SignInInfo toLoginInfo(JSONObject data) {
        String email = data.optString("email");
        String encryption = data.optString("encryption");
        ZmLoginCustomiedModel.SignInInfo signInInfo = new ZmLoginCustomiedModel.SignInInfo();
        signInInfo.setEnabled(true);
        signInInfo.setEmail(email);
        signInInfo.setEncryption(encryption);
        return signInInfo;
    }

    @Override
    public LiveDataWrapper<FilteredObserver.KeyedValue<ZmLoginCustomiedModel.SignInInfo>> getResultLiveData() {
        return liveData;
    }
}
