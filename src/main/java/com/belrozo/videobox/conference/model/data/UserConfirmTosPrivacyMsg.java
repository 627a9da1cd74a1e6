/*
 * Immutable title and description text for a terms-of-service and privacy confirmation message.
 */
package com.belrozo.videobox.conference.model.data;

public class UserConfirmTosPrivacyMsg {

    private final String title;

    private final String describe;

    public UserConfirmTosPrivacyMsg(String title, String describe) {
        this.title = title;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Both fields are printed in single quotes, and a null field shows as null.
        return "ZmonUserConfirmTosPrivacyMsg{" + "title='" + title + '\'' + ", describe='" + describe + '\'' + '}';
    }
}
