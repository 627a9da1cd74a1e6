package us.zoom.zapp.module;

import androidx.annotation.NonNull;

import us.zoom.core.interfaces.IModule;
import us.zoom.zapp.jni.common.CommonZapp;

/**
 * The mainboard module of the common zapp; it owns the CommonZapp of its process side.
 */
public abstract class CommonZappModule implements IModule {

    @NonNull
    private final CommonZapp commonZapp = new CommonZapp();

    @NonNull
    public CommonZapp getCommonZapp() {
        return commonZapp;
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
