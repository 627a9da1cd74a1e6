package us.zoom.module.api.bridge.aic;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Interface defines of object that used to store parameters and callback of the AIC UI layer.
 */
public interface AicUIContext {
    Bundle getExtras();
    void release();
    JSONObject getJsonParams();
    JSONObject getMessage();
    AicEventCallback getEventCallback();
    CommonTransmitInfo getCommonTransmitInfo();

    /**
     * This is the one method AicUIContextAdapter leaves abstract; AicUIContextWrapper falls back
     * to "default".
     */
    String getUiMode();
}
