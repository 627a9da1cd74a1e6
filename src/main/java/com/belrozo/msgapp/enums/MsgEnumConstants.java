/*
 * Four int constants numbered 0 to 3 in declaration order.
 */
package com.belrozo.msgapp.enums;

public interface MsgEnumConstants {
    int first = 0;
    int second = 1;
    int third = 2;
    int fourth = 3;
}
