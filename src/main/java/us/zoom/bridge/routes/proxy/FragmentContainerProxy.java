/*
 * Exposes the ids of the bottom, left, right and top fragment containers. Each getter looks up the
 * container service through ServiceLocator and returns what that service reports. Nothing is
 * cached, so every getter repeats the lookup.
 */
package us.zoom.bridge.routes.proxy;

import com.belrozo.videobox.service.BaseFragmentContainerService;

import us.zoom.bridge.core.ServiceLocator;

public final class FragmentContainerProxy {

    private static BaseFragmentContainerService getFragmentContainerService() {
        BaseFragmentContainerService service = ServiceLocator.getService(BaseFragmentContainerService.class);
        // A missing service is raised as an error rather than answered with a default id, so no
        // caller receives an id the service did not report.
        if (service == null) {
            throw new RuntimeException("BaseFragmentContainerService has been not found!");
        }
        return service;
    }

    public static int getBottomContainerId() {
        BaseFragmentContainerService service = getFragmentContainerService();
        return service.getBottomContainerID();
    }

    public static int getLeftContainerId() {
        BaseFragmentContainerService service = getFragmentContainerService();
        return service.getLeftContainerID();
    }

    public static int getRightContainerId() {
        BaseFragmentContainerService service = getFragmentContainerService();
        return service.getRightContainerID();
    }

    public static int getTopContainerId() {
        BaseFragmentContainerService service = getFragmentContainerService();
        return service.getTopContainerID();
    }

}
