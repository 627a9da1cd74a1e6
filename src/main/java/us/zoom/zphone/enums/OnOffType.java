/*
 * Two int constants, 0 and 1, each named after its value.
 */
package us.zoom.zphone.enums;

public interface OnOffType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
}
