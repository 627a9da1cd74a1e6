/*
 * Creates BridgeMMNewChatOptionHelper objects for the service factory contract. Each newInstance
 * call builds a fresh helper with the default constructor.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.util.BridgeMMNewChatOptionHelper;

import us.zoom.model.ServiceFactory;

public class BridgeMMNewChatOptionHelperFactory implements ServiceFactory<BridgeMMNewChatOptionHelper> {
    @Override
    public BridgeMMNewChatOptionHelper newInstance() {
        return new BridgeMMNewChatOptionHelper();
    }
}
