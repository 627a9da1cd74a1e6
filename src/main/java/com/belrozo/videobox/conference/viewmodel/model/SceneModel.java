package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;

/** The scene part of the conference view model. Stored in the conference view model under its class name. */
public class SceneModel extends BaseConfModel {

    public SceneModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "SceneModel";
    }

    /** The scene switching view model of the front activity; null without a front activity. */
    @Nullable
    public SwitchSceneViewModel getSwitchSceneViewModel() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return null;
        }
        return SwitchSceneHelper.getSwitchSceneViewModel(activity);
    }
}
