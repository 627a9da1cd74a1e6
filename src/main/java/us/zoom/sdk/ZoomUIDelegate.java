/*
 * UI hooks for the meeting screen. One runs after the meeting is minimized, boolean hooks cover
 * toolbar and invite clicks, and one reports the new and previous video scenes.
 * SimpleZoomUIDelegate implements each hook as a no-op.
 */
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import java.util.List;

public interface ZoomUIDelegate {
    void afterMeetingMinimized(Activity activity);
    boolean onClickAudioButton();
    boolean onClickEndButton();
    boolean onClickInviteButton(Context context, List<IMeetingInviteMenuItem> list);
    boolean onClickMoreButton();
    boolean onClickParticipantsButton();
    boolean onClickShareButton();
    boolean onClickVideoButton();
    void onVideoSceneChanged(VideoScene videoScene, VideoScene previousVideoScene);
}
