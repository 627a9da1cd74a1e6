/*
 * Six int constants with values ranging from 0 up to 2000.
 */
package com.belrozo.videobox.sip.enums;

public interface SipErrorCodeD {
  int VALUE_0 = 0;
  int VALUE_1 = 1001;
  int VALUE_2 = 1001;
  int VALUE_3 = 1002;
  int VALUE_4 = 1003;
  int VALUE_5 = 2000;
}
