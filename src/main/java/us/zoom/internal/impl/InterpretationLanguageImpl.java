package us.zoom.internal.impl;

import us.zoom.sdk.IInterpretationLanguage;

/** One interpretation language: its SDK id, its abbreviation (native language id) and its display name. */
public class InterpretationLanguageImpl implements IInterpretationLanguage {
    private final int languageId;
    private final String abbreviation;
    private final String displayName;

    public InterpretationLanguageImpl(int languageId, String abbreviation, String displayName) {
        this.languageId = languageId;
        this.abbreviation = abbreviation;
        this.displayName = displayName;
    }

    @Override
    public int getLanguageID() {
        return languageId;
    }

    @Override
    public String getLanguageAbbreviations() {
        return abbreviation;
    }
}
