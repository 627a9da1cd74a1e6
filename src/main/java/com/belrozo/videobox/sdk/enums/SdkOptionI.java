/*
 * Three int constants 0, 1 and 2, implicitly public static final fields.
 */
package com.belrozo.videobox.sdk.enums;

public interface SdkOptionI {
  int VALUE_0 = 0;
  int VALUE_1 = 1;
  int VALUE_2 = 2;
}
