/*
 * Immutable pair whose two parts may be null, fixed in the constructor and only read back through
 * the two getters; with no equals override, two instances compare by identity.
 */
package us.zoom.zmsg.model.pbx;

import androidx.annotation.Nullable;

/** A labelled additional phone number of a contact. */
public class AdditionalNumber {
    @Nullable private final String phoneNumber;
    @Nullable private final String label;

    public AdditionalNumber(@Nullable String phoneNumber, @Nullable String label) {
        this.phoneNumber = phoneNumber;
        this.label = label;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getLabel() {
        return label;
    }
}
