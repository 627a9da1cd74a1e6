package us.zoom.business.buddy.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** A contact of the phone's address book with its numbers grouped by account. */
public class ZmContact {
    private static final ZmContact INVALID = new ZmContact();

    public String displayName;
    public final List<ZmContactType> accounts = new ArrayList<>();

    /** The shared marker for "no contact". */
    @NonNull
    public static ZmContact invalidInstance() {
        return INVALID;
    }

    /** Every number of the contact, its accounts' numbers flattened in order. */
    @NonNull
    public List<String> getPhoneNumberList() {
        List<String> numbers = new ArrayList<>();
        for (ZmContactType account : accounts) {
            for (ZmPhoneNumber phoneNumber : account.phoneNumbers) {
                numbers.add(phoneNumber.number);
            }
        }
        return numbers;
    }
}
