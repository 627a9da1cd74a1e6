/*
 * Three int media constants, 0 through 2, each named after its value.
 */
package us.zoom.zphone.enums;

public interface MediaType {
    int MEDIA_0 = 0;
    int MEDIA_1 = 1;
    int MEDIA_2 = 2;
}
