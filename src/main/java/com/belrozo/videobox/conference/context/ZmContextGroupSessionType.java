package com.belrozo.videobox.conference.context;

/** Groups of conference context sessions a simple activity attaches to; passed across by ordinal. */
public enum ZmContextGroupSessionType {
    CONF_NORMAL,
    CONF_PLIST
}
