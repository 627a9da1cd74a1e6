/*
 * Declares no members and serves only as a type for custom share option items.
 */
package us.zoom.sdk;

public interface ICustomShareOptionItem {
}
