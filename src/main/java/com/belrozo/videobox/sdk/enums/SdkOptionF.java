/*
 * Three int constants, 0 to 2, with each suffix equal to its value.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionF {

  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;

}
