package com.belrozo.videobox.view.sip.videoeffects;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.feature.videoeffects.api.VideoEffectsProvider;

/**
 * Opens the video-effects page for the phone's video recorder. The page is the one the meeting
 * side registers with VideoEffectsManager; it gets the recorder's camera and recording state, and
 * its result comes back to the fragment under the request code.
 */
public class PBXVideoEffectsMgr {
    private static final String TAG = "PBXVideoEffectsMgr";
    public static final String EXTRA_CAMERA_ID = "camera_id";
    public static final String EXTRA_IS_RECORDING = "is_recording";

    private static final PBXVideoEffectsMgr instance = new PBXVideoEffectsMgr();

    public static PBXVideoEffectsMgr getInstance() {
        return instance;
    }

    /** Nothing opens without an attached fragment, a registered page or an enabled effect. */
    public void showVideoEffects(Fragment fragment, int requestCode, String cameraId, boolean isRecording) {
        Activity activity = fragment == null ? null : fragment.getActivity();
        VideoEffectsProvider api = VideoEffectsManager.INSTANCE.getApi();
        if (activity == null || api == null || VideoEffectsManager.INSTANCE.getFeatureTags().isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, api.getVideoEffectsActivityClass());
        intent.putExtra(EXTRA_CAMERA_ID, cameraId);
        intent.putExtra(EXTRA_IS_RECORDING, isRecording);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger2.error(TAG, "showVideoEffects: " + e);
        }
    }
}
