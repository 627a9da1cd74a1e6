package com.belrozo.annotate;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.feature.annotate.core.view.AnnoInputView;

/** The views of one annotation instance. */
public class AnnoViewMgr {

    @NonNull
    private final AnnoInputView inputView;

    public AnnoViewMgr(@NonNull AnnoInputView inputView) {
        this.inputView = inputView;
    }

    /** The input view's bitmap; null when no delegate is bound to it. */
    @Nullable
    public Bitmap getInputBitmap() {
        return inputView.getBitmap();
    }
}
