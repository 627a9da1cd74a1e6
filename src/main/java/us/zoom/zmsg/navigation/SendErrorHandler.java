package us.zoom.zmsg.navigation;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Shows the notice of a message the server refused to send (XMPP error 60) in a messenger module.
 */
public interface SendErrorHandler {

    /** value: 16 when the send call failed, else the timestamp of the server's response. */
    void handleSendError(@Nullable Activity activity, long value);
}
