package com.belrozo.videobox.eventbus;

import androidx.annotation.Nullable;

/** Posted when the number of contacts in a cloud contacts folder changed. */
public class ContactsCountChangedEvent {
    @Nullable
    public final String folderId;
    public final int count;

    public ContactsCountChangedEvent(@Nullable String folderId, int count) {
        this.folderId = folderId;
        this.count = count;
    }
}
