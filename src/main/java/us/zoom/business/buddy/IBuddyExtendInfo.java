/*
 * Declares the phone-side contract that a buddy's extended data implements. It covers adding
 * numbers and reading them back in several shapes (single strings, lists, sets, labelled maps). It
 * also exposes backing objects untyped and offers boolean checks on the account kind, blocking and
 * calling.
 */
package us.zoom.business.buddy;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;

/** The phone (PBX / SIP) side of a buddy: its numbers and what calling it allows. */
public interface IBuddyExtendInfo {
    /**
     * Each number is supplied together with its normalized form.
     */
    void addPhoneNumber(String number, String normalizedNumber);
    @Nullable String getNormalizedPhoneNumber(int index);
    @Nullable String getBuddyPhoneNumber();
    @Nullable String getSipPhoneNumber();
    @Nullable String getExtensionNumber();
    @Nullable String getCloudDefaultPhoneNo();
    List<String> getExternalCloudNumbers();
    HashSet<String> getPhoneCallNumbersForPBX();
    Map<String, String> getLabelledPhoneNumbersForInterface();
    List<AdditionalNumber> getLabelledPhoneNumbers(boolean flag);
    @Nullable Bundle getAddAADContactToDBParams();
    @Nullable ContactCloudSIP getICloudSIPCallNumber();
    /**
     * This and the next three return plain Object, so callers must cast to the concrete type they
     * expect.
     */
    @Nullable Object getICloudSIPCallNumberObj();
    @Nullable Object getProfileAdditionalNumbersObj();
    @Nullable Object getPhoneBeanObj();
    /**
     * The keyword selects a matching PBX number, and the result is null when there is none.
     */
    @Nullable Object getMatchedPBXNumberObj(String keyword, boolean flag);
    boolean hasAdditionalNumbers();
    boolean isSIPAccount();
    boolean isReallySameAccountContact();
    boolean isInLinkedOrg();
    boolean isPhoneCallBlockedByIB();
    boolean isIMBlockedByIB();
    boolean canMakePhoneCall();
}
