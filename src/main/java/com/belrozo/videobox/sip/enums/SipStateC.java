/*
 * Four int constants from 0 to 3, matching each name's suffix.
 */
package com.belrozo.videobox.sip.enums;

public interface SipStateC {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
  int VALUE_3 = 3;
}
