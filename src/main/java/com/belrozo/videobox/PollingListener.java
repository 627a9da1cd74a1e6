package com.belrozo.videobox;

/** Polling events of the meeting, as PollingManager passes them on. */
public interface PollingListener {
    void onPollingDocReceived();

    void onGetPollingDocElapsedTime(String pollingId, long elapsedTime);

    void onPollingImageDownloaded(String pollingId, String questionId, String imagePath);

    void onPollingResultChanged(String pollingId);

    void onPollingSubmitResult(int result);

    void onPollingStatusChanged(String pollingId, int pollingState);
}
