/*
 * A zapp module whose feature toggles reach the ConfZappApp it creates.
 */
package us.zoom.zapp.module;

import us.zoom.zapp.internal.app.conf.ConfZappApp;

public class ConfZappModule extends BaseZappModule {

    private final ConfZappApp app = new ConfZappApp();

    @Override
    public ConfZappApp getApp() {
        return app;
    }
}
