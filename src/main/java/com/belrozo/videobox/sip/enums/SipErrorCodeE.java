/*
 * Int constants: 0, 1142, then 6701 through 6704 in order.
 */
package com.belrozo.videobox.sip.enums;

public interface SipErrorCodeE {

  int VALUE_0 = 0;
  int VALUE_1 = 1142;
  int VALUE_2 = 6701;
  int VALUE_3 = 6702;
  int VALUE_4 = 6703;
  int VALUE_5 = 6704;
}
