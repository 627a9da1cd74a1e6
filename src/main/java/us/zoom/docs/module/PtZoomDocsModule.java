/*
 * Defines the chat-side docs module, tied to the chat app mainboard and backed by a
 * PtZoomDocsBridge. Unlike the conf module, it has no register step and does not override
 * needDynamicInit. getPtDocs returns the bridge through its IPtZoomDocs view.
 */
package us.zoom.docs.module;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.PtZoomDocsBridge;

public final class PtZoomDocsModule extends BaseDocsModule<PtZoomDocsBridge> {

    private static final String MODULE_NAME = "PtZoomDocsModule";

    public PtZoomDocsModule() {
      super(MODULE_NAME, ZmMainboardType.zChatApp);
    }

    private PtZoomDocsModule(String moduleName, ZmMainboardType mainboardType) {
        super(moduleName, mainboardType);
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }


    public IPtZoomDocs getPtDocs() {
        return docsApi;
    }

    /**
     * The base constructor calls this once, and the bridge it returns becomes the module's final
     * docsApi.
     */
    @Override
    public PtZoomDocsBridge createDocsApi() {
        return new PtZoomDocsBridge();
    }
}
