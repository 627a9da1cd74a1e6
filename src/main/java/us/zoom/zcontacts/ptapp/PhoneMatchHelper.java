package us.zoom.zcontacts.ptapp;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.zcontacts.ZmContactApp;

/** Matches the phone's address-book numbers against the directory, through the address-book helper. */
public class PhoneMatchHelper {

    private static final PhoneMatchHelper INSTANCE = new PhoneMatchHelper();

    public static PhoneMatchHelper getInstance() {
        return INSTANCE;
    }

    private PhoneMatchHelper() {
    }

    /**
     * Matches the numbers not matched yet: 0 when the match started; -1 when there is nothing to
     * do (no screen, the address book is off or the user's phone is not verified); any other
     * value is the failure the engine reports.
     */
    public int matchNewNumbers(@Nullable Activity activity) {
        if (activity == null || !ABContactsHelper.isAddressBookEnabled()) {
            return -1;
        }
        ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
        if (helper == null || !helper.isPhoneVerified()) {
            return -1;
        }
        return helper.matchNewNumbers();
    }
}
