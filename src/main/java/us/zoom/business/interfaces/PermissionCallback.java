package us.zoom.business.interfaces;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The main app's meeting actions offered to the chat screens: join or start a meeting from a fragment, and the
 * permission results those actions asked for.
 */
public interface PermissionCallback {
    void joinMeeting(@NonNull Fragment fragment, String meetingNumber, String screenName, String password);

    void startMeeting(@NonNull Fragment fragment, long meetingNumber, String screenName, String password);

    void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, String[] permissions,
            int[] grantResults);
}
