package com.belrozo.videobox.conference.model.data;

/** Tags of the dialogs shown by the conference UI; the name is the fragment tag. */
public enum ZmDialogTagType {
    APPS_SIGNALING_TAG
}
