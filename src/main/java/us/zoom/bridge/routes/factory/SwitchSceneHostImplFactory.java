/*
 * Creates a fresh SwitchSceneHostImpl whenever newInstance runs, typed through ServiceFactory so
 * callers need not reference the constructor.
 */
package us.zoom.bridge.routes.factory;

import com.belrozo.videobox.conference.service.SwitchSceneHostImpl;

import us.zoom.model.ServiceFactory;

public class SwitchSceneHostImplFactory implements ServiceFactory<SwitchSceneHostImpl> {
    @Override
    public SwitchSceneHostImpl newInstance() {
        return new SwitchSceneHostImpl();
    }
}
