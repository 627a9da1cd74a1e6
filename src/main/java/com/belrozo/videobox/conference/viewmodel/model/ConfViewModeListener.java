package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

/** Told when the conference screen changes its view mode. */
public interface ConfViewModeListener {
    void onConfViewModeChanged(ZmConfViewMode mode);
}
