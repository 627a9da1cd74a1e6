package us.zoom.module.data.model;

/** The meeting's polling state as the UI shows it. */
public class PollingStatusData {
    private final boolean pollingStarted;
    private final boolean quiz;
    private final boolean shareResult;
    private final boolean result;

    public PollingStatusData(boolean pollingStarted, boolean quiz, boolean shareResult, boolean result) {
        this.pollingStarted = pollingStarted;
        this.quiz = quiz;
        this.shareResult = shareResult;
        this.result = result;
    }

    public boolean isPollingStarted() {
        return pollingStarted;
    }

    public boolean isQuiz() {
        return quiz;
    }

    /** True while the results are shared with attendees. */
    public boolean isShareResult() {
        return shareResult;
    }

    public boolean hasResult() {
        return result;
    }
}
