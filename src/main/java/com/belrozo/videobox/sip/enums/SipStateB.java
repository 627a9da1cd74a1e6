/*
 * Five int constants, 0 through 4, each matching its name suffix.
 */
package com.belrozo.videobox.sip.enums;

public interface SipStateB {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
  int VALUE_3 = 3;
  int VALUE_4 = 4;
}
