/*
 * One interpretation language: a numeric ID and an abbreviation string.
 */
package us.zoom.sdk;

public interface IInterpretationLanguage {
    int getLanguageID();
    String getLanguageAbbreviations();
}
