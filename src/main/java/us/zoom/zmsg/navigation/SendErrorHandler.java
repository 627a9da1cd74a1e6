package us.zoom.zmsg.navigation;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Shows the notice of a message refused with code 60: in an end-to-end encrypted chat a file under
 * the minimum size may not be sent.
 */
public interface SendErrorHandler {

    /** value: the minimum file size in bytes (the response's timestamp carries it; 16 when the send call failed). */
    void handleSendError(@Nullable Activity activity, long value);
}
