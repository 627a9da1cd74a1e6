package us.zoom.business.common;

import us.zoom.business.interfaces.SwitchRequest;
import us.zoom.core.helper.Logger2;

/**
 * Java side of a native app module: subclasses call their native methods only while initialized
 * (between their module's initialize and unInitialize).
 */
public abstract class BaseJniApp implements SwitchRequest {
    private boolean initialized;

    protected abstract String getTag();

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        Logger2.info(getTag(), "initialize");
        initialized = true;
    }

    public void unInitialize() {
        Logger2.info(getTag(), "unInitialize");
        initialized = false;
    }
}
