/*
 * Three int constants, 0 to 2, implicitly public static final.
 */
package com.belrozo.videobox.sip.enums;

public interface SipTypeI {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;

}
