/*
 * One interpreter: user ID, the two language IDs they cover, and availability.
 */
package us.zoom.sdk;

public interface IInterpreter {
    int getLanguageID1();
    int getLanguageID2();
    long getUserID();
    boolean isAvailable();
}
