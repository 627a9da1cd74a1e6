package us.zoom.business.common;

import androidx.annotation.NonNull;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

/**
 * A business module of a mainboard, known by its name; subclasses start and stop their parts in
 * initialize and unInitialize and call up to these.
 */
public class BusinessModule implements IModule {
    @NonNull
    private final String name;
    @NonNull
    private final ZmMainboardType mainboardType;
    private boolean initialized;

    protected BusinessModule(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        this.name = name;
        this.mainboardType = mainboardType;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public ZmMainboardType getMainboardType() {
        return mainboardType;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize() {
        initialized = true;
    }

    @Override
    public void unInitialize() {
        initialized = false;
    }

    @Override
    public boolean needDynamicInit() {
        return false;
    }
}
