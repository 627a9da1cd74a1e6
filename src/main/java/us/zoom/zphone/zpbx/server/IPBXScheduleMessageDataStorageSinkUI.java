/*
 * Tells registered listeners that scheduled messages have finished loading.
 * OnScheduleMessageLoaded wraps the Impl, which logs and then calls onScheduleMessageLoaded on
 * each entry in the base class's listener array. Any Throwable goes to the default
 * uncaught-exception handler. One lazily created instance is shared, with native setup and
 * teardown through nativeInit and nativeUninit.
 */
package us.zoom.zphone.zpbx.server;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXScheduleMessageDataStorageSinkUI extends ISIPBaseListenerUI {
   private static final String TAG = "IPBXScheduleMessageDataStorageSinkUI";
   private static IPBXScheduleMessageDataStorageSinkUI instance = null;

   private void OnScheduleMessageLoadedImpl() {
      Logger2.a( "IPBXScheduleMessageDataStorageSinkUI", "OnScheduleMessageLoadedImpl begin");

      // Each listener is cast to ScheduleMessageLoadedListener. A listener of another type throws
      // ClassCastException, which ends the loop, so later listeners are not called.
      ZmMarker[] listenerList = this.getMListenerList().getAll();
      int i = 0;

      for(int count = listenerList.length; i < count; ++i) {
         ZmMarker l = listenerList[i];
         ((ScheduleMessageLoadedListener)l).onScheduleMessageLoaded();
      }

      Logger2.a("IPBXScheduleMessageDataStorageSinkUI", "OnScheduleMessageLoadedImpl end");
   }

   private IPBXScheduleMessageDataStorageSinkUI() {
   }

   /**
    * Synchronized lazy creation, so every caller shares one instance.
    */
   public static synchronized IPBXScheduleMessageDataStorageSinkUI getInstance() {
      if (instance == null) instance = new IPBXScheduleMessageDataStorageSinkUI();
      return instance;
   }

   /**
    * Exceptions from the Impl go to the default uncaught-exception handler when one is set and are
    * otherwise discarded, so this method always returns normally.
    */
   protected void OnScheduleMessageLoaded() {
      try {
         this.OnScheduleMessageLoadedImpl();
      } catch (Throwable e) {
         if (Thread.getDefaultUncaughtExceptionHandler() != null) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
         }
      }

   }

   @Override
   public long nativeInit() {
       return this.nativeInitImpl();
   }

   @Override
   public void nativeUninit() {
      // The handle is released through nativeUninitImpl and then reset to 0L. The reset must come
      // second, because the release call reads the current handle.
      if (this.initialized()) {
         this.nativeUninitImpl(this.getMNativeHandler());
         this.setMNativeHandler(0L);
      }

   }

   private native long nativeInitImpl();

   private native void nativeUninitImpl(long nativeHandler);

   public interface ScheduleMessageLoadedListener extends ZmMarker {
      void onScheduleMessageLoaded();
   }

   /**
    * A no-op listener for subclasses that override onScheduleMessageLoaded as needed.
    */
   public static class ScheduleMessageLoadedListenerAdapter implements ScheduleMessageLoadedListener {
      public ScheduleMessageLoadedListenerAdapter() {
      }

      @Override
      public void onScheduleMessageLoaded() {
      }
   }
}
