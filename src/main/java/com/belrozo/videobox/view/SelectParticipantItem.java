package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row of a participant picker (SelectParticipantsAdapter): a user with the name and avatar the row shows. */
public abstract class SelectParticipantItem {
    private final long userId;
    @NonNull
    private final String screenName;
    @Nullable
    private final String avatarPath;

    protected SelectParticipantItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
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
