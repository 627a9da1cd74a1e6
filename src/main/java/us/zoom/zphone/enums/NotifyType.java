/*
 * Four int notify constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface NotifyType {
    int NOTIFY_0 = 0;
    int NOTIFY_1 = 1;
    int NOTIFY_2 = 2;
    int NOTIFY_3 = 3;
}
