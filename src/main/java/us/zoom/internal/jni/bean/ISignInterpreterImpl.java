/*
 * Holds one interpreter's data. The constructor sets user id, language, availability, name,
 * description and enabled flag. email, userGuid and preAssigned are not constructor arguments, so
 * they read null or false until assigned. Only userId, available and preAssigned have setters.
 */
package us.zoom.internal.jni.bean;

import us.zoom.sdk.ISignInterpreter;

/**
 * One sign language interpreter, filled from native code; the SDK binds it to a meeting user.
 */
public class ISignInterpreterImpl implements ISignInterpreter {
    private long userId;
    private String signLanguageId;
    private boolean available;
    private String displayName;
    private String description;
    private boolean enabled;
    private String email;
    private String userGuid;
    /**
     * Stays false unless setPreAssigned(true) is called.
     */
    private boolean preAssigned;

    public ISignInterpreterImpl(long userId, String signLanguageId, boolean available, String displayName,
                                String description, boolean enabled) {
        this.userId = userId;
        this.signLanguageId = signLanguageId;
        this.available = available;
        this.displayName = displayName;
        this.description = description;
        this.enabled = enabled;
    }

    @Override
    public String getSignLanguageID() {
        return signLanguageId;
    }

    @Override
    public long getUserID() {
        return userId;
    }

    /**
     * Rebinding replaces the id given to the constructor, and getUserID returns the new value from
     * then on.
     */
    public void setUserID(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getEmail() {
        return email;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public boolean isPreAssigned() {
        return preAssigned;
    }

    public void setPreAssigned(boolean preAssigned) {
        this.preAssigned = preAssigned;
    }
}
