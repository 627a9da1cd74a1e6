package us.zoom.zmsg.model;

/** An action offered on a contact (1 call, 2 copy, 3 send message) with its label. */
public class ContactActionItem {
    public final String label;
    public final int action;

    public ContactActionItem(String label, int action) {
        this.label = label;
        this.action = action;
    }
}
