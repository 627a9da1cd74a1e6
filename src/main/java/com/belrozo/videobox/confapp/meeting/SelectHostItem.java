package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.SelectParticipantItem;

/** A row of the assign-host list: a participant who can be made host before I leave. */
public class SelectHostItem extends SelectParticipantItem {
    public SelectHostItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        super(userId, screenName, avatarPath);
    }
}
