/*
 * Marker interface declaring no methods; it serves only as a type.
 */
package us.zoom.biz_interface_protocol.share;

public interface ShareTag {
}
