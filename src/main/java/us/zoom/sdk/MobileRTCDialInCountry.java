/*
 * Holds the dial-in country data passed in at construction and hands each value back unchanged.
 * The two lists are stored and returned by reference, so a change made through either reference
 * shows in the other.
 */
package us.zoom.sdk;

import java.util.List;

/**
 * Dial-in countries of the signed-in user's account: the ones selected for meetings and all the
 * account can offer.
 */
public class MobileRTCDialInCountry {
    private final String hash;
    private final boolean includedTollFree;
    private final List<String> selectedCountries;
    private final List<String> allCountries;

    /**
     * No argument is checked, so any field may be null.
     */
    public MobileRTCDialInCountry(String hash, boolean includedTollFree, List<String> selectedCountries,
            List<String> allCountries) {
        this.hash = hash;
        this.includedTollFree = includedTollFree;
        this.selectedCountries = selectedCountries;
        this.allCountries = allCountries;
    }

    public String getHash() {
        return hash;
    }

    public boolean isIncludedTollFree() {
        return includedTollFree;
    }

    public List<String> getSelectedCountries() {
        return selectedCountries;
    }

    public List<String> getAllCountries() {
        return allCountries;
    }
}
