package us.zoom.zmsg.model.pbx;

/** A contact's default phone number's type and label, and how many phone numbers the contact has. */
public class PhoneBean {
    private final int type;
    private final String label;
    private final int total;

    public PhoneBean(int type, String label, int total) {
        this.type = type;
        this.label = label;
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public int getTotal() {
        return total;
    }
}
