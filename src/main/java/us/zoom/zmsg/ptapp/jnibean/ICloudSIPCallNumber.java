/*
 * Holds a buddy's phone numbers by reference. The constructor stores its three arguments, and each
 * getter returns the stored value, any of which may be null.
 */
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;

import java.util.List;

/** A buddy's cloud phone numbers as the engine gives them: extension, company number and direct numbers. */
public class ICloudSIPCallNumber {
    @Nullable private final String extension;
    @Nullable private final String companyNumber;
    /**
     * The list is kept as passed, not copied, so later changes to the caller's list show through
     * getDirectNumber.
     */
    @Nullable private final List<String> directNumber;

    public ICloudSIPCallNumber(@Nullable String extension, @Nullable String companyNumber,
            @Nullable List<String> directNumber) {
        this.extension = extension;
        this.companyNumber = companyNumber;
        this.directNumber = directNumber;
    }

    @Nullable
    public String getExtension() {
        return extension;
    }

    @Nullable
    public String getCompanyNumber() {
        return companyNumber;
    }

    @Nullable
    public List<String> getDirectNumber() {
        return directNumber;
    }
}
