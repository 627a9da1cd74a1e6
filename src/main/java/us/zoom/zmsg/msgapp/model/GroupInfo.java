package us.zoom.zmsg.msgapp.model;

/** Searchable data of a shared space, filled in by the native side. */
public class GroupInfo {
    private String name;

    public String getName() {
        return name;
    }
}
