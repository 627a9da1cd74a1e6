/*
 * Forwards every AicUIContext call to a delegate that may be null, so callers can always hold a
 * usable wrapper. With no delegate, the getters return null, release does nothing, and getUiMode
 * falls back to "default".
 */
package us.zoom.module.api.bridge.aic;

import android.os.Bundle;

import org.json.JSONObject;

public class AicUIContextWrapper implements AicUIContext {

    /**
     * This is set once in the constructor and never replaced. Each method checks it for null
     * before forwarding.
     */
    private final AicUIContext delegate;

    public AicUIContextWrapper(final AicUIContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public Bundle getExtras() {
        return delegate != null ? delegate.getExtras() : null;
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public JSONObject getJsonParams() {
        return delegate != null ? delegate.getJsonParams() : null;
    }

    @Override
    public JSONObject getMessage() {
        return delegate != null ? delegate.getMessage() : null;
    }

    @Override
    public AicEventCallback getEventCallback() {
        return delegate != null ? delegate.getEventCallback() : null;
    }

    @Override
    public CommonTransmitInfo getCommonTransmitInfo() {
        return delegate != null ? delegate.getCommonTransmitInfo() : null;
    }

    @Override
    public String getUiMode() {
        // "default" is returned only when there is no delegate. A delegate that returns null is
        // passed through unchanged.
        return delegate != null ? delegate.getUiMode() : "default";
    }
}
