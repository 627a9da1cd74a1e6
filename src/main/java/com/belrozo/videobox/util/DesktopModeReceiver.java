/*
 * Registers itself for the two Knox desktop-mode broadcasts and forwards each one to a single
 * optional listener: true on enter, false on exit. Callers pair register and unregister on a
 * context, and the listener may be set or cleared at any time. Broadcasts that arrive while no
 * listener is set are dropped.
 */
package com.belrozo.videobox.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Tells its listener when the device enters or leaves Samsung DeX desktop mode. */
public class DesktopModeReceiver extends BroadcastReceiver {
    private static final String ACTION_ENTER_DESKTOP_MODE = "android.app.action.ENTER_KNOX_DESKTOP_MODE";
    private static final String ACTION_EXIT_DESKTOP_MODE = "android.app.action.EXIT_KNOX_DESKTOP_MODE";

    public interface DesktopModeListener {
        void onDesktopModeChanged(boolean on);
    }

    @Nullable
    private DesktopModeListener listener;

    public void setListener(@Nullable DesktopModeListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ENTER_DESKTOP_MODE);
        filter.addAction(ACTION_EXIT_DESKTOP_MODE);
        // Exported so that broadcasts sent by other processes reach this receiver.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public void unregister(Context context) {
        // Lets unregister run twice, or before register, without throwing.
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        // Any other action is ignored.
        if (ACTION_ENTER_DESKTOP_MODE.equals(intent.getAction())) {
            listener.onDesktopModeChanged(true);
        } else if (ACTION_EXIT_DESKTOP_MODE.equals(intent.getAction())) {
            listener.onDesktopModeChanged(false);
        }
    }
}
