/*
 * Controls FloatingService on behalf of the application singleton: startService and stopService
 * start and stop it as a foreground service, and every other method sends a command as a broadcast
 * with FloatingService.RECEIVER_ACTION. A single broadcast Intent is reused, so extras build up
 * across calls: after show(h), a later hide() still carries the render handle, and the rect bytes
 * from updateRenderRect stay attached too.
 */
package us.zoom.hybrid;

import android.content.Intent;

import us.zoom.core.helper.Logger2;

/**
 * 远程控制辅助类。
 */
public class RemoteControllerHelper {

    private static final String TAG = "RemoteControllerHelper";

    /**
     * Built from the application singleton, so constructing a helper before initialize6 has
     * attached a base context fails.
     */
    private final Intent serviceIntent;

    private final Intent broadcastIntent;

    public RemoteControllerHelper() {
        serviceIntent = new Intent(HybridApplication.getInstance(), FloatingService.class);
        broadcastIntent = new Intent(FloatingService.RECEIVER_ACTION);
    }

    public void hide() {
        Logger2.debug(TAG, "hide");
        broadcastIntent.putExtra(FloatingService.REQUEST_ACTION_KEY, FloatingService.HIDE_CONTROLLER_BAR);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    /**
     * The handle is put under REQUEST_RENDER_HANDLER_KEY next to the action; the receiver reads
     * both from the same broadcast.
     */
    public void show(long remoteRenderHandle) {
        Logger2.debug(TAG, "show %d", remoteRenderHandle);
        broadcastIntent.putExtra(FloatingService.REQUEST_ACTION_KEY, FloatingService.SHOW_CONTROLLER_BAR);
        broadcastIntent.putExtra(FloatingService.REQUEST_RENDER_HANDLER_KEY, remoteRenderHandle);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void startInput() {
        Logger2.debug(TAG, "startInput");
        broadcastIntent.putExtra(FloatingService.REQUEST_ACTION_KEY, FloatingService.START_INPUT);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void startService() {
        Logger2.debug(TAG, "startService");
        // startForegroundService requires FloatingService to call startForeground soon after it
        // starts, or the system stops it.
        HybridApplication.getInstance().startForegroundService(serviceIntent);
    }

    public void stopInput() {
        Logger2.debug(TAG, "stopInput");
        broadcastIntent.putExtra(FloatingService.REQUEST_ACTION_KEY, FloatingService.STOP_INPUT);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void stopService() {
        Logger2.debug(TAG, "stopService");
        HybridApplication.getInstance().stopService(serviceIntent);
    }

    /**
     * The raw bytes go out unchanged; the receiver must decode them.
     */
    public void updateRenderRect(byte[] data) {
        Logger2.debug(TAG, "updateRenderRect");
        broadcastIntent.putExtra(FloatingService.REQUEST_ACTION_KEY, FloatingService.UPDATE_RENDER_RECT);
        broadcastIntent.putExtra(FloatingService.REQUEST_RENDER_RECT_KEY, data);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

}
