/*
 * Search results for contacts, channels, channel members, files and messages by sender fan out
 * here to every registered listener. Each instance belongs to a MessengerInstance and has no
 * finalizer, so the handle lives until release() runs. registerSearchMgrCallback is a separate
 * step after construction and does nothing while the handle is 0. Contact results pass their lists
 * through unchanged; the other four arrive as serialized bytes and are parsed first, with a
 * failure logged and null passed on.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Receives the native IM search callbacks and forwards each to the registered listeners. The
 * native side is bound by nativeInit during construction and unbound by release().
 */
public class IMCallbackUI implements IClearable {
    private static final String TAG = "IMCallbackUI";
    private final ListenerRegistry mListenerList = new ListenerRegistry();
    /**
     * 0 means unbound: before a successful nativeInit, after a failed one, and after release().
     */
    private long mNativeHandle;

    /**
     * Registration with the messenger comes first, so the object is registered even when
     * nativeInit throws and the handle stays 0.
     */
    protected IMCallbackUI(MessengerInstance messengerInst) {
        messengerInst.registerClearable(this);
        init();
    }

    protected void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            // Logged and swallowed; unlike the singleton bridges, nothing here retries the bind.
            Logger2.error(TAG, e, "init IMCallbackUI failed");
        }
    }

    protected boolean initialized() {
        return mNativeHandle != 0L;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void addListener(IIMCallbackUIListener listener) {
        // Null is ignored and an already added listener is removed before it is added again,
        // leaving one entry for it.
        if (listener == null) return;
        mListenerList.remove(listener);
        mListenerList.add(listener);
    }

    public void removeListener(IIMCallbackUIListener listener) {
        mListenerList.remove(listener);
    }

    /** Binds these callbacks to the engine's search manager; does nothing before nativeInit has bound them. */
    public void registerSearchMgrCallback() {
        // Skipped after release() too, since release sets the handle back to 0.
        if (mNativeHandle != 0L) {
            registerSearchMgrCallbackImpl(mNativeHandle);
        }
    }

    @Override
    public void release() {
        // Zeroing the handle after nativeUninit makes a second release() a no-op and stops
        // registerSearchMgrCallback from passing a freed handle.
        if (mNativeHandle != 0L) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0L;
        }
    }

    /**
     * The same presents and outsides list objects go to every listener, so if one listener
     * modifies them, later listeners see the change.
     */
    private void Indicate_ExhaustiveSearchContactResponseImpl(int status_code, String pattern, String sortField, List<String> presents, List<String> outsides) {
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_ExhaustiveSearchContactResponse(status_code, pattern, sortField, presents, outsides);
        }
    }

    private void Indicate_LocalSearchContactResponseImpl(String str, List<String> list) {
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_LocalSearchContactResponse(str, list);
        }
    }

    private void Indicate_SearchChannelMemberResponseImpl(String reqId, int result, byte[] responseData) {
        // Starts as null so listeners still get the callback, with a null response, when parsing
        // fails.
        IMProtos.ChannelMemberSearchResponse response = null;
        try {
            response = IMProtos.ChannelMemberSearchResponse.parseFrom(responseData);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Indicate_SearchChannelMemberResponseImpl: parse failed");
        }
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchChannelMemberResponse(reqId, result, response);
        }
    }

    /**
     * Same parse-then-fan-out flow as the channel-member response, with keyword as the first
     * argument.
     */
    private void Indicate_SearchChannelResponseImpl(String keyword, int result, byte[] responseData) {
        IMProtos.ChannelSearchResponse response = null;
        try {
            response = IMProtos.ChannelSearchResponse.parseFrom(responseData);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Indicate_SearchChannelResponseImpl: parse failed");
        }
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchChannelResponse(keyword, result, response);
        }
    }

    /**
     * Like the other parsed results, the response object is shared by all listeners.
     */
    private void Indicate_SearchFileResponseImpl(String reqID, int result, byte[] responseData) {
        IMProtos.FileFilterSearchResults response = null;
        try {
            response = IMProtos.FileFilterSearchResults.parseFrom(responseData);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Indicate_SearchFileResponseImpl: parse failed");
        }
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchFileResponse(reqID, result, response);
        }
    }

    /**
     * The failure log names this method, so a log line shows which of the four parses failed.
     */
    private void Indicate_SearchMessageBySenderResponseImpl(String reqID, int result, byte[] responseData) {
        IMProtos.SearchMessageBySenderResponse response = null;
        try {
            response = IMProtos.SearchMessageBySenderResponse.parseFrom(responseData);
        } catch (Exception e) {
            Logger2.error(TAG, e, "Indicate_SearchMessageBySenderResponseImpl: parse failed");
        }
        for (ZmMarker listener : mListenerList.getAll()) {
            ((IIMCallbackUIListener) listener).Indicate_SearchMessageBySenderResponse(reqID, result, response);
        }
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    private native void registerSearchMgrCallbackImpl(long handle);

    /**
     * Every method is abstract, so a direct implementation must supply all six;
     * SimpleIMCallbackUIListener gives empty ones.
     */
    public interface IIMCallbackUIListener extends ZmMarker {
        void Indicate_ExhaustiveSearchContactResponse(int status_code, String pattern, String sortField, List<String> presents, List<String> outsides);

        void Indicate_LocalSearchContactResponse(String str, List<String> list);

        void Indicate_SearchChannelMemberResponse(String reqId, int result, IMProtos.ChannelMemberSearchResponse response);

        void Indicate_SearchChannelResponse(String keyword, int result, IMProtos.ChannelSearchResponse response);

        void Indicate_SearchFileResponse(String reqID, int result, IMProtos.FileFilterSearchResults response);

        void Indicate_SearchMessageBySenderResponse(String reqID, int result, IMProtos.SearchMessageBySenderResponse response);
    }

    /** Empty callbacks, so subclasses override only the ones they use. */
    public static class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
        @Override
        public void Indicate_ExhaustiveSearchContactResponse(int status_code, String pattern, String sortField, List<String> presents, List<String> outsides) {
        }

        @Override
        public void Indicate_LocalSearchContactResponse(String str, List<String> list) {
        }

        @Override
        public void Indicate_SearchChannelMemberResponse(String reqId, int result, IMProtos.ChannelMemberSearchResponse response) {
        }

        @Override
        public void Indicate_SearchChannelResponse(String keyword, int result, IMProtos.ChannelSearchResponse response) {
        }

        @Override
        public void Indicate_SearchFileResponse(String reqID, int result, IMProtos.FileFilterSearchResults response) {
        }

        @Override
        public void Indicate_SearchMessageBySenderResponse(String reqID, int result, IMProtos.SearchMessageBySenderResponse response) {
        }
    }
}
