/*
 * A zapp module whose feature toggles reach the PtZappApp it creates.
 */
package us.zoom.zapp.module;

import us.zoom.zapp.internal.app.pt.PtZappApp;

public class ChatZappModule extends BaseZappModule {

    private final PtZappApp app = new PtZappApp();

    @Override
    public PtZappApp getApp() {
        return app;
    }
}
