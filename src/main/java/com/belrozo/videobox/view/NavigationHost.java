package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

/** Handles the meeting hand-over choices offered for a paired room. */
public abstract class NavigationHost {

    public abstract void onJoinAsCompanion(FragmentManager fragmentManager);

    public abstract void onSwitchMeeting(FragmentManager fragmentManager);

    public abstract void onTransferMeeting(FragmentManager fragmentManager);
}
