package us.zoom.zmsg.msgapp.model;

/** An @-mention in a text: its type, its [start, end) range, the text shown and the jid it names. */
public class AtRange {
    private final int type;
    private final int start;
    private final int end;
    private final String name;
    private final String jid;

    public AtRange(int type, int start, int end, String name, String jid) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.name = name;
        this.jid = jid;
    }

    public int getType() {
        return type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public String getJid() {
        return jid;
    }
}
