package us.zoom.internal.event;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Singleton that forwards native docs events to listeners. There are four payload shapes: none,
 * long, bytes and string.
 */
public class SDKDocsEventHandler {
   /**
    * The TAG of the log
    */
   private final static String TAG = "SDKDocsEventHandler";

   /**
    * The singleton instance
    */
   private static SDKDocsEventHandler sInstance = null;

   /**
    * The variable about the java point to the native instance
    */
   private long mNativeHandle = 0;

   /**
    * The list for all listeners
    */
   private final ListenerRegistry mListenerList = new ListenerRegistry();

   /**
    * Get the singleton instance, creating it if needed
    * @return the instance
    */
   public static SDKDocsEventHandler getInstance() {
      if (sInstance == null) {
         synchronized (SDKDocsEventHandler.class) {
            if (sInstance == null) {
               sInstance = new SDKDocsEventHandler();
            }
         }
      }
      return sInstance;
   }

   public interface SDKDocEventListener extends ZmMarker {
      void onNotifyEventWithVoid(int eventCode);
      void onNotifyEventWithLong(int eventCode, long param);
      void onNotifyEventWithBytes(int eventCode, byte[] object);
      void onNotifyEventWithString(int eventCode, String param);
   }


   /**
    * add the listener to the list.
    * when the data is reported, it will notify all listeners
    * @param listener
    */
   public void addListener(SDKDocEventListener listener) {
      // Null is ignored. Otherwise the listener is added with no identity check here.
      if (listener == null) {
         return;
      }

      this.mListenerList.add(listener);
   }

   /**
    * The init interface. It will call the {@link #nativeInit()}.
    */
   public void initialize() {
      try {
         // On failure the error is logged and mNativeHandle keeps its previous value.
         mNativeHandle = nativeInit();
      }catch (Throwable t) {
         Logger2.error(TAG, t, "initialize failed");
      }
   }


   /**
    * Releases the native handle {@link #mNativeHandle}
    */
   public void unInit() {
      // A zero handle means nothing is initialized, so this is a no-op. Resetting to 0 keeps a
      // second call from releasing the handle twice.
      if (mNativeHandle != 0) {
         nativeUninit(mNativeHandle);
         mNativeHandle = 0;
      }
   }

   public void removeListener(SDKDocEventListener listener) {
      mListenerList.remove(listener);
   }

   private native long nativeInit();

   private native void nativeUninit(long nativeHandle);

   private void onNotifyEventWithVoid(int eventCode) {
      // Dispatch runs synchronously on the calling thread, unlike the multi-stream handler.
      // Entries that are not SDKDocEventListener are skipped.
      Object[] listeners = mListenerList.getAll();
      for (Object l : listeners) {
         if (l instanceof SDKDocEventListener) {
            ((SDKDocEventListener) l).onNotifyEventWithVoid(eventCode);
         }
      }
   }

   private void onNotifyEventWithLong(int eventCode, long param) {
      Object[] listeners = mListenerList.getAll();
      for (Object l : listeners) {
         if (l instanceof SDKDocEventListener) {
            ((SDKDocEventListener) l).onNotifyEventWithLong(eventCode, param);
         }
      }
   }

   private void onNotifyEventWithBytes(int eventCode, byte[] object) {
      Object[] listeners = mListenerList.getAll();
      for (Object l : listeners) {
         if (l instanceof SDKDocEventListener) {
            ((SDKDocEventListener) l).onNotifyEventWithBytes(eventCode, object);
         }
      }
   }

   private void onNotifyEventWithString(int eventCode, String param) {
      Object[] listeners = mListenerList.getAll();
      for (Object l : listeners) {
         if (l instanceof SDKDocEventListener) {
            ((SDKDocEventListener) l).onNotifyEventWithString(eventCode, param);
         }
      }
   }
}
