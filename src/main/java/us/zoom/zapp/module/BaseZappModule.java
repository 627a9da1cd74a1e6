package us.zoom.zapp.module;

import us.zoom.core.interfaces.IModule;
import us.zoom.zapp.internal.app.base.FeatureToggleable;

/**
 * A zapp module of one mainboard. It keeps the feature mask toggled on it and hands every change to
 * its app, whose parts each react to their own bit.
 */
public abstract class BaseZappModule implements IModule {

    private int features;

    public abstract FeatureToggleable getApp();

    public void toggleFeature(int code, boolean enable) {
        features = enable ? (features | code) : (features & ~code);
        getApp().onFeaturesChanged(features);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void unInitialize() {
    }

    @Override
    public boolean needDynamicInit() {
        return false;
    }
}
