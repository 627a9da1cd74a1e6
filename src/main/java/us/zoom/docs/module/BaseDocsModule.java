/*
 * Serves as the base class for the docs business modules. The constructor builds the typed docs
 * API once, through the subclass factory, and keeps it in a final field. initialize and
 * unInitialize pass lifecycle calls on to that API only when it also implements SwitchRequest. The
 * getters read the home URL and availability straight from the API on each call.
 */
package us.zoom.docs.module;

import us.zoom.business.common.BusinessModule;
import us.zoom.business.interfaces.SwitchRequest;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;

/**
 * 文档模块的 base 类
 */
public abstract class BaseDocsModule<T extends IZoomDocsCommon> extends BusinessModule {
    protected final T docsApi;

    protected BaseDocsModule(String moduleName, ZmMainboardType mainboardType) {
        super(moduleName, mainboardType);
        // The base constructor runs this factory before the subclass's field initializers and
        // constructor body, so an implementation must not depend on subclass state.
        docsApi = createDocsApi();
    }

    protected abstract T createDocsApi();

    public abstract String getModuleName();

    public IZoomDocsCommon getDocsApi() {
        return docsApi;
    }

    public String getDocsHomeUrl() {
        return docsApi.getDocsHomeUrl();
    }

    public boolean isDocsAvailable() {
        return docsApi.isZoomDocsAvailable();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Both lifecycle methods run the BusinessModule step first and then the API step. An API
        // that is not a SwitchRequest gets no lifecycle calls here.
        if (docsApi instanceof SwitchRequest) {
            ((SwitchRequest) docsApi).initialize();
        }
    }

    @Override
    public void unInitialize() {
        super.unInitialize();
        if (docsApi instanceof SwitchRequest) {
            ((SwitchRequest) docsApi).unInitialize();
        }
    }


}
