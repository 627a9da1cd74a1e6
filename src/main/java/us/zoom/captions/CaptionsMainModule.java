/*
 * Captions business module registered under a fixed tag. Its initialize and unInitialize log the
 * call, then pass to the base class only when the initialized state would change.
 */
package us.zoom.captions;

import us.zoom.business.common.BusinessModule;
import us.zoom.core.helper.Logger2;
import us.zoom.core.model.ZmMainboardType;

public class CaptionsMainModule extends BusinessModule {

    private static final String TAG = "ZmCaptionsBusinessMainModule";

    protected CaptionsMainModule(ZmMainboardType type) {
        super(TAG, type);
    }

    @Override
    public void initialize() {
        Logger2.log(getName(), "initialize: ");
        // A second initialize while already initialized logs the call but skips the base setup.
        if (isInitialized()) {
            return;
        }
        super.initialize();
    }

    @Override
    public void unInitialize() {
        Logger2.log(getName(), "unInitialize: ");
        if (!isInitialized()) {
            return;
        }
        super.unInitialize();
    }
}
