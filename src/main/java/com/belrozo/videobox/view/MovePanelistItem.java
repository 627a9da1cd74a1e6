package com.belrozo.videobox.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row of the move-panelist picker: a panelist the meeting lets me move between the webinar and the backstage. */
public class MovePanelistItem extends SelectParticipantItem {
    public MovePanelistItem(long userId, @NonNull String screenName, @Nullable String avatarPath) {
        super(userId, screenName, avatarPath);
    }
}
