/*
 * Covers meeting summary and smart summary through a lazily created shared object from
 * getInstance. This includes support and enablement queries, status and permission checks, request
 * handling, and start or on switches. The two families run side by side, with summary and smart
 * summary methods each binding to their own native methods. Every public method forwards unchanged
 * and returns the native int or boolean; no state or ordering is kept in Java.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native smart summary calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKSmartSummaryHelper {
    private static volatile ZoomMeetingSDKSmartSummaryHelper instance;

    private ZoomMeetingSDKSmartSummaryHelper() {
    }

    public static ZoomMeetingSDKSmartSummaryHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKSmartSummaryHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKSmartSummaryHelper();
                }
            }
        }
        return instance;
    }

    private native int handleStartSmartSummaryRequestImpl(String requestToken, long senderUserId, boolean approve);

    public int handleStartSmartSummaryRequest(String requestToken, long senderUserId, boolean approve) {
        // Takes a token, a sender id and an approve flag; handleStartSummaryRequest has the same
        // shape but a separate native method.
        return handleStartSmartSummaryRequestImpl(requestToken, senderUserId, approve);
    }

    private native int handleStartSummaryRequestImpl(String requestMsg, long userId, boolean approve);

    public int handleStartSummaryRequest(String requestMsg, long userId, boolean approve) {
        return handleStartSummaryRequestImpl(requestMsg, userId, approve);
    }

    private native boolean isSummaryOnImpl();

    public boolean isSummaryOn() {
        // isSummaryOn and isSmartSummaryEnabled come from different native methods.
        return isSummaryOnImpl();
    }

    private native boolean isSummarySupportedImpl();

    public boolean isSummarySupported() {
        return isSummarySupportedImpl();
    }

    private native boolean isSmartSummaryEnabledImpl();

    public boolean isSmartSummaryEnabled() {
        return isSmartSummaryEnabledImpl();
    }

    private native boolean isSmartSummarySupportedImpl();

    public boolean isSmartSummarySupported() {
        return isSmartSummarySupportedImpl();
    }

    private native int getSummaryStatusImpl();

    public int getSummaryStatus() {
        // getSummaryStatus and getSmartSummaryStatus are separate native reads; neither is cached.
        return getSummaryStatusImpl();
    }

    private native int getSmartSummaryStatusImpl();

    public int getSmartSummaryStatus() {
        return getSmartSummaryStatusImpl();
    }

    private native int checkRequestStartSummaryImpl();

    /**
     * The check and can methods return an int rather than a boolean, so callers must read the
     * native status value instead of a yes or no.
     */
    public int checkRequestStartSummary() {
        return checkRequestStartSummaryImpl();
    }

    private native int checkSummaryControlImpl();

    public int checkSummaryControl() {
        return checkSummaryControlImpl();
    }

    private native int checkStartSmartSummaryRequestImpl();

    public int checkStartSmartSummaryRequest() {
        return checkStartSmartSummaryRequestImpl();
    }

    private native int canRequestStartSmartSummaryImpl();

    public int canRequestStartSmartSummary() {
        return canRequestStartSmartSummaryImpl();
    }

    private native int canStartSmartSummaryImpl();

    public int canStartSmartSummary() {
        return canStartSmartSummaryImpl();
    }

    private native int requestStartSmartSummaryImpl();

    public int requestStartSmartSummary() {
        // Takes no arguments; the native int result is returned unchanged.
        return requestStartSmartSummaryImpl();
    }

    private native int setSmartSummaryStartedImpl(boolean start);

    public int setSmartSummaryStarted(boolean start) {
        // setSmartSummaryStarted, startSmartSummary and setSmartSummaryOn each take one boolean,
        // yet they reach three distinct native methods.
        return setSmartSummaryStartedImpl(start);
    }

    private native int startSmartSummaryImpl(boolean start);

    public int startSmartSummary(boolean start) {
        return startSmartSummaryImpl(start);
    }

    private native int setSmartSummaryOnImpl(boolean on);

    public int setSmartSummaryOn(boolean on) {
        return setSmartSummaryOnImpl(on);
    }
}
