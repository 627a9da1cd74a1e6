/*
 * A single shared sink that broadcasts presence events to registered listeners: lists of online
 * buddies, lists of mobile-online buddies read from a DB, changes to the user's own presence, and
 * out-of-office calendar status. The lifecycle follows BaseSink: initialize() creates the native
 * handle, and the isInitialized() guard lets it proceed only when not yet initialized.
 * unInitialize() releases the handle. The entry methods catch Exception silently with no log,
 * while Errors still propagate. Only the OOO path decodes bytes, parsing an OOOCalendarStatus
 * before dispatch.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.List;

import us.zoom.business.common.BaseSink;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

public class ZoomPresenceUICallback extends BaseSink {

    private static final String TAG = "ZoomPresenceUICallback";

    /**
     * Created at class load. The private constructor means this is the only instance, and the
     * native calls below go through it.
     */
    private static final ZoomPresenceUICallback sInstance = new ZoomPresenceUICallback();

    private final ListenerRegistry mListenerList = new ListenerRegistry();
    private long mNativeHandle;

    private ZoomPresenceUICallback() {
    }

    public static ZoomPresenceUICallback getInstance() {
        return sInstance;
    }

    private void indicate_MobileOnlineBuddiesFromDBImpl(List<String> buddyJids) {
        Logger2.debug(TAG, "indicate_MobileOnlineBuddiesFromDBImpl begin");
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker l : listeners) {
            ((IZoomPresenceUIListener) l).indicate_MobileOnlineBuddiesFromDB(buddyJids);
        }
        Logger2.debug(TAG, "indicate_MobileOnlineBuddiesFromDBImpl end");
    }

    private void indicate_OnlineBuddiesImpl(List<String> buddyJids) {
        Logger2.debug(TAG, "indicate_OnlineBuddiesImpl begin");
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker listener : listeners) {
            ((IZoomPresenceUIListener) listener).indicate_OnlineBuddies(buddyJids);
        }
        Logger2.debug(TAG, "indicate_OnlineBuddiesImpl end");
    }

    private void on_MyPresenceChangedImpl(int presence, int OOOMessageType) {
        Logger2.debug(TAG, "on_MyPresenceChangedImpl begin");
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker l : listeners) {
            ((IZoomPresenceUIListener) l).on_MyPresenceChanged(presence, OOOMessageType);
        }
        Logger2.debug(TAG, "on_MyPresenceChangedImpl end");
    }

    private void on_OOOTimeChangedImpl(PTAppProtos.OOOCalendarStatus status) {
        Logger2.debug(TAG, "on_OOOTimeChangedImpl begin");
        ZmMarker[] listeners = this.mListenerList.getAll();
        for (ZmMarker l : listeners) {
            ((IZoomPresenceUIListener) l).on_OOOTimeChanged(status);
        }
        Logger2.debug(TAG, "on_OOOTimeChangedImpl end");
    }

    /**
     * An identical listener is removed before being added again, so it is held once; a null
     * listener is ignored.
     */
    public void addListener(IZoomPresenceUIListener listener) {
        if (listener == null) return;
        for (ZmMarker l : this.mListenerList.getAll()) {
            if (l == listener)
                removeListener((IZoomPresenceUIListener) l);
        }
        this.mListenerList.add(listener);
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    @Override
    protected String getTag() {
        return "ZoomPresenceUICallback";
    }

    /**
     * A listener that throws stops the remaining listeners for this event, and nothing is logged.
     */
    protected void indicate_MobileOnlineBuddiesFromDB(List<String> buddyJids) {
        try {
            this.indicate_MobileOnlineBuddiesFromDBImpl(buddyJids);
        } catch (final Exception e) {
        }
    }

    protected void indicate_OnlineBuddies(List<String> buddyJids) {
        try {
            this.indicate_OnlineBuddiesImpl(buddyJids);
        } catch (final Exception e) {
        }
    }

    /**
     * The early return prevents a second nativeInit while initialized. The handle is stored before
     * super.initialize() runs.
     */
    @Override
    public void initialize() {
        if (this.isInitialized()) {
            return;
        }
        this.mNativeHandle = sInstance.nativeInit();
        super.initialize();
    }

    protected void on_MyPresenceChanged(int presence, int OOOMessageType) {
        try {
            this.on_MyPresenceChangedImpl(presence, OOOMessageType);
        } catch (final Exception e) {
        }
    }

    /**
     * A parse failure is caught by the same catch, so for malformed bytes no listener is called.
     */
    protected void on_OOOTimeChanged(byte[] calendarOOODateRangeStatus) {
        try {
            this.on_OOOTimeChangedImpl(PTAppProtos.OOOCalendarStatus.parseFrom(calendarOOODateRangeStatus));
        } catch (final Exception e) {
        }
    }

    public void removeListener(IZoomPresenceUIListener listener) {
        this.mListenerList.remove(listener);
    }

    @Override
    public void unInitialize() {
        // nativeRelease takes no handle argument, and mNativeHandle is zeroed only after it
        // returns.
        if (!this.isInitialized()) {
            return;
        }
        sInstance.nativeRelease();
        this.mNativeHandle = 0L;
        super.unInitialize();
    }

    private native long nativeInit();

    private native void nativeRelease();

    public interface IZoomPresenceUIListener extends ZmMarker {
        void indicate_MobileOnlineBuddiesFromDB(List<String> buddyJids);

        void indicate_OnlineBuddies(List<String> buddyJids);

        void on_MyPresenceChanged(int presence, int OOOMessageType);

        void on_OOOTimeChanged(PTAppProtos.OOOCalendarStatus status);
    }
}
