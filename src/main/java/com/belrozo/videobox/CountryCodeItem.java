/*
 * Serializable holder of a country's dialing data. It is built from the three identity fields
 * alone or with call-in details, and it can be read back from preferences, where each field sits
 * under the key plus its own suffix.
 */
package com.belrozo.videobox;

import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.libtools.storage.PreferenceUtil;

/** A country to dial: its calling code (without "+"), ISO code, name and, for call-in, its number. */
public class CountryCodeItem implements Serializable {
    /**
     * Fixed serialization id; changing it makes items serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    public String countryCode;
    public String isoCountryCode;
    public String countryName;
    public String number;
    public String displayNumber;
    public int callType;

    public CountryCodeItem(String countryCode, String isoCountryCode, String countryName) {
        this.countryCode = countryCode;
        this.isoCountryCode = isoCountryCode;
        this.countryName = countryName;
    }

    public CountryCodeItem(String countryCode, String isoCountryCode, String countryName, String number,
                           String displayNumber, int callType) {
        // Delegates the identity fields so both constructors set them the same way.
        this(countryCode, isoCountryCode, countryName);
        this.number = number;
        this.displayNumber = displayNumber;
        this.callType = callType;
    }

    /** The item stored under key (its fields under key + ".countryCode" etc.), or null. */
    @Nullable
    public static CountryCodeItem readFromPreference(String key) {
        String code = PreferenceUtil.readStringValue(key + ".countryCode", null);
        String iso = PreferenceUtil.readStringValue(key + ".isoCountryCode", null);
        // An item comes back if either code is stored. For example, with only key.isoCountryCode
        // saved, the result has a null countryCode and the stored ISO code.
        if (code == null && iso == null) return null;
        // number, displayNumber and callType are not read here, so a restored item has them null,
        // null and 0.
        return new CountryCodeItem(code, iso, PreferenceUtil.readStringValue(key + ".countryName", null));
    }
}
