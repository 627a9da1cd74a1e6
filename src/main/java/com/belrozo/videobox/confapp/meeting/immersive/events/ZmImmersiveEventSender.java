/*
 * Turns each immersive-mode event into a conference UI command for one conference instance type
 * and hands it to the conference state's message handler. Every public method funnels into send
 * with a fixed command type, so callers choose the event by method and the instance by instType.
 * Each command carries a Boolean payload. Enable and disable pass on the caller's value, the
 * gallery lock and unlock share one command type and differ only in true or false, and every other
 * event sends true.
 */
package com.belrozo.videobox.confapp.meeting.immersive.events;

import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateManager;

/** Sends the immersive-mode UI commands of a conference instance type to the conference screens. */
public class ZmImmersiveEventSender {

    public static void enableImmersiveMode(int instType, boolean value) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_ENABLE, value);
    }

    public static void disableImmersiveMode(int instType, boolean value) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_DISABLE, value);
    }

    public static void updateImmersiveMode(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_UPDATE, true);
    }

    public static void reloadImmersiveMode(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, true);
    }

    public static void notifyCropModeChange(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_CROP_CHANGED, true);
    }

    public static void showDownloadBar(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR, true);
    }

    public static void hideDownloadBar(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR, true);
    }

    public static void showDownloadFailedTip(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED, true);
    }

    public static void showVersionIncompatibleTip(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE, true);
    }

    /** The immersive gallery of the instance is locked: its users stay where the layout put them. */
    public static void lockImmersiveGalleryView(int instType) {
        send(instType, ZmConfUICmdType.IMMERSE_GALLERY_LOCK_CHANGED, true);
    }

    public static void unlockImmersiveGalleryView(int instType) {
        // Same command type as the lock, so a receiver can tell lock from unlock only by the false
        // payload.
        send(instType, ZmConfUICmdType.IMMERSE_GALLERY_LOCK_CHANGED, false);
    }

    private static void send(int instType, ZmConfUICmdType type, boolean value) {
        // The instance type and command type form the command's data and the boxed value its
        // payload, which is how every method here reaches the receivers.
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand<>(new ConfUICmdData(instType, type), Boolean.valueOf(value)));
    }
}
