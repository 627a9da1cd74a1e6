package us.zoom.zphone.eventbus;

/** Carries the call-out phone number chosen and its ISO country code. */
public class CallOutPhoneEvent {
    private final String phone;
    private final String countryCode;

    public CallOutPhoneEvent(String phone, String countryCode) {
        this.phone = phone;
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
