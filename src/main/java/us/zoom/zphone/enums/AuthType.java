/*
 * Three int constants, 0 through 2, for shared compile-time use.
 */
package us.zoom.zphone.enums;

public interface AuthType {
    int AUTH_0 = 0;
    int AUTH_1 = 1;
    int AUTH_2 = 2;
}
