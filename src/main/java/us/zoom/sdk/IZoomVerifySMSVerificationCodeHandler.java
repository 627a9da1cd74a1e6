/*
 * Verifies an SMS code for a country code and phone number, or cancels and leaves.
 */
package us.zoom.sdk;

public interface IZoomVerifySMSVerificationCodeHandler {
    boolean cancelAndLeaveMeeting();
    boolean verify(String verificationcode, String countrycode, String phonenumber);
}
