/*
 * Maps a country code and a Locale to an abbreviated name string.
 */
package us.zoom.core.interfaces;

import java.util.Locale;

public interface LocaleNameProvider {
    String getNameAbbreviation(String countryCode, Locale locale);
}
