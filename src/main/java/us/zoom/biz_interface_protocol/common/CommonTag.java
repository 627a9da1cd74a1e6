/*
 * Empty interface with no members, usable only as a type tag.
 */
package us.zoom.biz_interface_protocol.common;

public interface CommonTag {
}
