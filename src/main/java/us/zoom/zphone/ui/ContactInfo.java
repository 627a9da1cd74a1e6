/*
 * Plain mutable holder for a contact's number, name, display name, peer number and line id. Each
 * field is set and read through its own accessor, with no checks and no derived values, so any
 * field left unset reads as null.
 */
package us.zoom.zphone.ui;

public class ContactInfo {

    /**
     * number and peerNumber are stored separately; nothing here links them or fills one from the
     * other.
     */
    private String number;
    private String name;
    private String displayName;
    private String peerNumber;
    private String lineId;

    public String getDisplayName() {
        return displayName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }
}
