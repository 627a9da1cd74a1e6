package us.zoom.internal;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.videomeetings.databinding.ZmSdkMiniMeetingWindowBinding;

/** The SDK's mini meeting window: a small meeting view floating over the front activity while the meeting is minimized. */
public class MiniMeetingManager {
    private static final MiniMeetingManager INSTANCE = new MiniMeetingManager();

    private ZmSdkMiniMeetingWindowBinding window;
    private CustomizedMiniMeetingViewSize viewSize;

    public static MiniMeetingManager getInstance() {
        return INSTANCE;
    }

    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize size) {
        viewSize = size;
    }

    /** Shows the window over the activity's content, moving it there if it is shown elsewhere. */
    public void showMiniWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        hideMiniWindow(false);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        window = ZmSdkMiniMeetingWindowBinding.inflate(activity.getLayoutInflater());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        content.addView(window.getRoot(), params);
    }

    /** Removes the window; with {@code release} the size the caller set is forgotten too. */
    public void hideMiniWindow(boolean release) {
        if (window != null) {
            View root = window.getRoot();
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            window = null;
        }
        if (release) {
            viewSize = null;
        }
    }
}
