/*
 * Mutable data holder filled only through setters, with no getters and no logic, so every value is
 * stored exactly as given, nulls and empty lists included. The nested class holds one contact's
 * name, email address and phone number.
 */
package us.zoom.zphone.zpbx.shortcut;

import java.util.List;

/**
 * The SMS session PhoneAppProxy hands to a phone app as JSON: the locale, the session id, the own
 * contact and the other participants.
 */
public class PhoneAppSmsExtensionBean {

    private String lang;
    private String sessionId;
    private PbxZAppSmsContactBean fromContact;
    private List<PbxZAppSmsContactBean> toContacts;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFromContact(PbxZAppSmsContactBean fromContact) {
        this.fromContact = fromContact;
    }

    /**
     * The caller's list reference is stored as it is, so later changes to that list are seen
     * through this object.
     */
    public void setToContacts(List<PbxZAppSmsContactBean> toContacts) {
        this.toContacts = toContacts;
    }

    public static class PbxZAppSmsContactBean {
        private String userName;
        private String emailAddress;
        private String phoneNumber;

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
