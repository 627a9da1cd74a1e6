/*
 * Holds one interpreter's user ID, two language IDs with their names and tags, and availability
 * and enabled flags. The public interface exposes only the IDs and availability. Names, tags and
 * the enabled flag are reached through protected accessors, and package methods change the
 * languages or reactivate the entry.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.IInterpreter;

public class InterpreterImpl implements IInterpreter{
    private long userId;
    private int languageId1;
    private int languageId2;
    private String languageName1;
    private String languageName2;
    private boolean available;
    private String languageTag1;
    private String languageTag2;
    private boolean enabled;

    public InterpreterImpl(long userId, int languageId1, String languageName1, int languageId2, String languageName2, boolean available, String languageTag1, String languageTag2, boolean enabled) {
        this.userId = userId;
        this.languageId1 = languageId1;
        this.languageId2 = languageId2;
        this.languageName1 = languageName1;
        this.languageName2 = languageName2;
        this.available = available;
        this.languageTag1 = languageTag1;
        this.languageTag2 = languageTag2;
        this.enabled = enabled;
    }

    /**
     * The parameter order here is both IDs and then both names, unlike the constructor, which puts
     * each ID next to its name. The tags keep their old values.
     */
    void setLanguages(int languageId1, int languageId2, String languageName1, String languageName2) {
        this.languageId1 = languageId1;
        this.languageId2 = languageId2;
        this.languageName1 = languageName1;
        this.languageName2 = languageName2;
    }

    @Override
    public int getLanguageID1() {
        return languageId1;
    }

    protected String getLanguageName1() {
        return languageName1;
    }

    protected String getLanguageName2() {
        return languageName2;
    }

    protected String getLanguageTag1() {
        return languageTag1;
    }

    protected String getLanguageTag2() {
        return languageTag2;
    }

    @Override
    public int getLanguageID2() {
        return languageId2;
    }

    @Override
    public long getUserID() {
        return userId;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Binds the entry to a user and marks it available in one step; the enabled flag is left as it
     * was.
     */
    void activate(long userId) {
        this.userId = userId;
        this.available = true;
    }

    protected boolean isEnabled() {
        return enabled;
    }

    protected void setAvailable(boolean available) {
        this.available = available;
    }
}
