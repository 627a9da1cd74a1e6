/*
 * Int constants where VALUE_0 holds -1 and the rest run 1 through 4.
 */
package com.belrozo.videobox.sip.enums;

public interface SipStateA {
  int VALUE_0 = -1;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
  int VALUE_3 = 3;
  int VALUE_4 = 4;

}
