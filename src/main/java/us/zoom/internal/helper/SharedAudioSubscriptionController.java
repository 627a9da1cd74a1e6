package us.zoom.internal.helper;

import android.app.Activity;

import us.zoom.libtools.utils.ActivityUtils;

/** Opens the links of the meeting's apps panel. */
public final class SharedAudioSubscriptionController {
    private SharedAudioSubscriptionController() {
    }

    /** Opens {@code url} in the browser; {@code title} names the link. */
    public static boolean openLink(Activity activity, String url, String title) {
        return ActivityUtils.openUrl(activity, url);
    }
}
