/*
 * Three int constants, 0 through 2, implicitly public, static and final.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionA {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
}
