/*
 * Adapts a native profile record and a presence status to IContactInfo. Each getter reads one
 * field of the profile item and returns an empty string when no profile was supplied. Presence is
 * stored separately and returned as given, even with a null profile. The contact ID is the JID
 * with its last '@' suffix removed.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.bean.NativeProfileInfoItem;
import us.zoom.sdk.IContactInfo;
import us.zoom.sdk.SDKPresenceStatus;

public class ContactInfoImpl implements IContactInfo {

    /**
     * Package-private and may be null; every profile getter checks it first.
     */
    NativeProfileInfoItem profileItem;
    private SDKPresenceStatus presenceStatus;

    public ContactInfoImpl(NativeProfileInfoItem buddyItem, SDKPresenceStatus presenceStatus) {
        this.profileItem = buddyItem;
        this.presenceStatus = presenceStatus;
    }

    private String stripDomain(String username) {
        int domainStart = username.lastIndexOf("@");
        if (domainStart > 0) {
            username = username.substring(0, domainStart);
        }

        return username;
    }

    @Override
    public String getCompanyName() {
        if (profileItem != null)
            return profileItem.m_companyName;
        else
            return "";
    }

    @Override
    public String getContactId() {
        // A null JID yields null here, unlike the empty string returned when the whole profile is
        // missing.
        if (profileItem != null)
            return profileItem.m_jid == null ? null : stripDomain(profileItem.m_jid);
        else
            return "";
    }

    @Override
    public String getContactName() {
        if (profileItem != null)
            return profileItem.m_nickName;
        else
            return "";
    }

    @Override
    public String getDepartment() {
        if (profileItem != null)
            return profileItem.m_department;
        else
            return "";
    }

    @Override
    public String getEmail() {
        if (profileItem != null)
            return profileItem.m_email;
        else
            return "";
    }

    @Override
    public String getJobTitle() {
        if (profileItem != null)
            return profileItem.m_jobTitle;
        else
            return "";
    }

    @Override
    public String getPersonalNote() {
        // The personal note is read from the profile's signature content field.
        if (profileItem != null)
            return profileItem.m_signature_content;
        else
            return "";
    }

    @Override
    public String getPhoneNumber() {
        if (profileItem != null)
            return profileItem.m_phoneNumber;
        else
            return "";
    }

    @Override
    public SDKPresenceStatus getPresenceStatus() {
        return presenceStatus;
    }

    @Override
    public String getProfilePicture() {
        if (profileItem != null)
            return profileItem.m_pictureURL;
        else
            return "";
    }

}
