/*
 * All six fields are set once in the constructor and are only exposed through getters afterwards.
 * Each language is carried twice, as an int and as a string id. The two forms are stored
 * independently, with no check that they agree.
 */
package us.zoom.internal.jni.bean;

/**
 * One language interpreter exchanged with native code: user, the two native language ids and their names.
 */
public class InterpreterInfoNative {
    private String userGuid;
    private String userEmail;
    private int firstLanguage;
    private int secondLanguage;
    private String firstLanguageID;
    private String secondLanguageID;

    /**
     * Arguments are stored unchanged, so a null string passed here comes back as null from its
     * getter.
     */
    public InterpreterInfoNative(String userGuid, String userEmail, int firstLanguage, int secondLanguage,
                                 String firstLanguageID, String secondLanguageID) {
        this.userGuid = userGuid;
        this.userEmail = userEmail;
        this.firstLanguage = firstLanguage;
        this.secondLanguage = secondLanguage;
        this.firstLanguageID = firstLanguageID;
        this.secondLanguageID = secondLanguageID;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public int getFirstLanguage() {
        return firstLanguage;
    }

    public int getSecondLanguage() {
        return secondLanguage;
    }

    public String getFirstLanguageID() {
        return firstLanguageID;
    }

    public String getSecondLanguageID() {
        return secondLanguageID;
    }
}
