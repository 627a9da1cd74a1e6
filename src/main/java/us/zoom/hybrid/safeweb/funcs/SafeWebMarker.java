/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package us.zoom.hybrid.safeweb.funcs;

public interface SafeWebMarker {
}
