/*
 * Opens the url parameter through UiUtils with the application context, skipping null params or a
 * missing or empty url, and then answers with the base response carrying only the call info.
 */
package us.zoom.unite.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;

public class OpenLinkApi extends BaseJsApi {

    @Override
    public JsResponse invoke(JSONObject callInfo, JSONObject params) throws JSONException {

            if (params != null) {
                String url = params.optString("url");

                if (!StringUtils.isEmptyOrNull(url)) {
                    UiUtils.openUrl(AppContextHolder.getAppContext(), url);
                }
            }

        return super.invoke(callInfo, params);
    }
}
