/*
 * One sign interpreter: user ID, sign language ID string and availability.
 */
package us.zoom.sdk;

public interface ISignInterpreter {
    String getSignLanguageID();
    long getUserID();
    boolean isAvailable();
}
