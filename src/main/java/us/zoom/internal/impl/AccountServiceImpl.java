/*
 * Answers account and scheduling queries for the signed-in user by reading from the ZmPTApp
 * singleton. Most methods fetch the current PTUserProfile and query it with that profile's own
 * user ID. They fall back to null, false or a fixed default when there is no profile. The
 * alternate-host list and the China-meeting flag come from the conf app, and two feature flags
 * come from the SDK app. Nothing is cached between calls, so each result reflects the app's state
 * at the time of the call.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.sdk.AccountService;
import us.zoom.sdk.AlternativeHost;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MobileRTCDialInCountry;

public class AccountServiceImpl implements AccountService {

    @Override
    public String getAccountEmail() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return userProfile != null ? userProfile.getEmail() : null;
    }

    @Override
    public String getAccountName() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return userProfile != null ? userProfile.getUserName() : null;
    }

    /**
     * Returns null when there is no profile or no dial-in country data. Otherwise it copies the
     * hash, the toll-free flag, and the selected and full country lists into a
     * MobileRTCDialInCountry.
     */
    @Override
    public MobileRTCDialInCountry getAvailableDialInCountry() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            return null;
        }
        MeetingInfoProtos.AvailableDialinCountry availableDialinCountry = userProfile.getAvailableDialinCountry(userProfile.getUserID());
        if (availableDialinCountry == null) {
            return null;
        }

        return new MobileRTCDialInCountry(availableDialinCountry.getHash(), availableDialinCountry.getIncludedTollfree(),
                CollectionUtils.toList(availableDialinCountry.getSelectedCountriesList()), CollectionUtils.toList(availableDialinCountry.getAllCountriesList()));
    }

    /**
     * Returns null, not an empty list, when the alternate-host count is zero or negative. Null
     * entries are skipped, so the list can be shorter than the count: a count of 3 with index 1
     * null gives two hosts.
     */
    @Override
    public List<AlternativeHost> getCanScheduleForUsersList() {
        int count = ZmPTApp.getInstance().getConfApp().getAltHostCount();
        if (count > 0) {
            List<AlternativeHost> addedHostsInfoList = new ArrayList<>();
            AlternativeHost alternativeHostInfo;
            MeetingInfoProtos.AlterHost alternativeHost;
            for (int i = 0; i < count; i++) {
                alternativeHost = ZmPTApp.getInstance().getConfApp().getAltHostAt(i);
                if (alternativeHost != null) {
                    alternativeHostInfo = new AlternativeHost(alternativeHost.getEmail(), alternativeHost.getFirstName(),
                            alternativeHost.getLastName(), alternativeHost.getPicUrl(), alternativeHost.getPmi());
                    addedHostsInfoList.add(alternativeHostInfo);
                }
            }

            return addedHostsInfoList;
        }
        return null;
    }

    /**
     * The default is VoIP plus telephone, which is also the result when there is no profile.
     * VoIP-only is checked before telephony-only. Third-party audio is picked only when the
     * profile is none of VoIP-only, telephony-only or VoIP-and-telephony and marks third-party
     * audio as its default; otherwise the default stays.
     */
    @Override
    public MeetingItem.AudioType getDefaultAudioOption() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        MeetingItem.AudioType audioType = MeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONE;
        if (userProfile != null) {
            if (userProfile.isVoipOnly(userProfile.getUserID())) {
                audioType = MeetingItem.AudioType.AUDIO_TYPE_VOIP;
            } else if (userProfile.isTelephonyOnly(userProfile.getUserID())) {
                audioType = MeetingItem.AudioType.AUDIO_TYPE_TELEPHONY;
            } else if (!userProfile.isVoipAndTelephonyAudio(userProfile.getUserID())) {
                if (userProfile.isThirdPartyAudioDefault(userProfile.getUserID())) {
                    audioType = MeetingItem.AudioType.AUDIO_TYPE_THIRD_PARTY_AUDIO;
                }
            }
        }

        return audioType;
    }

    /**
     * Cloud is returned only when auto recording is on and set to cloud. Auto recording on but not
     * set to cloud gives local. A missing profile or auto recording off gives disabled.
     */
    @Override
    public MeetingItem.AutoRecordType getDefaultAutoRecordType() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile == null) {
            return MeetingItem.AutoRecordType.AutoRecordType_Disabled;
        }
        if (userProfile.isAutoRecordingEnabled(userProfile.getUserID())) {
            if (userProfile.isAutoRecordToCloud(userProfile.getUserID())) {
                return MeetingItem.AutoRecordType.AutoRecordType_CloudRecord;
            } else {
                return MeetingItem.AutoRecordType.AutoRecordType_LocalRecord;
            }
        } else {
            return MeetingItem.AutoRecordType.AutoRecordType_Disabled;
        }
    }

    /**
     * Splits the profile's domain string on semicolons and drops empty pieces, so "a.com;;b.com;"
     * yields [a.com, b.com]. Returns null for a missing profile or an empty string. A string made
     * only of separators gives an empty list.
     */
    @Override
    public List<String> getDefaultCanJoinUserSpecifiedDomains() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            String userSpecifiedDomains = userProfile.getSpecifiedDomains();
            if (!TextUtils.isEmpty(userSpecifiedDomains)) {
                String[] domainArr = userSpecifiedDomains.split(";");
                ArrayList<String> domainsList = new ArrayList<>();
                for (String domain : domainArr) {
                    if (!TextUtils.isEmpty(domain)) {
                        domainsList.add(domain);
                    }
                }
                return domainsList;
            }
        }

        return null;
    }

    /**
     * Returns null without a profile. Otherwise returns the profile's third-party audio info for
     * its own user ID, unchanged.
     */
    @Override
    public String getDefaultThirdPartyAudioInfo() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile != null) {
            return profile.getThirdPartyAudioInfo(profile.getUserID());
        } else {
            return null;
        }
    }

    @Override
    public boolean isCloudRecordingSupported() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return userProfile.isCloudRecordingSupported(userProfile.getUserID());
        }
        return false;
    }

    @Override
    public boolean isEnableJoinBeforeHostByDefault() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return userProfile.isJoinBeforeHostEnabled(userProfile.getUserID());
        }
        return false;
    }

    /**
     * Reads from the conf app instead of the user profile, so it does not need a current profile.
     */
    @Override
    public boolean isHostMeetingInChinaFeatureOn() {
        ZmPTApp zmPTApp = ZmPTApp.getInstance();
        return zmPTApp.getConfApp().isCNMeetingON();
    }

    @Override
    public boolean isLocalRecordingSupported() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return userProfile.isLocalRecordingSupported(userProfile.getUserID());
        }
        return false;
    }

    /**
     * This flag and the specified-domains flag below come from the SDK app, not from the user
     * profile.
     */
    @Override
    public boolean isSignedInUserMeetingOn() {
        return ZmPTApp.getInstance().getSdkApp().isSignedInUserMeetingOn();
    }

    @Override
    public boolean isSpecifiedDomainsCanJoinFeatureOn() {
        return ZmPTApp.getInstance().getSdkApp().isSpecifiedDomainsMeetingOn();
    }

    /**
     * This is the negation of VoIP-only, so a profile that is not VoIP-only counts as supporting
     * telephony. Without a profile the answer is false.
     */
    @Override
    public boolean isTelephonySupported() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return !userProfile.isVoipOnly(userProfile.getUserID());
        }
        return false;
    }

    @Override
    public boolean isThirdPartyAudioSupported() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return userProfile.isThirdPartyAudioSupported(userProfile.getUserID());
        }
        return false;
    }

    @Override
    public boolean isTurnOnAttendeeVideoByDefault() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return userProfile.isAttendeeVideoOnByDefault(userProfile.getUserID());
        }
        return false;
    }

    @Override
    public boolean isTurnOnHostVideoByDefault() {
        PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (userProfile != null) {
            return userProfile.isHostVideoOnByDefault(userProfile.getUserID());
        }
        return false;
    }
}
