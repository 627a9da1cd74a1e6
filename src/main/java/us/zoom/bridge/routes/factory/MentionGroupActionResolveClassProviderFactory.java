/*
 * Produces the resolve-class provider nested in MentionGroupAction. Each newInstance call
 * constructs a new one, so callers that need one shared instance must keep it themselves.
 */
package us.zoom.bridge.routes.factory;

import us.zoom.model.ServiceFactory;
import us.zoom.zmsg.model.MentionGroupAction;

public class MentionGroupActionResolveClassProviderFactory implements ServiceFactory<MentionGroupAction.MentionGroupActionResolveClassProvider> {
    @Override
    public MentionGroupAction.MentionGroupActionResolveClassProvider newInstance() {
        return new MentionGroupAction.MentionGroupActionResolveClassProvider();
    }
}
