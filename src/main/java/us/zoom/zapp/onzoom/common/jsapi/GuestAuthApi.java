/*
 * Takes a guest access token and its expiry from the call's data and stashes them in the main
 * service. It then replies with the caller's jsCallId and returnCode 0. The reply is built before
 * any work, so the same success payload comes back whether or not data or the service is present.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class GuestAuthApi implements JsApi {

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        JsResponse jsResponse = JsonPayloadBuilder.Keys.create()
                .put("jsCallId", json.optString("jsCallId")).put("returnCode", Integer.valueOf(0)).build();
        if (data == null) {
            return jsResponse;
        }
        String guestToken = data.optString("guestAccessToken");
        String expire = data.optString("tokenExpiredTime");
        long expireLong;
        try {
            // optString yields "" for a missing key, so an absent or non-numeric tokenExpiredTime
            // raises NumberFormatException here. If the helper returns instead of throwing, the
            // expiry falls back to 0.
            expireLong = Long.valueOf(expire);
        } catch (NumberFormatException e) {
            ThrowUtils.wrapAndThrow((Throwable) e);
            expireLong = 0;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkZEStashGuestAuthenticationInfo(guestToken, expireLong);
        }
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
