/*
 * Declares no members and serves only as a type for sign interpretation language info.
 */
package us.zoom.sdk;

public interface ISignInterpretationLanguageInfo {
}
