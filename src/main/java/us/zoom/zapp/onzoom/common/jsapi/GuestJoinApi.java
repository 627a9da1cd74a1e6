/*
 * Starts a guest join through the main service from the call's encryption string, guest token and
 * expiry. It replies with the caller's jsCallId and returnCode 0. The reply is built first, so
 * null data or a missing service still return that success payload without side effects.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsonPayloadBuilder;

public class GuestJoinApi implements JsApi {

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        JsResponse jsResponse = JsonPayloadBuilder.Keys.create()
                .put("jsCallId", json.optString("jsCallId")).put("returnCode", Integer.valueOf(0)).build();
        if (data == null) {
            return jsResponse;
        }
        String guestToken = data.optString("guestAccessToken");
        String encryption = data.optString("encryption");
        String expire = data.optString("tokenExpiredTime");
        long expireLong;
        try {
            // A missing or non-numeric tokenExpiredTime throws NumberFormatException, because
            // optString returns "" for it. If the helper returns instead of throwing, the expiry
            // becomes 0.
            expireLong = Long.valueOf(expire);
        } catch (NumberFormatException e) {
            ThrowUtils.wrapAndThrow((Throwable) e);
            expireLong = 0;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            // An empty or null token sets needCarryToken, and then an empty token with expiry 0 is
            // sent in place of the parsed values. Example: token "abc" with expiry "1700" sends
            // ("abc", 1700, false), while an empty token sends ("", 0, true).
            boolean needCarryToken = StringUtils.isEmptyOrNull(guestToken);
            String token;
            long expired;
            if (needCarryToken) {
                token = "";
                expired = 0;
            } else {
                token = guestToken;
                expired = expireLong;
            }
            iMainService.sinkZEGuestAccessTokenJoin(encryption, token, expired, needCarryToken);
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
