/*
 * Declares five named int media constants, 0 through 4; the interface has no methods.
 */
package us.zoom.zphone.monitor.enums;

public interface CallMediaType {

    int MEDIA_0 = 0;
    int MEDIA_1 = 1;
    int MEDIA_2 = 2;
    int MEDIA_3 = 3;
    int MEDIA_4 = 4;
}
