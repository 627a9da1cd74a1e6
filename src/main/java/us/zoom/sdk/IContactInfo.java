/*
 * Read-only contact profile: identity, organization, contact details and presence status, as
 * delivered by onRequestContactDetailInfo.
 */
package us.zoom.sdk;

public interface IContactInfo {
    String getCompanyName();
    String getContactId();
    String getContactName();
    String getDepartment();
    String getEmail();
    String getJobTitle();
    String getPersonalNote();
    String getPhoneNumber();
    SDKPresenceStatus getPresenceStatus();
    String getProfilePicture();
}
