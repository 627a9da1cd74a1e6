/*
 * Combines a sign-in request with a close flag. invoke hands the reply to an owned LoginCustomApi.
 * onCall builds the sign-in info with that same helper, pairs it with the closevc value and
 * publishes the pair keyed by methodId. Nothing here feeds the helper's own live data, so
 * observers must watch this class's liveData.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.JsApi;

public class LoginCloseApi implements JsApi {
    private final LiveDataWrapper<FilteredObserver.KeyedValue<LoginCloseData>> liveData = new LiveDataWrapper<>();
    /**
     * Used only for its reply and its toLoginInfo conversion, never for publishing.
     */
    private final LoginCustomApi loginCustomApi = new LoginCustomApi();

    @Override
    public JsResponse invoke(JSONObject json, JSONObject data) throws JSONException {
        return loginCustomApi.invoke(json, data);
    }

    @Override
    public void onCall(String methodId, JSONObject data) {
        if (data == null) {
            return;
        }
        // A missing or non-numeric closevc gives 0.
        int closevc = data.optInt("closevc");
        ZmLoginCustomiedModel.SignInInfo info = loginCustomApi.toLoginInfo(data);
        FilteredObserver.KeyedValue<LoginCloseData> keyedValue = new FilteredObserver.KeyedValue<>(methodId,
                new LoginCloseData(info, closevc));
        liveData.setValue(keyedValue);
    }

    @Override
    public LiveDataWrapper<FilteredObserver.KeyedValue<LoginCloseData>> getResultLiveData() {
        return liveData;
    }

    /**
     * Immutable result that pairs the parsed sign-in info with the close flag. Only this class can
     * create one, because the constructor is private.
     */
    public static class LoginCloseData {
        private final ZmLoginCustomiedModel.SignInInfo loginInfo;
        private final int closeVc;

        private LoginCloseData(ZmLoginCustomiedModel.SignInInfo signInInfo, int closeVc) {
            this.loginInfo = signInInfo;
            this.closeVc = closeVc;
        }

        public int getCloseVc() {
            return closeVc;
        }

        public ZmLoginCustomiedModel.SignInInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
