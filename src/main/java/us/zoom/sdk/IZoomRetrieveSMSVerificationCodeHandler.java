/*
 * Requests an SMS code for a country code and phone number, or cancels and leaves.
 */
package us.zoom.sdk;

public interface IZoomRetrieveSMSVerificationCodeHandler {
    boolean cancelAndLeaveMeeting();
    boolean retrieve(String countryCode, String phoneNumber);
}
