/*
 * Drives the lifecycle of a conference instance type's per-session objects across session types 0
 * to 7. activate and deactivate initialize or uninitialize the callback objects chosen by
 * getConfSink. prepare and releaseConfInst do the same for the sessions that the instance from
 * ConfInstMgr.getConfInst provides, skipping session type 4. Each walks all eight session types in
 * ascending order and skips types with no object.
 */
package com.belrozo.videobox.conference.module.confinst;

import com.belrozo.videobox.conference.jni.ZmConfBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.ZmConfGRCallback;
import com.belrozo.videobox.conference.jni.ZmConfNewBoMasterCallback;
import com.belrozo.videobox.conference.jni.ZmPBOCallback;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmNewBOLTTEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.ltt.ZmPBOLTTEventSinkUI;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class ConfInstStateMgr implements ConfInstStateHandler {
   private static final String TAG = "ZmConfInstStateMgr";

   private static ConfInstStateMgr instance;


   private ConfInstStateMgr() {
   }

   public static synchronized ConfInstStateMgr getInstance() {
      if (instance == null) {
         instance = new ConfInstStateMgr();
      }
      return instance;
   }

   @Override
   public void activate(int confinstType) {
      Logger2.debug(TAG, "initConfInstSink confinstType=%d", confinstType);
      // An unmatched instance type makes getConfSink throw on session 0, the first in the list, so
      // nothing is initialized for it. Unlike getConfInst, 0 is not treated as the current type
      // here.
      int[] types = getSinkTypes();
      ConfModuleBase confSink;
      for (int type : types) {
         confSink = getConfSink(confinstType, type);
         if (confSink != null) {
            confSink.initialize();
         }
      }
   }

   @Override
   public void prepare(int confinstType) {
      int[] types = getSinkTypes();
      ConfModuleBase confInstSession;
      for (int type : types) {
         // Looked up again on each pass, so it follows ConfInstMgr's stored type when confinstType
         // is 0, as well as any instance put into its map.
         final IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confinstType);
         confInstSession = confInst.getConfInstSession(type);
         // Session type 4 is skipped even when the instance provides one.
         if (confInstSession != null && type != 4) {
            confInstSession.initialize();
         }
      }
      Logger2.debug(TAG, "initConfInstSession success confinstType=%d", confinstType);
   }

   /**
    * Mirrors prepare, including the skip of type 4.
    */
   @Override
   public void releaseConfInst(int confinstType) {
      int[] types = getSinkTypes();
      ConfModuleBase confInstSession;
      for (int type : types) {
         confInstSession = ConfInstMgr.getInstance().getConfInst(confinstType).getConfInstSession(type);
         if (confInstSession != null && type != 4) {
            confInstSession.unInitialize();
         }
      }
      Logger2.debug(TAG, "uninitConfInstSession success confinstType=%d", confinstType);
   }

   @Override
   public void deactivate(int confinstType) {
      Logger2.debug(TAG, "unInitConfInstSink confinstType=%d", confinstType);
      int[] types = getSinkTypes();
      ConfModuleBase confSink;
      for (int type : types) {
         confSink = getConfSink(confinstType, type);
         if (confSink != null) {
            confSink.unInitialize();
         }
      }
   }

   public ConfModuleBase getConfSink(int confinstType, int sessionType) {
      // Off the main thread this is reported through ThrowUtils; the lookup still goes on if that
      // call returns.
      if (!AppUtils.isOnMainThread()) {
         ThrowUtils.throwException("ZmConfInstSinkFactory getConfCallback");
      }
      // Session 0 must have a callback for each accepted instance type, so an unmatched type
      // throws instead of returning null.
      if (sessionType == 0) {
         if (confinstType == 1) {
            return ZmConfDefaultCallback.getInstance();
         } else if (confinstType == 2) {
            return ZmConfBoMasterCallback.getInstance();
         } else if (confinstType == 4) {
            return ZmConfGRCallback.getInstance();
         } else if (confinstType == 5) {
            return ZmConfNewBoMasterCallback.getInstance();
         } else if (confinstType == 8) {
            return ZmPBOCallback.getInstance();
         } else {
            Logger2.error(TAG, "can not getConfSink confinstType=" + confinstType);
            throw new IllegalArgumentException("getConfSink confinstType=" + confinstType);
         }
      } else if (sessionType == 4) {
         Logger2.info(TAG, "new share architecture not need this sink.");
      } else if (sessionType == 7) {
         // Session 7 exists only for types 1, 5 and 8; for 2 and 4 it falls through to null. Every
         // session type other than 0 and 7 also returns null.
         if (confinstType == 1) {
            return CmmConfLTTEventSinkUI.getInstance();
         } else if (confinstType == 5) {
            return ZmNewBOLTTEventSinkUI.getInstance();
         } else if (confinstType == 8) {
            return ZmPBOLTTEventSinkUI.getInstance();
         }

      }
      return null;
   }

   private int[] getSinkTypes() {
      // A new array is built on each call, so no caller can change the list another caller sees.
      final int[] TYPES = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
      return TYPES;
   }
}
