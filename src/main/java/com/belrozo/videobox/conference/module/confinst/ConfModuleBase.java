package com.belrozo.videobox.conference.module.confinst;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

public abstract class ConfModuleBase {

   protected boolean mIsInitialized;
   public final int mConfinstType;

   /**
    * Construction already sets the initialized flag, so isInit() is true before initialize() is
    * ever called.
    */
   protected ConfModuleBase(int confinstType) {
      mConfinstType = confinstType;
      mIsInitialized = true;
   }

   protected abstract String getTag();

   public int getConfinstType() {
      return mConfinstType;
   }

   /**
    * Must run on the main thread. On any other thread, ThrowUtils is invoked before the flag is
    * set.
    */
   public void initialize() {
      Logger2.info(getTag(), "initialize");
      if (!AppUtils.isOnMainThread()) {
         ThrowUtils.throwException(getTag() + "initialize");
      }
      mIsInitialized = true;
   }

   public boolean isInit() {
      return mIsInitialized;
   }

   /**
    * Has the same main-thread rule as initialize().
    */
   public void unInitialize() {
      Logger2.info(getTag(), "unInitialize");
      if (!AppUtils.isOnMainThread()) {
         ThrowUtils.throwException(getTag() + "unInitialize");
      }
      mIsInitialized = false;
   }
}
