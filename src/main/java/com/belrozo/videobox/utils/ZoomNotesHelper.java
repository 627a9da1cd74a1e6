/*
 * Forwards notes queries and actions to the conference notes service, which is looked up from
 * ServiceBridge on every call. When no service is registered, each method returns a fixed answer:
 * availability and permission checks give false, lock checks give true, and actions do nothing.
 */
package com.belrozo.videobox.utils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zoomnotes.IConfZoomNotesService;
import us.zoom.module.api.zoomnotes.IZoomNotesService;

import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

public final class ZoomNotesHelper {

    public static boolean isZoomNotesAvailable() {
        // Notes are offered only when the conference allows them, the user is not in a Bo meeting
        // and the feature is not disabled. Only then is the service asked, and a missing service
        // means unavailable.
        if (!ConfHelper.isNotesUnavailableInConf() && !BoStatusHelper.isInBoMeeting()) {
            if (ConfHelper2.isNotesFeatureDisabled()) {
                return false;
            }
            IZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
            if (zoomNotesService != null) {
                return zoomNotesService.isZoomNotesAvailable();
            }
            return false;
        }
        return false;
    }

    /**
     * Treats a missing service as locked, as isLockedNotesShareOptionFor does.
     */
    public static boolean isLockedNotesShareOption() {
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            return zoomNotesService.isLockedNotesShareOption();
        }
        return true;
    }

    /**
     * With a missing service, attendee sharing is reported as not allowed, and
     * setAttendeeShareAllowed drops the change.
     */
    public static boolean isAttendeeShareAllowed() {
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            return zoomNotesService.isAllowAttendeeShareOption();
        }
        return false;
    }

    public static void setAttendeeShareAllowed(boolean allowed) {
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            zoomNotesService.setAllowAttendeeShareOption(allowed);
        }
    }

    /**
     * This overload and isLockedNotesShareOptionFor ask the same questions for a given attendee
     * share option value, with the same defaults: not allowed and locked.
     */
    public static boolean isAttendeeShareOptionAllowed(int attendeeShareOption) {
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            return zoomNotesService.isAllowAttendeeShareOption(attendeeShareOption);
        }
        return false;
    }

    public static boolean isLockedNotesShareOptionFor(int attendeeShareOption) {
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            return zoomNotesService.isLockedNotesShareOption(attendeeShareOption);
        }
        return true;
    }

    /**
     * The disabled-feature flag is checked before the service, so a disabled feature reports no
     * collaboration even when the service supports it.
     */
    public static boolean isCollaborationSupported() {
        if (ConfHelper2.isNotesFeatureDisabled()) {
            return false;
        }
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            return zoomNotesService.isSuportCollaboration();
        }
        return false;
    }

    public static void showCollaborationNotesPage(String meetingNumber) {
        IConfZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            zoomNotesService.directShowCollaborationNotesPage(meetingNumber);
        }
    }

    public static void showZoomNotesPage() {
        // The lookup uses IConfZoomNotesService but holds the result as IZoomNotesService, and
        // only directShowZoomNotesPage is called on it.
        IZoomNotesService zoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (zoomNotesService != null) {
            zoomNotesService.directShowZoomNotesPage();
        }
    }

    /**
     * If the service is not registered, this call does nothing and no module initialization takes
     * place.
     */
    public static void initNotesModule() {
        IConfZoomNotesService iConfZoomNotesService = ServiceBridge.getInstance().getService(IConfZoomNotesService.class);
        if (iConfZoomNotesService != null) {
            iConfZoomNotesService.initConfNotesModule();
        }
    }
}
