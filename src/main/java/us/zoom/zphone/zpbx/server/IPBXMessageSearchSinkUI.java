/*
 * Relays the results of message search requests, each tagged with the caller's request id, to
 * registered listeners. Each Indicate entry point wraps a private Impl method that logs, snapshots
 * the listener array held by the base class and calls the matching callback on each listener in
 * turn. Any Throwable raised on that path goes to the thread's default uncaught-exception handler
 * and does not leave the entry point. Local-search and view-context payloads arrive as protobuf
 * bytes and are parsed before dispatch. One lazily created instance is shared, and its native
 * handle is created by nativeInit and released by nativeUninit.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXMessageSearchSinkUI extends ISIPBaseListenerUI {
   private static final String TAG = "IPBXMessageSearchSinkUI";
   /**
    * The shared instance, created on the first getInstance call.
    */
   private static IPBXMessageSearchSinkUI instance = null;

   /**
    * Every registered listener must implement the chat MessageSearchListener; any other type throws
    * ClassCastException, which ends the loop, so later listeners get nothing.
    */
   private void IndicateBatchSyncSessionsResponseImpl(String requestId, boolean success, List<String> sessionIds) {
      Logger2.e("IPBXMessageSearchSinkUI", "IndicateBatchSyncSessionsResponseImpl begin %s", requestId);

      // getAll yields an array of the registered listeners; a null array means no callback runs.
      ZmMarker[] listenerList = this.getMListenerList().getAll();

      if (listenerList != null) {
         for(ZmMarker l : listenerList) {
            ((us.zoom.zmsg.msgapp.listener.MessageSearchListener)l).onSessionIdsResult(requestId, success, sessionIds);
         }
      }

      Logger2.e("IPBXMessageSearchSinkUI", "IndicateBatchSyncSessionsResponseImpl end");
   }

   private void IndicateLocalSearchMsgResponseImpl(String requestId, byte[] data) throws InvalidProtocolBufferException {
      Logger2.e("IPBXMessageSearchSinkUI", "IndicateLocalSearchMsgResponseImpl begin %s", requestId);

      // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which skips every
      // listener and is caught by IndicateLocalSearchMsgResponse. This differs from the
      // view-context path, where listeners still run.
      IMProtos.MessageSearchResultList searchResultList = IMProtos.MessageSearchResultList.parseFrom(data);
      if (searchResultList == null) {
         return;
      }

      ZmMarker[] listenerList = this.getMListenerList().getAll();

      if (listenerList != null) {
         for(ZmMarker l : listenerList) {
            ((us.zoom.zmsg.msgapp.listener.MessageSearchListener)l).onMessageSearchResult(requestId, searchResultList);
         }
      }

      Logger2.e("IPBXMessageSearchSinkUI", "IndicateLocalSearchMsgResponseImpl end");
   }

   /**
    * The session id list and total are forwarded unchanged as the messageIds and total arguments
    * of onMessageIdsResult. Every listener is cast to the chat MessageSearchListener, as in the
    * batch-sync path.
    */
   private void IndicateSearchSessionOrSenderResponseImpl(String requestId, boolean success, int total, List<String> sessionIds) {
      Logger2.e("IPBXMessageSearchSinkUI", "IndicateSearchSessionOrSenderResponseImpl begin %s", requestId);

      ZmMarker[] listenerList = this.getMListenerList().getAll();

      if (listenerList != null) {
         for(ZmMarker l : listenerList) {
            ((us.zoom.zmsg.msgapp.listener.MessageSearchListener)l).onMessageIdsResult(requestId, success, total, sessionIds);
         }
      }

      Logger2.e("IPBXMessageSearchSinkUI", "IndicateSearchSessionOrSenderResponseImpl end");
   }

   private void IndicateViewContextResponseImpl(String requestId, boolean success, String message, String messageId, byte[] data) {
      Logger2.e("IPBXMessageSearchSinkUI", "IndicateViewContextResponseImpl begin %s", requestId);

      PhoneProtos.PBXMessageList msgList = null;

      // A null payload is not parsed and a parse failure is swallowed; either way listeners are
      // still called, with a null list.
      try {
         msgList = data == null ? null : PhoneProtos.PBXMessageList.parseFrom(data);
      } catch (InvalidProtocolBufferException e) {
         // malformed data: listeners receive a null list
      }

      // Parsing finishes before the listener list is read, so every matching listener receives the
      // same list object, or null.
      ZmMarker[] listenerList = this.getMListenerList().getAll();

      if (listenerList != null) {
         for(ZmMarker l : listenerList) {
            // Only MessageSearchListener has onViewContextResponse, so plain
            // chat MessageSearchListener instances are skipped rather than cast.
            if (l instanceof IPBXMessageSearchSinkUI.MessageSearchListener) {
               ((MessageSearchListener)l).onViewContextResponse(requestId, success, message, messageId, msgList);
            }
         }
      }

      Logger2.e("IPBXMessageSearchSinkUI", "IndicateViewContextResponseImpl end");
   }

   /**
    * Private so that getInstance is the only way to obtain an instance.
    */
   private IPBXMessageSearchSinkUI() {
   }

   /**
    * Synchronized so that concurrent first calls still create only one instance.
    */
   public static synchronized IPBXMessageSearchSinkUI getInstance() {
      if (instance == null) instance = new IPBXMessageSearchSinkUI();
      return instance;
   }

   /**
    * Any Throwable from the Impl, including a ClassCastException from a listener, goes to the
    * default uncaught-exception handler if one is set. Otherwise it is dropped, and the caller
    * never sees it.
    */
   public void IndicateBatchSyncSessionsResponse(String requestId, boolean success, List<String> sessionIds) {
      try {
         this.IndicateBatchSyncSessionsResponseImpl(requestId, success, sessionIds);
      } catch (Throwable e) {
         if (Thread.getDefaultUncaughtExceptionHandler() != null) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
         }
      }
   }

   protected void IndicateLocalSearchMsgResponse(String requestId, byte[] data) {
      try {
         this.IndicateLocalSearchMsgResponseImpl(requestId, data);
      } catch (Throwable e) {
         if (Thread.getDefaultUncaughtExceptionHandler() != null) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
         }
      }
   }

   protected void IndicateSearchSessionOrSenderResponse(String requestId, boolean success, int total, List<String> sessionIds) {
      try {
         this.IndicateSearchSessionOrSenderResponseImpl(requestId, success, total, sessionIds);
      } catch (Throwable e) {
         if (Thread.getDefaultUncaughtExceptionHandler() != null) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
         }
      }
   }

   /**
    * A parse failure never reaches this catch because the Impl swallows it, so only errors thrown
    * by listeners arrive here.
    */
   protected void IndicateViewContextResponse(String requestId, boolean success, String message, String messageId, byte[] data) {
      try {
         this.IndicateViewContextResponseImpl(requestId, success, message, messageId, data);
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

   /**
    * The current handle is passed to nativeUninitImpl before it is cleared to 0L, so the native
    * side receives the handle that nativeInit returned.
    */
   @Override
   public void nativeUninit() {
      if (this.initialized()) {
         this.nativeUninitImpl(this.getMNativeHandler());
         this.setMNativeHandler(0L);
      }

   }

   private native long nativeInitImpl();

   private native void nativeUninitImpl(long nativeHandler);

   /**
    * Adds the view-context callback to the chat search listener. Listeners that implement only the
    * chat interface never receive view-context results.
    */
   public interface MessageSearchListener extends us.zoom.zmsg.msgapp.listener.MessageSearchListener {
      void onViewContextResponse(String requestId, boolean success, String message, String messageId, PhoneProtos.PBXMessageList data);
   }

   /**
    * Empty implementations of all four callbacks, so a subclass can override only the ones it
    * needs. Because it implements the extended interface, it passes both the casts and the
    * instanceof check.
    */
   public static class MessageSearchListenerAdapter implements IPBXMessageSearchSinkUI.MessageSearchListener {
      @Override
      public void onMessageSearchResult(String requestId, IMProtos.MessageSearchResultList data) {
      }

      @Override
      public void onMessageIdsResult(String requestId, boolean success, int total, List<String> messageIds) {

      }

      @Override
      public void onViewContextResponse(String requestId, boolean success, String message, String messageId, PhoneProtos.PBXMessageList data) {
      }

      @Override
      public void onSessionIdsResult(String requestId, boolean success, List<String> sessionIds) {
      }
   }
}
