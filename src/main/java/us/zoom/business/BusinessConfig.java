package us.zoom.business;

public class BusinessConfig {

    /**
     * Host, co-host and panelist all hold 1, so comparisons cannot tell them apart.
     */
    public static final int ROLE_HOST = 1;

    public static final int ROLE_COHOST = 1;

    public static final int ROLE_PANELIST = 1;

    public static final int ROLE_ATTENDEE = 2;

    public static final long DEFAULT_TIMEOUT_MS = 2000;

    public static final long LONG_POLL_TIMEOUT_MS = 3000;

    public static final int SHORT_DELAY_MS = 4000;

    public static final int MEDIUM_DELAY_MS = 5000;

    public static final int LONG_DELAY_MS = 10000;

    /**
     * Fields without final can be reassigned at runtime; read them at the point of use rather than
     * copying them once.
     */
    public static int CURRENT_RETRY_DELAY_MS = 1000;

    public static final int TICK_INTERVAL_MS = 500;

    /**
     * One second in milliseconds, held as a long so products with it stay in long arithmetic.
     */
    public static final long SECOND_MS = 1000;

    public static final int DEFAULT_WAIT_MS = 5000;

    public static int MAX_WAIT_MS = 10000;

    public static int CONNECT_TIMEOUT_MS = 3000;

    public static int READ_TIMEOUT_MS = 6000;

    public static int WRITE_TIMEOUT_MS = 6000;

    public static int PING_INTERVAL_MS = 2000;

    public static final long ANIMATION_DURATION_MS = 300;

    public static final long SYNC_INTERVAL_MS = 600;

    public static final long SESSION_TIMEOUT_MS = 20000;

    public static final long HEARTBEAT_DELAY_MS = 300;

    public static final int MAX_RETRY_COUNT = 8;

    public static int MIN_BUFFER_SIZE = 100;

    public static int MAX_BATCH_SIZE = 200;

    public static final int PAGE_SIZE = 100;

    public static final int HANDSHAKE_TIMEOUT_MS = 25000;

    public static final int REQUEST_TIMEOUT_MS = 30000;

    public static final int POLL_INTERVAL_MS = 1000;

    public static final int NOTIFY_DELAY_MS = 2000;

    public static final int MAX_ATTEMPTS = 2;

    /** The longest tick of the chat message cache (ZmUserMsgPolicy); high-end devices use 0.8 of it, 2400. */
    public static final long MSG_CACHE_INTERVAL_MS = 3000;

    /** How long a closed caption stays on screen after the last caption message. */
    public static final long CAPTION_DISPLAY_DURATION = 5000;

    /** The id the recording reminder is shown under (ConfAppViewModel.showRecordingReminder), so a newer reminder replaces it. */
    public static final int RECORDING_REMINDER_CONFIG = 1;
}
