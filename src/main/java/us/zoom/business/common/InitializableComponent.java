package us.zoom.business.common;

import androidx.annotation.NonNull;

/**
 * A component started once with initialize and ended with unInitialize; subclasses set up and
 * free their parts there and call up to these.
 */
public abstract class InitializableComponent {
    private boolean initialized;

    @NonNull
    protected abstract String getTag();

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
    }

    public void unInitialize() {
        initialized = false;
    }
}
