/*
 * Groups three int constants, 0 through 2, under one interface name.
 */
package us.zoom.zphone.audio;

public interface AudioCallType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
}
