package com.belrozo.videobox.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.libtools.storage.PreferenceUtil;

/**
 * What the meeting screens ask of the SDK mode: the caller's options (camera, sharing, watermark), the embedded mode
 * set up by the SDK's delegate, the incoming-video stop state, and the disclaimer and prompt dialogs the meeting shows,
 * kept by dialog type (their text and the dialog last shown).
 */
public class SDKDimensionMgr {
    private static final SDKDimensionMgr INSTANCE = new SDKDimensionMgr();
    private static SDKDimensionDelegate delegate;

    public interface ConfHandler {
        void cleanupConf();
    }

    public interface MediaStreamEntry {
        String getTitle(Context context);

        void open(Activity activity);
    }

    private final List<IncomingVideoEvents.VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, String> dialogTexts = new HashMap<>();
    private final Map<Integer, WeakReference<Fragment>> shownDialogs = new HashMap<>();
    private final Map<Integer, String> dialogTitles = new HashMap<>();
    private MediaStreamEntry mediaStreamEntry;
    private boolean pendingPasswordInput;
    private boolean incomingVideoStopped;
    private int audioSourceType;

    public static SDKDimensionMgr getInstance() {
        return INSTANCE;
    }

    public static void setDelegate(SDKDimensionDelegate sdkDelegate) {
        delegate = sdkDelegate;
    }

    public boolean isEmbeddedMode() {
        return delegate != null;
    }

    public boolean isInSdkMode() {
        return delegate != null;
    }

    /** The embedded meeting releases its conference resources like the app's own. */
    public boolean isKeepConfResource() {
        return false;
    }

    public ConfHandler getConfHandler() {
        return delegate;
    }

    void resetConfState() {
        synchronized (this) {
            dialogTexts.clear();
            dialogTitles.clear();
            shownDialogs.clear();
        }
        pendingPasswordInput = false;
        setIncomingVideoStopped(false);
    }

    /** A broadcast to the PT process that the SDK side answers itself; none is. */
    public boolean handleBroadcastAction(int action, byte[] param) {
        return false;
    }

    public boolean isCameraForceDisabled() {
        return PreferenceUtil.readBooleanValue("sdk_force_disable_camera", false);
    }

    public boolean canShareScreen() {
        return !PreferenceUtil.readBooleanValue("sdk_hide_share_button_in_meeting_toolbar", false);
    }

    public boolean isWatermarkEnabled() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isWaterMarkEnabled();
    }

    /** The caller's own watermark image; none is set, so the meeting draws its own. */
    public Bitmap getWatermarkBitmap() {
        return null;
    }

    public boolean isHideTurnOffAIButton() {
        return false;
    }

    public boolean isDimensionHidden() {
        return false;
    }

    public void setPendingPasswordInput(boolean pending) {
        pendingPasswordInput = pending;
    }

    public void onAudioSourceTypeChanged(int type) {
        audioSourceType = type;
    }

    public void addVideoListener(IncomingVideoEvents.VideoListener listener) {
        if (listener != null && !videoListeners.contains(listener)) {
            videoListeners.add(listener);
        }
    }

    public void removeVideoListener(IncomingVideoEvents.VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void setIncomingVideoStopped(boolean stopped) {
        incomingVideoStopped = stopped;
        for (IncomingVideoEvents.VideoListener listener : videoListeners) {
            listener.onStopIncomingVideo(stopped);
        }
    }

    public MediaStreamEntry getMediaStreamEntry() {
        return mediaStreamEntry;
    }

    public String getMediaStreamTitle(Context context) {
        return mediaStreamEntry != null ? mediaStreamEntry.getTitle(context) : null;
    }

    // Panel dimensions: the views keep the meeting's own sizes (the DimensionValue the caller sets carries no size).
    public void applyDimension(SDKDimensionUIType type, View view) {
    }

    /** Keeps the text of a dialog of the given type. */
    public synchronized void registerContent(String text, int dialogType) {
        dialogTexts.put(dialogType, text);
    }

    /** Keeps the dialog of the given type that is on screen. */
    public synchronized void registerDialog(Fragment dialog, int dialogType) {
        shownDialogs.put(dialogType, new WeakReference<>(dialog));
    }

    /** Keeps the dialog and its title; true once the title is kept. */
    public boolean onDisclaimerShownWithTitle(Fragment dialog, int dialogType, String title) {
        registerDialog(dialog, dialogType);
        synchronized (this) {
            dialogTitles.put(dialogType, title);
        }
        return title != null;
    }

    public boolean onDisclaimerShown(Fragment dialog, int dialogType, String title, Object disclaimerId) {
        return onDisclaimerShownWithTitle(dialog, dialogType, title);
    }
}
