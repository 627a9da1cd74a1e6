/*
 * Base for conference modules bound to one instance type, tracking only whether they are
 * initialized. initialize and unInitialize expect the main thread, and each sets the flag
 * outright, so calls do not nest: one unInitialize undoes any number of initialize calls.
 * Subclasses supply the log tag through getTag.
 */
package com.belrozo.videobox.conference.module.confinst;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

public abstract class ConfModuleBase {

   protected boolean mIsInitialized;
   public final int mConfinstType;

   /**
    * Construction leaves the initialized flag unset, so isInit() is false until initialize() is
    * called.
    */
   protected ConfModuleBase(int confinstType) {
      mConfinstType = confinstType;
      mIsInitialized = false;
   }

   protected abstract String getTag();

   public int getConfinstType() {
      return mConfinstType;
   }

   public void initialize() {
      Logger2.info(getTag(), "initialize");
      // The flag below is still set if ThrowUtils returns instead of throwing.
      if (!AppUtils.isOnMainThread()) {
         ThrowUtils.throwException(getTag() + "initialize");
      }
      mIsInitialized = true;
   }

   public boolean isInit() {
      return mIsInitialized;
   }

   public void unInitialize() {
      Logger2.info(getTag(), "unInitialize");
      if (!AppUtils.isOnMainThread()) {
         ThrowUtils.throwException(getTag() + "unInitialize");
      }
      mIsInitialized = false;
   }
}
