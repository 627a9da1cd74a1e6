package com.belrozo.videobox.view.mm;

import androidx.annotation.NonNull;

import kotlin.Pair;
import us.zoom.feature.videoeffects.VideoEffectsManager;

/**
 * The virtual background the chat video recorder applies: the selection that the video effects keep
 * (type 0 none, 1 an image, 2 blur; the image's path).
 */
public class VirtualBkgHelper {

    private static final VirtualBkgHelper instance = new VirtualBkgHelper();

    @NonNull
    public static VirtualBkgHelper getInstance() {
        return instance;
    }

    /** The selected background's type: 0 none, 1 an image, 2 blur. */
    public int getSelectedType() {
        return getSelection().getFirst();
    }

    /** The selected background image's path; empty for none or blur. */
    @NonNull
    public String getSelectedBackground() {
        return getSelection().getSecond();
    }

    @NonNull
    private Pair<Integer, String> getSelection() {
        return VideoEffectsManager.INSTANCE.getDiContainer().getVirtualBackgroundRepository().getPrevSelectedVB();
    }
}
