package us.zoom.libtools.services;

/**
 * Interface for reporting crashes that occur in the application.
 *
 * <p>This interface defines a method to report crashes, providing details about
 * the thread that crashed, the throwable that caused the crash, and any additional
 * arguments that may be helpful for debugging.</p>
 */
public interface CrashReporter {


    /**
     * Reports a crash that occurred in the application.
     *
     * @param crashedThread The thread that crashed.
     * @param crashedReason The throwable that caused the crash.
     * @param format The message format.
     * @param args Additional arguments that may provide context about the crash.
     */
    void report(Thread crashedThread, Throwable crashedReason, String format, Object... args);

}
