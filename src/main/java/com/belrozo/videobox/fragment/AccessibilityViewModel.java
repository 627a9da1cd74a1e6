package com.belrozo.videobox.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.storage.PreferenceUtil;

/** The accessibility settings page's state: whether shared screens' video is dimmed (a stored setting). */
public class AccessibilityViewModel extends ViewModel {

    private static final String KEY_DIM_SCREEN_SHARE_VIDEO = "dim_screen_share_video";

    private final MutableLiveData<Boolean> dimScreenShareCheckedData = new MutableLiveData<>();

    public final LiveData<Boolean> dimScreenShareChecked = dimScreenShareCheckedData;

    /** Reads the stored setting (off until set). */
    public void loadDimScreenShareFromRepo() {
        dimScreenShareCheckedData.setValue(PreferenceUtil.readBooleanValue(KEY_DIM_SCREEN_SHARE_VIDEO, false));
    }

    /** Stores the setting and shows it. */
    public void setDimScreenShareChecked(boolean checked) {
        PreferenceUtil.saveBooleanValue(KEY_DIM_SCREEN_SHARE_VIDEO, checked);
        dimScreenShareCheckedData.setValue(checked);
    }
}
