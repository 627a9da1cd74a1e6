/*
 * Four int network constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface NetworkType {
    int NETWORK_0 = 0;
    int NETWORK_1 = 1;
    int NETWORK_2 = 2;
    int NETWORK_3 = 3;
}
