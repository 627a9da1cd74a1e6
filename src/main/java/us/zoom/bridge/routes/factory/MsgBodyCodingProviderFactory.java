/*
 * Creates a new MsgBodyCodingProvider through its default constructor each time newInstance is
 * called.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.model.ServiceFactory;
import us.zoom.zmsg.provider.MsgBodyCodingProvider;

public class MsgBodyCodingProviderFactory implements ServiceFactory<MsgBodyCodingProvider> {
    @Override
    public MsgBodyCodingProvider newInstance() {
        return new MsgBodyCodingProvider();
    }
}
