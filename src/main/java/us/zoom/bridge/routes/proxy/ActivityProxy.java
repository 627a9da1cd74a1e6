/*
 * Static entry point that looks up the activity service through ServiceLocator on each call and
 * forwards the request to it. It throws a RuntimeException when no implementation is registered.
 */
package us.zoom.bridge.routes.proxy;

import com.belrozo.videobox.model.ActivityRequest;
import com.belrozo.videobox.service.SimpleActivityService;

import us.zoom.bridge.core.ServiceLocator;

public final class ActivityProxy {

    private static SimpleActivityService getSimpleActivityService() {
        SimpleActivityService service = ServiceLocator.getService(SimpleActivityService.class);
        if (service == null) {
            throw new RuntimeException("SimpleActivityService has been not found!");
        }
        return service;
    }


    public static void show(ActivityRequest request) {
        SimpleActivityService service = getSimpleActivityService();
        service.show(request);
    }

}
