package us.zoom.zimmsg.module;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.view.mm.IMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

/**
 * Opens the team-chat file pages from outside the chat module. The detail page is the team-chat
 * file viewer, given its arguments under the keys the viewer reads.
 */
public class FileModuleProvider {

    private static final FileModuleProvider instance = new FileModuleProvider();

    public static FileModuleProvider getInstance() {
        return instance;
    }

    private FileModuleProvider() {
    }

    /** Opens the viewer of the file with this web file id for a result; nothing without a fragment. */
    public void showFileDetail(@Nullable Fragment fragment, @Nullable String webFileId, @Nullable String sessionId,
            int requestCode, @Nullable MMContentFileViewerFragment.ContentInfo contentInfo) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            args.putString("sessionID", sessionId);
        }
        args.putString("zoomFileWebId", webFileId);
        if (contentInfo != null) {
            args.putParcelable("content_info", contentInfo);
        }
        SimpleActivity.show(fragment, IMContentFileViewerFragment.class.getName(), args, requestCode, true, 0);
    }
}
