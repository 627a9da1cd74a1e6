package com.belrozo.videobox.conference.model;

import androidx.annotation.NonNull;

/** The conference state delegate: takes the native user and account events and names its event listener. */
public interface IConfStateProxy extends ConfEventListener {

    boolean onUserEvent(int inst, int evt, long userId, long ltvalue, int state);

    boolean onUserStatusChanged(int inst, int cmd, long userId, int userStatus, boolean uniqueUserIDFlag);

    ConfEventListener getEventListener();

    boolean handleConfEvent(@NonNull String accountName, int accountType, boolean isEnable, @NonNull String accountId,
            long status, @NonNull String ssoToken, @NonNull String zak, @NonNull String email, @NonNull String extraData,
            long extraValue);
}
