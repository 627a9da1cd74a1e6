package us.zoom.zmsg.model;

import java.io.Serializable;

/** A public channel of a room search: its jid and name; filled by the native search data. */
public class MMZoomXMPPRoom implements Serializable {
    private String jid;
    private String name;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }
}
