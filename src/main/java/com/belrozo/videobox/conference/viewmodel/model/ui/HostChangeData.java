package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

/** The host changed: the user of the command and whether I am now host or co-host (sent with HOST_CHANGE). */
public class HostChangeData {
    @Nullable
    private CmmUser cmdUser;
    private boolean host;
    private boolean coHost;
    /** I am host and at least one other client is in the meeting. */
    private boolean hasOtherUsers;

    public void setCmdUser(@Nullable CmmUser cmdUser) {
        this.cmdUser = cmdUser;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setCoHost(boolean coHost) {
        this.coHost = coHost;
    }

    public void setHasOtherUsers(boolean hasOtherUsers) {
        this.hasOtherUsers = hasOtherUsers;
    }

    /** The change gives me a host role: I am now host or co-host. */
    public boolean isChanged() {
        return host || coHost;
    }
}
