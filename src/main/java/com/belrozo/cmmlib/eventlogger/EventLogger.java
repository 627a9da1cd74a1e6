/*
 * Forwards event entries tagged with this logger's source to native code, but only while
 * EventLogHelper reports that initialization is done.
 */
package com.belrozo.cmmlib.eventlogger;

//一个Logger对应一种source
public class EventLogger {

    private int source;

    public EventLogger(int source) {
        this.source = source;
    }

    public void addEntry(int eventType, int code) {
        // The short form sends an empty name.
        addEntry(eventType,code,"");
    }

    public void addEntry(int eventType, int code, String name) {
        if (EventLogHelper.isInit()) {
            addEntryImpl(this.source, eventType, code, us.zoom.libtools.utils.StringUtils.safeString(name));
        }
    }

    private native void addEntryImpl(int source, int eventType, int code, String name);
}
