/*
 * BusinessModule subclass whose protected constructor forwards the tag and mainboard type, so only
 * subclasses or same-package code can create it.
 */
package com.belrozo.videobox.signin;

import androidx.annotation.NonNull;

import us.zoom.business.common.BusinessModule;
import us.zoom.core.model.ZmMainboardType;

public class SignInBase extends BusinessModule {
   protected SignInBase(
           @NonNull String tag,
           @NonNull ZmMainboardType mainboardType
   ) {
      super(tag, mainboardType);
   }
}
