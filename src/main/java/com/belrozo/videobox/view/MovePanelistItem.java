package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row of the move-panelist picker: a panelist the meeting lets me move between the webinar and the backstage. */
public class MovePanelistItem {
    private final long userId;
    @NonNull
    private final String screenName;
    @Nullable
    private final String avatarPath;

    public MovePanelistItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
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
