package us.zoom.business.interfaces;

import androidx.annotation.Nullable;

/** Events of the phone address book (contacts matched by phone number). */
public interface PhoneABListener {
    void onPhoneABEvent(int eventId, long result, @Nullable Object cookie);
}
