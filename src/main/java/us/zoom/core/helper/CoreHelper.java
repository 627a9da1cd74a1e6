package us.zoom.core.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.libtools.utils.FileUtils;

public final class CoreHelper {
    private CoreHelper() {
    }

    /** The app's root folder (internal files), or null before the context is set. */
    @Nullable
    public static String getRootPath() {
        return FileUtils.getRootDirPath(ResourceHelper.getContext(), false, false);
    }

    /** The activity that hosts a fragment for the given front window: the in-meeting one over a meeting, else SimpleActivity. */
    public static Class<?> getSimpleActivityClass(int frontWindow) {
        return frontWindow == SimpleActivity.FRONT_WINDOW_MEETING ? SimpleInMeetingActivity.class : SimpleActivity.class;
    }

    /** Whether emoji rendering is enabled for text, as the native app settings hold it. */
    public static native boolean isEmojiEnabled();

    /** Whether the app's mainboard exists and has finished initializing, as activities check before they start. */
    public static boolean isInitialized() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }
}
