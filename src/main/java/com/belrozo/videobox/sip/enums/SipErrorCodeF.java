/*
 * Int constants: 0, 1142, 6701, then 6705 through 6707 in order.
 */
package com.belrozo.videobox.sip.enums;

public interface SipErrorCodeF {

  int VALUE_0 = 0;
  int VALUE_1 = 1142;
  int VALUE_2 = 6701;
  int VALUE_3 = 6705;
  int VALUE_4 = 6706;
  int VALUE_5 = 6707;

}
