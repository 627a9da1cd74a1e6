package us.zoom.business.buddy.model;

/** One phone number of an address-book contact; type is a ContactsContract phone type. */
public class ZmPhoneNumber {
    public String number;
    public String normalizedNumber;
    public int type;
}
