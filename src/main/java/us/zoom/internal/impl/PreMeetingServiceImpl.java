/*
 * Pre-meeting service whose only job is providing a direct-share helper. The helper is created on
 * the first request and reused for every later call on this instance.
 */
package us.zoom.internal.impl;

import us.zoom.internal.eventtrack.DirectShareServiceHelperTracker;
import us.zoom.sdk.IDirectShareServiceHelper;
import us.zoom.sdk.PreMeetingService;

public class PreMeetingServiceImpl implements PreMeetingService {

    private IDirectShareServiceHelper directShareService;

    @Override
    public IDirectShareServiceHelper getDirectShareService() {
        if (this.directShareService == null) {
            this.directShareService = new DirectShareServiceHelperTracker();
        }

        return directShareService;
    }
}
