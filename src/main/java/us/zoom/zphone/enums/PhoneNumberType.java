/*
 * Four int constants, 0 through 3, each named after its value.
 */
package us.zoom.zphone.enums;

public interface PhoneNumberType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
}
