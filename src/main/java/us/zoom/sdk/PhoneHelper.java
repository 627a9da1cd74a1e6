/*
 * Phone audio for the current meeting. callMe dials a given country code and number, and
 * inviteCallOutUser dials a number under a display name. cancelCallOutUser and hangUp stop calls.
 * Each of these returns a MobileRTCSDKError. Progress arrives through PhoneHelperListener as a
 * PhoneStatus paired with a PhoneFailedReason, and getCallMeStatus and getInviteCallOutUserStatus
 * read the same states on demand. The nested types describe call-in numbers, supported countries,
 * and the status and failure codes.
 */
package us.zoom.sdk;

import java.util.List;

public interface PhoneHelper {
    void addListener(PhoneHelperListener phoneHelperListener);
    MobileRTCSDKError callMe(String strCountryCode, String strPhoneNumber);
    MobileRTCSDKError cancelCallOutUser();
    PhoneStatus getCallMeStatus();
    List<CallInPhoneNumberInfo> getCurrentMeetingCallInNumber();
    long getCurrentMeetingCallInParticipantID();
    PhoneStatus getInviteCallOutUserStatus();
    List<PhoneSupportCountryInfo> getSupportCountryInfo();
    MobileRTCSDKError hangUp();
    MobileRTCSDKError inviteCallOutUser(String strCountryCode, String strPhoneNumber, String strPhoneCallName);
    boolean isDialOutSupported();
    boolean isSupportPhoneFeature();
    void removeListener(PhoneHelperListener phoneHelperListener);

    /**
     * One dial-in number of the current meeting; its type tells a toll number from a toll-free
     * one.
     */
    public interface CallInPhoneNumberInfo {
        String getID();
        String getCode();
        String getName();
        String getNumber();
        String getDisplayNumber();
        CallInNumberType getType();

    }

    public enum PhoneStatus {
        PhoneStatus_Accepted,
        PhoneStatus_Calling,
        PhoneStatus_Cancel_Failed,
        PhoneStatus_Canceled,
        PhoneStatus_Canceling,
        PhoneStatus_Failed,
        PhoneStatus_None,
        PhoneStatus_Ringing,
        PhoneStatus_Success,
        PhoneStatus_Timeout
    }

    public interface PhoneSupportCountryInfo {
        String getCountryID();
        String getCountryName();
        String getCountryCode();

    }

    /**
     * Sent alongside PhoneStatus in both PhoneHelperListener callbacks.
     */
    public enum PhoneFailedReason {
        PhoneFailedReason_Block_High_Rate,
        PhoneFailedReason_Block_No_Host,
        PhoneFailedReason_Block_Too_Frequent,
        PhoneFailedReason_Busy,
        PhoneFailedReason_No_Answer,
        PhoneFailedReason_None,
        PhoneFailedReason_Not_Available,
        PhoneFailedReason_Other_Fail,
        PhoneFailedReason_User_Hangup
    }

    public enum CallInNumberType {
        CallInNumberType_NONE,
        CallInNumberType_TOLL,
        CallInNumberType_TOLLFREE
    }
}
