/*
 * Fronts the meeting's native polling module through a single instance that is created eagerly.
 * Queries and commands are thin calls into native methods. Lookups turn the native handles they
 * return into PollingInfo objects, or into null for a handle of 0. Events flow the other way: the
 * protected on methods hand each event to every registered PollingListener in registration order,
 * so a screen must call addListener before the event it waits for and removeListener when it goes
 * away.
 */
package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.module.data.types.ZmPollingEventType;

/**
 * The meeting's pollings (polls, quizzes, ratings): the native polling module's state and
 * commands, and its events passed on to the registered PollingListeners.
 */
public class PollingManager {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * one listener list.
     */
    private static final PollingManager instance = new PollingManager();
    /**
     * A copy-on-write list: each dispatch loop walks a snapshot, so a listener that adds or
     * removes listeners inside a callback does not disturb the loop in progress; the change takes
     * effect from the next event.
     */
    private final CopyOnWriteArrayList<PollingListener> listeners = new CopyOnWriteArrayList<>();

    @NonNull
    public static PollingManager getInstance() {
        return instance;
    }

    public void addListener(@Nullable PollingListener listener) {
        // Null is ignored, and so is a listener that is already registered (compared by equals),
        // so registering twice still yields one callback per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable PollingListener listener) {
        // Nulls are never added, so a null or unregistered listener leaves the list unchanged.
        listeners.remove(listener);
    }

    public boolean isHost() {
        return isHostImpl();
    }

    public boolean isPanelist() {
        return isPanelistImpl();
    }

    public boolean canEditPolling() {
        return canEditPollingImpl();
    }

    public boolean isCreatePollEnabled() {
        return isCreatePollEnabledImpl();
    }

    /**
     * A separate native query, not computed from isCreatePollEnabled; the code does not tie the
     * two answers together.
     */
    public boolean isCreatePollDisabled() {
        return isCreatePollDisabledImpl();
    }

    public int getPollingCount() {
        return getPollingCountImpl();
    }

    @Nullable
    public PollingInfo getPollingAt(int index) {
        return toPolling(getPollingAtImpl(index));
    }

    @Nullable
    public PollingInfo getPollingInfo(@Nullable String pollingId) {
        // A null id returns null without reaching native code; otherwise the result is null only
        // when the native side answers with handle 0.
        return pollingId == null ? null : toPolling(getPollingInfoImpl(pollingId));
    }

    @Nullable
    public PollingInfo getActivePolling() {
        return toPolling(getActivePollingImpl());
    }

    @Nullable
    public String getActivePollingId() {
        return getActivePollingIdImpl();
    }

    public void selectPolling(@Nullable String pollingId) {
        // A null id is ignored rather than passed to native code.
        if (pollingId != null) {
            selectPollingImpl(pollingId);
        }
    }

    public boolean launchPolling(@Nullable String pollingId) {
        // Short-circuits to false for a null id, so false means either that there was no id or
        // that the native call returned false.
        return pollingId != null && launchPollingImpl(pollingId);
    }

    public boolean relaunchPolling(@Nullable String pollingId) {
        return pollingId != null && relaunchPollingImpl(pollingId);
    }

    /** Sends the answers given to the active polling; the outcome comes as onPollingSubmitResult. */
    public boolean submitPolling() {
        return submitPollingImpl();
    }

    public boolean endPolling() {
        return endPollingImpl();
    }

    public boolean shareResult() {
        return shareResultImpl();
    }

    public boolean stopShareResult() {
        return stopShareResultImpl();
    }

    public int getTotalParticipantCount() {
        return getTotalParticipantCountImpl();
    }

    /** Asks the native module for the active polling's elapsed time; the answer comes as onGetPollingDocElapsedTime. */
    public void requestElapsedTime() {
        requestElapsedTimeImpl();
    }

    public long getElapsedTime() {
        return getElapsedTimeImpl();
    }

    @Nullable
    public String getEditPollingUrl() {
        return getEditPollingUrlImpl();
    }

    @Nullable
    public String getCreatePollUrl() {
        return getCreatePollUrlImpl();
    }

    @Nullable
    public String getNoPollsUrl() {
        return getNoPollsUrlImpl();
    }

    @Nullable
    public String getReportDownloadLink() {
        return getReportDownloadLinkImpl();
    }

    @Nullable
    public String getViewDetailsURL() {
        return getViewDetailsURLImpl();
    }

    public void trackEvent(@NonNull ZmPollingEventType eventType) {
        // Sends the enum constant's ordinal, so reordering or inserting ZmPollingEventType
        // constants changes the number the native side receives.
        trackEventImpl(eventType.ordinal());
    }

    @Nullable
    private static PollingInfo toPolling(long handle) {
        // Handle 0 maps to null and any other handle is wrapped, so callers get either null or a
        // PollingInfo with a nonzero handle.
        return handle == 0 ? null : new PollingInfo(handle);
    }

    // Called by the native polling module.
    protected void onPollingDocReceived() {
        // Every dispatcher loops the same way: listeners are called synchronously on the calling
        // thread, in registration order, and one that throws stops the rest for that event.
        for (PollingListener listener : listeners) {
            listener.onPollingDocReceived();
        }
    }

    protected void onGetPollingDocElapsedTime(String pollingId, long elapsedTime) {
        for (PollingListener listener : listeners) {
            listener.onGetPollingDocElapsedTime(pollingId, elapsedTime);
        }
    }

    protected void onPollingImageDownloaded(String pollingId, String questionId, String imagePath) {
        for (PollingListener listener : listeners) {
            listener.onPollingImageDownloaded(pollingId, questionId, imagePath);
        }
    }

    protected void onPollingResultChanged(String pollingId) {
        for (PollingListener listener : listeners) {
            listener.onPollingResultChanged(pollingId);
        }
    }

    protected void onPollingSubmitResult(int result) {
        // The result code is passed through untouched; its meaning is left to the listeners.
        for (PollingListener listener : listeners) {
            listener.onPollingSubmitResult(result);
        }
    }

    protected void onPollingStatusChanged(String pollingId, int pollingState) {
        for (PollingListener listener : listeners) {
            listener.onPollingStatusChanged(pollingId, pollingState);
        }
    }

    /**
     * Native entry points; each Java method above forwards to one of them with no checks beyond
     * the null-id guards and the ordinal conversion in trackEvent.
     */
    private native boolean isHostImpl();

    private native boolean isPanelistImpl();

    private native boolean canEditPollingImpl();

    private native boolean isCreatePollEnabledImpl();

    private native boolean isCreatePollDisabledImpl();

    private native int getPollingCountImpl();

    private native long getPollingAtImpl(int index);

    private native long getPollingInfoImpl(String pollingId);

    private native long getActivePollingImpl();

    private native String getActivePollingIdImpl();

    private native void selectPollingImpl(String pollingId);

    private native boolean launchPollingImpl(String pollingId);

    private native boolean relaunchPollingImpl(String pollingId);

    private native boolean submitPollingImpl();

    private native boolean endPollingImpl();

    private native boolean shareResultImpl();

    private native boolean stopShareResultImpl();

    private native int getTotalParticipantCountImpl();

    private native void requestElapsedTimeImpl();

    private native long getElapsedTimeImpl();

    private native String getEditPollingUrlImpl();

    private native String getCreatePollUrlImpl();

    private native String getNoPollsUrlImpl();

    private native String getReportDownloadLinkImpl();

    private native String getViewDetailsURLImpl();

    private native void trackEventImpl(int eventType);
}
