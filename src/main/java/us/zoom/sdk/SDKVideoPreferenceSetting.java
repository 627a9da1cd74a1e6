/*
 * Empty video preference setting type that declares no methods.
 */
package us.zoom.sdk;

public interface SDKVideoPreferenceSetting {
}
