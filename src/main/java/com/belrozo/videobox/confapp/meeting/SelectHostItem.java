package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row of the assign-host list: a participant who can be made host before I leave. */
public class SelectHostItem {
    private final long userId;
    @NonNull
    private final String screenName;
    @Nullable
    private final String avatarPath;

    public SelectHostItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        this.userId = userId;
        this.screenName = screenName;
        this.avatarPath = avatarPath;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    public String getScreenName() {
        return screenName;
    }

    @Nullable
    public String getAvatarPath() {
        return avatarPath;
    }
}
