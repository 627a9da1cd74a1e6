/*
 * Five int constants numbered consecutively from 0 up to 4.
 */
package com.belrozo.videobox.sip.enums;

public interface SipModeM {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
  int VALUE_3 = 3;
  int VALUE_4 = 4;


}
