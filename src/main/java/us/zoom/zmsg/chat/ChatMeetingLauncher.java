package us.zoom.zmsg.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.PermissionCallback;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

/**
 * Joins or starts a meeting from a chat screen (a meeting card's buttons): it first asks for the call permissions
 * the app lacks (the microphone), then joins by the meeting number; the permission result comes back through the
 * screen's onRequestPermissionsResult and finishes the join that waited for it.
 */
public class ChatMeetingLauncher implements PermissionCallback {

    /** Request codes of the permission request of a join and of a start; after the chat's file codes 123-125. */
    private static final int REQUEST_JOIN_MEETING = 126;
    private static final int REQUEST_START_MEETING = 127;

    /** Join without the camera. */
    private final boolean noVideo;

    /** The meeting that waits for the permission result; one at a time, as only one screen asks at once. */
    @Nullable
    private static String pendingNumber;
    @Nullable
    private static String pendingScreenName;
    @Nullable
    private static String pendingPassword;

    public ChatMeetingLauncher(boolean noVideo) {
        this.noVideo = noVideo;
    }

    @Override
    public void joinMeeting(@NonNull Fragment fragment, String meetingNumber, String screenName, String password) {
        launch(fragment, meetingNumber, screenName, password, REQUEST_JOIN_MEETING);
    }

    /** A host starts the scheduled meeting by joining it under its number. */
    @Override
    public void startMeeting(@NonNull Fragment fragment, long meetingNumber, String screenName, String password) {
        launch(fragment, String.valueOf(meetingNumber), screenName, password, REQUEST_START_MEETING);
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, String[] permissions,
            int[] grantResults) {
        if ((requestCode != REQUEST_JOIN_MEETING && requestCode != REQUEST_START_MEETING) || pendingNumber == null) {
            return;
        }
        String number = pendingNumber;
        pendingNumber = null;
        // The meeting is joined also when the microphone was refused: it then runs without audio.
        join(number, pendingScreenName, pendingPassword);
    }

    private void launch(@NonNull Fragment fragment, String meetingNumber, String screenName, String password,
            int requestCode) {
        if (meetingNumber == null || meetingNumber.isEmpty()) {
            return;
        }
        String[] missing = ZmPermissionUIUtils.getMissingCallPermissions(fragment);
        if (missing.length > 0) {
            pendingNumber = meetingNumber;
            pendingScreenName = screenName;
            pendingPassword = password;
            fragment.requestPermissions(missing, requestCode);
            return;
        }
        join(meetingNumber, screenName, password);
    }

    private void join(@NonNull String meetingNumber, @Nullable String screenName, @Nullable String password) {
        long number;
        try {
            number = Long.parseLong(meetingNumber);
        } catch (NumberFormatException e) {
            return;
        }
        AppConfigHolder.getInstance().getMeetingService().joinById(number, screenName, "", password, false, noVideo);
    }
}
