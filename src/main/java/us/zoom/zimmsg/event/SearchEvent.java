package us.zoom.zimmsg.event;

/** A search screen event: its type and a flag (type 5: show the information-barrier tip). */
public class SearchEvent {
    public final int type;
    public final boolean value;

    public SearchEvent(int type, boolean value) {
        this.type = type;
        this.value = value;
    }
}
