/*
 * Three int constants from 0 to 2, readable by any referencing class.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionE {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
}
