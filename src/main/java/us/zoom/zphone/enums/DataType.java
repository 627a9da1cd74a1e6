/*
 * Constants 0, 50, 51, 52 and 54; the value 53 has no name.
 */
package us.zoom.zphone.enums;

public interface DataType {
    int TYPE_0 = 0;
    int TYPE_50 = 50;
    int TYPE_51 = 51;
    int TYPE_52 = 52;
    int TYPE_54 = 54;
}
