package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

/**
 * The scene part of the conference view model: it keeps whether the conference screen is in the
 * gallery view. Stored in the conference view model under its class name.
 */
public class ConfSceneModel extends BaseConfModel {
    private boolean inGalleryView;

    public ConfSceneModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfSceneModel";
    }

    public void setInGalleryView(boolean inGalleryView) {
        this.inGalleryView = inGalleryView;
    }
}
