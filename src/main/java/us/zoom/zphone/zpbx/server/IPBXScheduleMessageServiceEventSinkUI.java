/*
 * Receives schedule-message events and request completions and passes each one to every registered
 * ScheduleMessageListener. Each event has a protected entry method that wraps a private Impl in a
 * catch-all. The Impl logs a begin line, takes the listener array from the base class's list,
 * casts each entry to ScheduleMessageListener, calls the matching callback and logs an end line. A
 * Throwable from casting, from a listener or, for the two file-transfer events, from parsing
 * WebFileIndex bytes goes to the default uncaught exception handler when one is set and is
 * otherwise dropped. A single lazily created instance is shared; its native half is created
 * through nativeInit and released through nativeUninit, which
 * IPBXScheduleMessageService.uninitialize calls.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * The listener list and the native handler come from ISIPBaseListenerUI; this class adds only the
 * dispatch and the native create and release.
 */
public class IPBXScheduleMessageServiceEventSinkUI extends ISIPBaseListenerUI {
    private static final String TAG = "IPBXScheduleMessageServiceEventSinkUI";
    /**
     * Registered listeners must implement this interface, because dispatch casts every list entry
     * to it. Any other ZmMarker in the list makes the cast throw and ends that dispatch early. The
     * int first parameter of each completion callback is passed through unchanged from the entry
     * method.
     */
    public interface ScheduleMessageListener extends ZmMarker{
        void onScheduleMessageCreated(String id, String sessionId);
        void onScheduleMessageUpdated(String id, String sessionId);
        void onScheduleMessagesDeleted(List<String> ids);
        void onRequestDoneForSendScheduleMessage(int i, String requestId, String id, String sessionId);
        void onRequestDoneForFullSyncScheduleMessages(int i, String requestId);
        void onRequestDoneForCreateScheduleMessage(int i, String requestId, String id, String sessionId);
        void onRequestDoneForUpdateScheduleMessage(int i, String requestId, String id, String sessionId);
        void onRequestDoneForSyncOldScheduleMessages(int i, String requestId, List<String> ids);
        void onRequestDoneForDeleteScheduleMessages(int i, String requestId, List<String> ids);
        /**
         * The three lists arrive in added, updated, deleted order, matching the parameters of the
         * entry method.
         */
        void onRequestDoneForISyncScheduleMessages(int i, String requestId, List<String> syncAddedIds, List<String> syncUpdatedIds, List<String> syncDeletedIds);
        void onScheduleFileTransferUploadTimeout(PhoneProtos.WebFileIndex webFileIndex);
        void onScheduleFileTransferUploaded(PhoneProtos.WebFileIndex webFileIndex, int errorCode);
    }

    /**
     * Implements every callback as a no-op, so a listener can extend it and override only the
     * events it needs. Each new interface method needs a matching empty body here, or this class
     * stops compiling.
     */
    public static class ScheduleMessageListenerAdapter implements ScheduleMessageListener {
        @Override
        public void onScheduleMessageCreated(String id, String sessionId) {
        }

        @Override
        public void onScheduleMessageUpdated(String id, String sessionId) {
        }

        @Override
        public void onScheduleMessagesDeleted(List<String> ids) {
        }

        @Override
        public void onRequestDoneForSendScheduleMessage(int i, String requestId, String id, String sessionId) {
        }

        @Override
        public void onRequestDoneForFullSyncScheduleMessages(int i, String requestId) {
        }

        @Override
        public void onRequestDoneForCreateScheduleMessage(int i, String requestId, String id, String sessionId) {
        }

        @Override
        public void onRequestDoneForUpdateScheduleMessage(int i, String requestId, String id, String sessionId) {
        }

        @Override
        public void onRequestDoneForSyncOldScheduleMessages(int i, String requestId, List<String> ids) {
        }

        @Override
        public void onRequestDoneForDeleteScheduleMessages(int i, String requestId, List<String> ids) {
        }

        @Override
        public void onRequestDoneForISyncScheduleMessages(int i, String requestId, List<String> addedIds, List<String> updatedIds, List<String> deletedIds) {

        }

        @Override
        public void onScheduleFileTransferUploadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
        }

        @Override
        public void onScheduleFileTransferUploaded(PhoneProtos.WebFileIndex webFileIndex, int errorCode) {
        }
    }

    /**
     * If getAll() returns null, nothing is dispatched. A listener that throws ends the loop, so
     * listeners after it miss this event, and the exception surfaces in the wrapping entry method.
     */
    private void OnRequestDoneForCreateScheduleMessageImpl(int i, String requestId, String id, String sessionId) {
        // Begin and end lines go through Logger2.e in every handler except the two file-transfer
        // ones, which use Logger2.log.
        Logger2.e(TAG,"OnRequestDoneForCreateScheduleMessageImpl begin %d, %s", i, requestId);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForCreateScheduleMessage(i, requestId, id, sessionId);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForCreateScheduleMessageImpl end");
    }
    /**
     * Every listener receives the same ids list object; no copy is made.
     */
    private void OnRequestDoneForDeleteScheduleMessagesImpl(int i, String requestId, List<String> ids) {

        Logger2.e(TAG,"OnRequestDoneForDeleteScheduleMessagesImpl begin %d, %s", i, requestId);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForDeleteScheduleMessages(i, requestId, ids);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForDeleteScheduleMessagesImpl end");
    }
    /**
     * Carries only the int value and the requestId, with no ids. Listeners that need the synced
     * data have to read it through the service's getters.
     */
    private void OnRequestDoneForFullSyncScheduleMessagesImpl(int i, String requestId) {
        Logger2.e(TAG,"OnRequestDoneForFullSyncScheduleMessagesImpl begin %d, %s", i, requestId);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForFullSyncScheduleMessages(i, requestId);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForFullSyncScheduleMessagesImpl end");
    }
    /**
     * The three id lists are passed on as received, so every listener sees the same list objects.
     */
    private void OnRequestDoneForISyncScheduleMessagesImpl(int i, String requestId, List<String> added, List<String> updated, List<String> deleted) {
        Logger2.e(TAG,"OnRequestDoneForISyncScheduleMessagesImpl begin %d, %s", i, requestId);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForISyncScheduleMessages(i, requestId, added, updated, deleted);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForISyncScheduleMessagesImpl end");
    }
    /**
     * The begin line logs the message id rather than the requestId, unlike the other completion
     * handlers.
     */
    private void OnRequestDoneForSendScheduleMessageImpl(int i, String requestId, String id, String sessionId) {
        Logger2.e(TAG,"OnRequestDoneForSendScheduleMessageImpl begin %d, %s", i, id);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForSendScheduleMessage(i, requestId, id, sessionId);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForSendScheduleMessageImpl end");

    }
    /**
     * The ids are passed on as received, without a copy.
     */
    private void OnRequestDoneForSyncOldScheduleMessagesImpl(int i, String requestId, List<String> ids) {
        Logger2.e(TAG,"OnRequestDoneForSyncOldScheduleMessagesImpl begin %d, %s", i, requestId);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForSyncOldScheduleMessages(i, requestId, ids);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForSyncOldScheduleMessagesImpl end");
    }
    /**
     * The begin line logs both the requestId and the message id.
     */
    private void OnRequestDoneForUpdateScheduleMessageImpl(int i, String requestId, String id, String sessionId) {
        Logger2.e(TAG,"OnRequestDoneForUpdateScheduleMessageImpl begin %d, %s, RequestUpdateScheduleMessage id:%s", i, requestId, id);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onRequestDoneForUpdateScheduleMessage(i, requestId, id, sessionId);
            }
        }
        Logger2.e(TAG,"OnRequestDoneForUpdateScheduleMessageImpl end");
    }
    /**
     * Receives an already parsed WebFileIndex. Parsing happens in
     * OnScheduleFileTransferUploadTimeout, so a bad byte array never reaches this method.
     */
    private void OnScheduleFileTransferUploadTimeoutImpl(PhoneProtos.WebFileIndex webFileIndex) {
        Logger2.log(TAG,"OnScheduleFileTransferUploadTimeoutImpl begin");
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onScheduleFileTransferUploadTimeout(webFileIndex);
            }
        }
        Logger2.log(TAG,"OnScheduleFileTransferUploadTimeoutImpl end");
    }
    /**
     * errorCode is forwarded as is, and nothing here checks its value, so success and failure
     * reach the same callback.
     */
    private void OnScheduleFileTransferUploadedImpl(PhoneProtos.WebFileIndex webFileIndex, int errorCode) {
        Logger2.log(TAG,"OnScheduleFileTransferUploadedImpl begin");
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onScheduleFileTransferUploaded(webFileIndex, errorCode);
            }
        }
        Logger2.log(TAG,"OnScheduleFileTransferUploadedImpl end");
    }
    /**
     * Unlike the completion handlers, this notification carries no request id and no int value,
     * only the message id and its session id.
     */
    private void OnScheduleMessageCreatedImpl(String id, String sessionId) {
        Logger2.e(TAG,"OnScheduleMessageCreatedImpl begin %s", id);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onScheduleMessageCreated(id, sessionId);
            }
        }
        Logger2.e(TAG,"OnScheduleMessageCreatedImpl end");
    }
    private void OnScheduleMessageUpdatedImpl(String id, String sessionId) {
        Logger2.e(TAG,"OnScheduleMessageUpdatedImpl begin  %s", id);
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onScheduleMessageUpdated(id, sessionId);
            }
        }
        Logger2.e(TAG,"OnScheduleMessageUpdatedImpl end");
    }
    /**
     * The begin line logs no ids; the full list goes only to the listeners.
     */
    private void OnScheduleMessagesDeletedImpl(List<String> ids) {
        Logger2.e(TAG,"OnScheduleMessagesDeletedImpl begin ");
        ZmMarker[] array= getMListenerList().getAll();
        if (array != null) {
            for(ZmMarker obj:array){
                ((ScheduleMessageListener)(obj)).onScheduleMessagesDeleted(ids);
            }
        }
        Logger2.e(TAG,"OnScheduleMessagesDeletedImpl end");
    }



    /**
     * Private, so getInstance is the only way to obtain the sink, keeping one shared instance for
     * IPBXScheduleMessageService to attach and detach.
     */
    private IPBXScheduleMessageServiceEventSinkUI() {
    }
    private static IPBXScheduleMessageServiceEventSinkUI instance;
    /**
     * Synchronized so that two threads calling it at the same time cannot each create an instance.
     * The instance is never cleared, so the same object remains after nativeUninit.
     */
    public static synchronized IPBXScheduleMessageServiceEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXScheduleMessageServiceEventSinkUI();
        }
        return instance;
    }
    /**
     * Catches Throwable rather than only Exception, so errors from listeners also stop here
     * instead of reaching the caller. When no default uncaught handler is installed, the failure
     * is dropped silently.
     */
    protected void OnRequestDoneForCreateScheduleMessage(int i, String requestId, String id, String sessionId) {
        try {
            OnRequestDoneForCreateScheduleMessageImpl(i, requestId, id, sessionId);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnRequestDoneForDeleteScheduleMessages(int i, String requestId, List<String> ids) {
        try {
            OnRequestDoneForDeleteScheduleMessagesImpl(i, requestId, ids);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }    }
    protected void OnRequestDoneForFullSyncScheduleMessages(int i, String requestId) {
        try {
            OnRequestDoneForFullSyncScheduleMessagesImpl(i, requestId);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnRequestDoneForISyncScheduleMessages(int i, String requestId, List<String> added, List<String> updated, List<String> deleted) {
        try {
            OnRequestDoneForISyncScheduleMessagesImpl(i, requestId, added, updated, deleted);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnRequestDoneForSendScheduleMessage(int i, String requestId, String id, String sessionId) {
        try {
            OnRequestDoneForSendScheduleMessageImpl(i, requestId, id, sessionId);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnRequestDoneForSyncOldScheduleMessages(int i, String requestId, List<String> ids) {
        try {
            OnRequestDoneForSyncOldScheduleMessagesImpl(i, requestId, ids);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnRequestDoneForUpdateScheduleMessage(int i, String requestId, String id, String sessionId) {
        try {
            OnRequestDoneForUpdateScheduleMessageImpl(i, requestId, id, sessionId);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler()!=null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    /**
     * Parses the bytes inside the try, so an invalid buffer reaches the uncaught handler just as a
     * listener failure would, and no listener is called for that event.
     */
    protected  void OnScheduleFileTransferUploadTimeout(byte[] webFileIndex) {
        try {
            OnScheduleFileTransferUploadTimeoutImpl(PhoneProtos.WebFileIndex.parseFrom(webFileIndex));
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler()!=null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    /**
     * Uses the same parse-inside-try pattern as the timeout entry; if parsing fails, errorCode is
     * lost together with the event.
     */
    protected void OnScheduleFileTransferUploaded(byte[] bytes, int errorCode) {
        try {
            OnScheduleFileTransferUploadedImpl(PhoneProtos.WebFileIndex.parseFrom(bytes), errorCode);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler()!=null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnScheduleMessageCreated(String id, String sessionId) {
        try {
            OnScheduleMessageCreatedImpl(id, sessionId);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler()!=null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnScheduleMessageUpdated(String id, String sessionId) {
        try {
            OnScheduleMessageUpdatedImpl(id, sessionId);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler()!=null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    protected void OnScheduleMessagesDeleted(List<String> ids) {
        try {
            OnScheduleMessagesDeletedImpl(ids);
        }
        catch(Throwable e) {
            if (Thread.getDefaultUncaughtExceptionHandler()!=null) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Returns the handle from nativeInitImpl unchanged; this class does not store it itself.
     */
    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }
    /**
     * Releases the native half only when initialized() is true, then resets the stored handler to
     * 0 so that a later getMNativeHandler() call does not pass the released handle to native code
     * again.
     */
    @Override
    public void nativeUninit() {
        if(initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0);
        }
    }
    private native long nativeInitImpl();
    private native void nativeUninitImpl(long nativeHandle);
}
