/*
 * Three int protocol constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface ProtocolType {
    int PROTOCOL_0 = 0;
    int PROTOCOL_1 = 1;
    int PROTOCOL_2 = 2;
}
