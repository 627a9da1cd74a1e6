package us.zoom.internal.event;

import android.os.Handler;
import android.util.Log;

import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Singleton that forwards native multi-stream events to registered listeners on the main thread.
 */
public class SDKCmmMultiStreamEventSinkHandler {
   /**
    * The TAG of the log
    */
   private final static String TAG = "SDKCmmMultiStreamEventSinkHandler";

   /**
    * The singleton instance
    */
   private static volatile SDKCmmMultiStreamEventSinkHandler instance = null;

   /**
    * The variable about the java point to the native instance
    */
   private long mNativeHandle = 0;

   /**
    * The list for all listeners
    */
   private ListenerRegistry mListenerList = new ListenerRegistry();

   private Handler handler;

   private SDKCmmMultiStreamEventSinkHandler() {
      // Every listener callback is posted through this handler, so listeners always run on the
      // main thread.
      handler = MainThreadPoster.getHandler();
   }
   /**
    * Get the singleton instance, creating it if needed
    * @return the instance
    */
   public static SDKCmmMultiStreamEventSinkHandler getInstance() {
      if (instance == null) {
         synchronized (SDKCmmMultiStreamEventSinkHandler.class) {
            if (instance == null) {
               instance = new SDKCmmMultiStreamEventSinkHandler();
            }
         }
      }
      return instance;
   }

   /**
    * add the listener to the list.
    * when the data is reported, it will notify all listeners
    * @param listener
    */
   public void addListener(ICmmMultiStreamEventSink listener) {
      if (listener == null) {
         return;
      }
      // Matching by identity removes an earlier registration of the same instance, so a listener
      // is held at most once.
      for (ZmMarker l : mListenerList.getAll()) {
         if(l == listener) {
            removeListener((ICmmMultiStreamEventSink)l);
         }
      }

      this.mListenerList.add(listener);
   }

   /**
    * The init interface. It will call the {@link #init()}.
    */
   public void initialize() {
      // A non-zero handle makes repeated calls no-ops.
      if (!initialized()) {
         init();
      }
   }
   private void init() {
      // Native failures are logged, not thrown. The handle stays 0, so a later initialize() tries again.
      try {
         mNativeHandle = nativeInit();
      }catch (Throwable t) {
         Log.e(TAG, "nativeInit failed", t);
      }
   }

   /**
    * Whether the native handle has been created
    * @return
    */
   private boolean initialized() {
      return mNativeHandle != 0;
   }



   /**
    * Releases the native handle {@link #mNativeHandle}
    */
   public void unInit() {
      nativeUninit();
   }

   /**
    * The uninit method must be called by {@link #unInit()}, which call the native method.
    */
   private void nativeUninit() {
      // The zero check makes repeated unInit() calls safe, and reset lets initialize() run again.
      if (mNativeHandle != 0) {
         nativeUninit(mNativeHandle);
         mNativeHandle = 0;
      }
   }

   public void removeListener(ICmmMultiStreamEventSink listener) {
      mListenerList.remove(listener);
   }

   void onSmartNameTagChanged(final long userId, final int streamType) {
      // Listeners are read when the posted task runs, not when the event arrives. A listener
      // removed in between is not notified.
      handler.post(() -> {
         Object[] listeners = mListenerList.getAll();
         if(listeners != null) {
            for(Object l : listeners) {
               ((ICmmMultiStreamEventSink) l).onSmartNameTagChanged(userId, streamType);
            }
         }
      });
   }

   private native long nativeInit();

   private native void nativeUninit(long nativeHandle);

   /**
    * The listener for multi-stream events.
    */
   public interface ICmmMultiStreamEventSink extends ZmMarker {
      void onSmartNameTagChanged(long userId, int streamType);
   }

   /**
    * Empty adapter implementation of the listener.
    */
   public static class SimpleCmmMultiStreamEventListener implements ICmmMultiStreamEventSink{
      @Override
      public void onSmartNameTagChanged(long userId, int streamType) {

      }
   }
}
