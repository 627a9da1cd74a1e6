/*
 * Holds three fixed audio numbers; the private constructor prevents instantiation.
 */
package us.zoom.zmsg.constants;

public final class AudioConstants {
    public static final int sampleRate = 16000;
    public static final int bufferSize = 4000;
    public static final int timeoutMillis = 1000;

    private AudioConstants() {
    }
}
