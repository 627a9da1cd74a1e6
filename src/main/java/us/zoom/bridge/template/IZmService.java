package us.zoom.bridge.template;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;

/** A module's service, found through the service bridge and told its bridge messages. */
public interface IZmService {
    String getModuleName();

    IModule createModule(ZmMainboardType mainboardType);

    <T> void onMessageReceived(BridgeMessage<T> msg);
}
