package us.zoom.zimmsg;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Team-chat file size limits: the raw file size cap of the messenger (a separate cap applies to chats with external
 * contacts) and the notice shown when a file is over it.
 */
public class FileSizeLimiter {

    private static final FileSizeLimiter instance = new FileSizeLimiter();

    public static FileSizeLimiter getInstance() {
        return instance;
    }

    private FileSizeLimiter() {
    }

    /** Whether a file of fileSize bytes is within the messenger's cap; with no messenger there is no cap to apply. */
    public boolean isFileSizeAllowed(long fileSize) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        return zoomMessenger == null || fileSize <= zoomMessenger.getMaxRawFileSizeInByte();
    }

    /** Whether a file of fileSize bytes is within the cap for chats with external contacts. */
    public boolean isExternalFileSizeAllowed(long fileSize) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        return zoomMessenger == null || fileSize <= zoomMessenger.getMaxRawFileSizeInByte4Ext();
    }

    /**
     * Whether the file the message carries is within the size cap. A message with no file is not allowed here; when it
     * is over the cap and activity is given, the limit notice is shown.
     */
    public boolean isAllowed(@Nullable FragmentActivity activity, @Nullable MessageItem message) {
        if (message == null || message.getFileSize() <= 0) {
            return false;
        }
        if (isFileSizeAllowed(message.getFileSize())) {
            return true;
        }
        showFileSizeLimitDialog(activity);
        return false;
    }

    public void showFileSizeLimitDialog(@Nullable FragmentActivity activity) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger != null) {
            showLimitDialog(activity, zoomMessenger.getMaxRawFileSizeInByte());
        }
    }

    public void showExternalFileSizeLimitDialog(@Nullable FragmentActivity activity) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger != null) {
            showLimitDialog(activity, zoomMessenger.getMaxRawFileSizeInByte4Ext());
        }
    }

    private void showLimitDialog(@Nullable FragmentActivity activity, long maxSize) {
        if (activity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(FileSizeUtils.formatFileSize(activity, maxSize),
                activity.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_838697))
                .show(activity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }
}
