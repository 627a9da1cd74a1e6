package com.belrozo.videobox.eventbus;

/** Posted to ask for the import of the phone's contacts. */
public class ImportContactsEvent {
}
