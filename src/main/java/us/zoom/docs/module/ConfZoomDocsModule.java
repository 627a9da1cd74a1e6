/*
 * Defines the meeting-side docs module, tied to the video app mainboard and backed by a
 * ConfZoomDocsApi. It adds a register/unregister step on that API after the base lifecycle. It
 * also returns true from needDynamicInit. getConfDocs exposes the same API instance through its
 * IConfZoomDocs view.
 */
package us.zoom.docs.module;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.ConfZoomDocsApi;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;

public final class ConfZoomDocsModule extends BaseDocsModule<ConfZoomDocsApi> {

    private static final String MODULE_NAME = "ConfZoomDocsModule";

    public ConfZoomDocsModule() {
        super(MODULE_NAME, ZmMainboardType.zVideoApp);
    }

    private ConfZoomDocsModule(String moduleName, ZmMainboardType mainboardType) {
        super(moduleName, mainboardType);
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * This is the same object that getDocsApi returns, typed as the conf-specific interface.
     */
    public IConfZoomDocs getConfDocs() {
        return docsApi;
    }

    @Override
    protected ConfZoomDocsApi createDocsApi() {
        return new ConfZoomDocsApi();
    }

    @Override
    public void initialize() {
        // Registration comes after the base initialize, so any SwitchRequest initialization of the
        // API has already run.
        super.initialize();
        docsApi.register("");
    }

    @Override
    public void unInitialize() {
        // Teardown keeps the same order as setup: the base step runs first and unregister runs
        // last.
        super.unInitialize();
        docsApi.unregister("");
    }

    @Override
    public boolean needDynamicInit() {
        return true;
    }
}
