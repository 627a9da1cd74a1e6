/*
 * Video-effects tracking callbacks: each method logs its own name, then sends one
 * client-interaction event through the IPC helper with a fixed set of numeric codes and two empty
 * strings. Each method returns true and does not inspect anything that trackClientInteract does.
 */
package com.belrozo.videobox.confapp.videoeffects;

import com.belrozo.videobox.util.PtIpcHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource;

public class ZmConfVideoEffectsEventTrackDataSource implements VideoEffectsEventTrackDataSource {
    private static final String TAG = "ZmConfVideoEffectsEventTrackDataSource";

    @Override
    public boolean trackClickApplyAvatar() {
        Logger2.log(TAG, "trackClickApplyAvatar called", new Object[0]);
        PtIpcHelper.getInstance().trackClientInteract(91, 413, 108, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickAvatarTab() {
        Logger2.log(TAG, "trackClickAvatarTab called", new Object[0]);
        // Unlike the other four methods, this one changes the first and third codes as well as the
        // second.
        PtIpcHelper.getInstance().trackClientInteract(92, 417, 109, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickBuildMyself() {
        Logger2.log(TAG, "trackClickBuildMyself called", new Object[0]);
        PtIpcHelper.getInstance().trackClientInteract(91, 416, 108, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickSelectImage() {
        Logger2.log(TAG, "trackClickSelectImage called", new Object[0]);
        PtIpcHelper.getInstance().trackClientInteract(91, 415, 108, 120, "", "");
        return true;
    }

    @Override
    public boolean trackClickTakePicture() {
        Logger2.log(TAG, "trackClickTakePicture called", new Object[0]);
        PtIpcHelper.getInstance().trackClientInteract(91, 414, 108, 120, "", "");
        return true;
    }
}
