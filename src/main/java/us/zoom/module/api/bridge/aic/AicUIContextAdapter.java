package us.zoom.module.api.bridge.aic;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * The adapter of object that used to store parameters and callback of the AIC UI layer,
 * returning empty values by default.
 */
public abstract class AicUIContextAdapter implements AicUIContext{

    /**
     * getUiMode has no default here, so every concrete subclass must implement it.
     */
    @Override
    public JSONObject getJsonParams(){
        return null;
    }

    @Override
    public JSONObject getMessage(){
        return null;
    }

    @Override
    public Bundle getExtras(){
        return null;
    }

    @Override
    public AicEventCallback getEventCallback(){
        return null;
    }

    @Override
    public CommonTransmitInfo getCommonTransmitInfo(){
        return null;
    }

    /**
     * No-op by default; nothing is held here to free.
     */
    @Override
    public void release(){

    }
}
