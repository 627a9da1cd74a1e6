package us.zoom.zmsg.msgapp;

import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;

/** File actions on the files of chat messages. */
public class FileMessageHelper {

    /**
     * Saves a Giphy file of a message as the user's own emoji: the file is uploaded and made a
     * custom emoji named after the file. A request that cannot be made shows the save-failed toast.
     */
    public static void saveGiphyAsEmoji(@Nullable File file, @Nullable MessengerInstance inst) {
        if (file == null || inst == null) {
            return;
        }
        MMPrivateStickerMgr stickerMgr = inst.getPrivateStickerMgr();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String reqId = stickerMgr == null ? null
                : stickerMgr.uploadAndMakeCustomEmoji(file.getAbsolutePath(), dot > 0 ? name.substring(0, dot) : name);
        if (StringUtils.isEmptyOrNull(reqId)) {
            ZmToast.show(R.string.zm_mm_msg_save_emoji_failed, Toast.LENGTH_LONG);
        }
    }

    /** Whether link previews may be fetched for messages: not while the app runs in restricted mode. */
    public static boolean isLinkPreviewAllowed() {
        return !AppConfigHolder.getInstance().isRestrictedMode();
    }
}
