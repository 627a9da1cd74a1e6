/*
 * Holds two lists of a contact's numbers, set once in the constructor and returned as given;
 * either list may be null.
 */
package us.zoom.zmsg.ptapp.mm;

import androidx.annotation.Nullable;

import java.util.List;

/** The cloud SIP numbers of a contact: its direct numbers, raw and formatted. */
public class ContactCloudSIP {
    @Nullable private final List<String> directNumber;
    @Nullable private final List<String> formattedDirectNumber;

    /**
     * The lists are stored by reference, so later changes made by the caller show through the
     * getters.
     */
    public ContactCloudSIP(@Nullable List<String> directNumber, @Nullable List<String> formattedDirectNumber) {
        this.directNumber = directNumber;
        this.formattedDirectNumber = formattedDirectNumber;
    }

    @Nullable
    public List<String> getDirectNumber() {
        return directNumber;
    }

    @Nullable
    public List<String> getFormattedDirectNumber() {
        return formattedDirectNumber;
    }
}
