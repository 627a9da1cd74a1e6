/*
 * No-op ZoomUIDelegate meant for subclassing. Each void callback does nothing and each click hook
 * returns false, so a subclass overrides only the hooks it needs.
 */
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import java.util.List;

public class SimpleZoomUIDelegate implements ZoomUIDelegate {
    public void afterMeetingMinimized(Activity activity) {
    }

    public boolean onClickAudioButton() {
        return false;
    }

    public boolean onClickEndButton() {
        return false;
    }

    /**
     * Ignores both arguments and returns false, like the other click hooks.
     */
    public boolean onClickInviteButton(Context context, List<IMeetingInviteMenuItem> list) {
        return false;
    }

    public boolean onClickMoreButton() {
        return false;
    }

    public boolean onClickParticipantsButton() {
        return false;
    }

    public boolean onClickShareButton() {
        return false;
    }

    public boolean onClickVideoButton() {
        return false;
    }

    public void onVideoSceneChanged(VideoScene videoScene, VideoScene previousVideoScene) {
    }
}
