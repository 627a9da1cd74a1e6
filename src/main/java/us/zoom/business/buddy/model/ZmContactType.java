package us.zoom.business.buddy.model;

import java.util.ArrayList;
import java.util.List;

/** The numbers a contact holds under one account. */
public class ZmContactType {
    public final List<ZmPhoneNumber> phoneNumbers = new ArrayList<>();
}
